/*
 * Declares a singleton object with no members or state.
 */
package se.soltador.app.screen.account.myaccount.v2.settings

object ProfileSettingsAnalyticsObject
