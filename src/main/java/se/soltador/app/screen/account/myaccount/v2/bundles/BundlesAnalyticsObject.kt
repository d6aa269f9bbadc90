/*
 * Declares an empty singleton object with no members.
 */
package se.soltador.app.screen.account.myaccount.v2.bundles

object BundlesAnalyticsObject
