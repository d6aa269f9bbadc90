/*
 * Empty singleton, deprecated with a blank message; it has no members.
 */
package se.soltador.app.screen.search.common

@Deprecated("")
object QueryDataHelper
