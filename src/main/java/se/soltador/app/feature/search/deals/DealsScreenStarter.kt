/*
 * Declares an empty singleton object that has no members or behaviour.
 */
package se.soltador.app.feature.search.deals

object DealsScreenStarter
