/*
 * Declares an empty singleton object with no members or behavior.
 */
package se.soltador.app.screen.account.login

object LoginAnalyticsObject {
}
