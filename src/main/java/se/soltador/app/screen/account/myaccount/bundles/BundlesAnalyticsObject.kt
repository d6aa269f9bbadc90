/*
 * Declares a singleton object with no members in the bundles package.
 */
package se.soltador.app.screen.account.myaccount.bundles

object BundlesAnalyticsObject
