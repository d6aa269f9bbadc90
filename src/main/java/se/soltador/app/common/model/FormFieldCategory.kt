/*
 * Links each form field category to the string id it uses, and turns an id string back into its
 * category, with CUSTOM for any id that is not known.
 */
package se.soltador.app.common.model

import androidx.annotation.Keep

@Keep
enum class FormFieldCategory(val id: String) {
	EMAIL("email"),
	MOBILE_NUMBER("mobile"),
	PHONE_NUMBER("phone"),
	NATIONAL_ID("nationalId"),
	POSTAL_CODE("postalCode"),
	/**
	 * The id here differs from the constant name, so lookups must use "bookingNotes", not "notes".
	 */
	NOTES("bookingNotes"),
	GIFT_CARD("giftCard"),
	/**
	 * No branch in toFormFieldCategory matches this id; CUSTOM is reached only through the else branch.
	 */
	CUSTOM("undefined")
}

/**
 * Compares whole strings, case-sensitively, against each id, so "Email" or "email " yields CUSTOM;
 * a new constant also needs its own branch here.
 */
fun String.toFormFieldCategory(): FormFieldCategory {
	return when (this) {
		FormFieldCategory.EMAIL.id -> FormFieldCategory.EMAIL
		FormFieldCategory.MOBILE_NUMBER.id -> FormFieldCategory.MOBILE_NUMBER
		FormFieldCategory.PHONE_NUMBER.id -> FormFieldCategory.PHONE_NUMBER
		FormFieldCategory.NATIONAL_ID.id -> FormFieldCategory.NATIONAL_ID
		FormFieldCategory.POSTAL_CODE.id -> FormFieldCategory.POSTAL_CODE
		FormFieldCategory.NOTES.id -> FormFieldCategory.NOTES
		FormFieldCategory.GIFT_CARD.id -> FormFieldCategory.GIFT_CARD
		else -> FormFieldCategory.CUSTOM
	}
}
