/*
 * Declares a singleton object in the profile package that has no members.
 */
package se.soltador.app.screen.account.myaccount.v2.profile

object ProfileAnalyticsObject
