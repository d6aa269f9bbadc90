/*
 * Declares a singleton object that has no members.
 */
package se.soltador.app.screen.bundlepromo

object BundlePromoAnalyticsObject
