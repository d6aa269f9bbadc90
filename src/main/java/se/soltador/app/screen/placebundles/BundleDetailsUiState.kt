/*
 * Holds the display values for a bundle's details: text, pricing, validity period and employees.
 */
package se.soltador.app.screen.placebundles

data class BundleDetailsUiState(
    val title: String,
    val description: String?,
    val quantity: Int,
    val price: String,
    val originalPrice: String?,
    val durationLabel: String?,
    val validMonths: Int,
    val employees: ArrayList<*>,
)
