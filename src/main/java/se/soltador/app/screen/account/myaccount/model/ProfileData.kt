package se.soltador.app.screen.account.myaccount.model

/**
 * fullName is computed at construction rather than passed in, so equals ignores it.
 */
data class ProfileData(
	val email: String? = null,
	val firstName: String? = null,
	val surname: String? = null,
	val address: String? = null,
	val city: String? = null,
	val zipCode: String? = null,
	val mobilePhone: String? = null
) {
	// First name and surname joined by a space, skipping missing parts
	val fullName: String = listOfNotNull(firstName, surname).joinToString(" ").trim()
}
