/*
 * Declares an empty singleton object with no members or state.
 */
package se.soltador.app.screen.account.myaccount.edit

object EditProfileAnalyticsObject
