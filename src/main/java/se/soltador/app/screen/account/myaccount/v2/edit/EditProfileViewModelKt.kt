/*
 * Reports whether an edit-profile mode is COMPLETE; init uses it to choose analytics.
 */
package se.soltador.app.screen.account.myaccount.v2.edit

internal fun EditProfileMode.isComplete(): Boolean = this == EditProfileMode.COMPLETE
