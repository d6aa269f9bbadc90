/*
 * An empty singleton object with no members.
 */
package se.soltador.app.screen.search.map

object MapResultsScreenStarter
