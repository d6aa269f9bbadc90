/*
 * Declares an empty singleton object with no members.
 */
package se.soltador.app.screen.account.login.v2

object LoginAnalyticsObject
