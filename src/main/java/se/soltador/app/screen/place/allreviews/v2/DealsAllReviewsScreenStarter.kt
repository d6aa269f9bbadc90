/*
 * Declares an empty singleton object with no members or behavior of its own.
 */
package se.soltador.app.screen.place.allreviews.v2

object DealsAllReviewsScreenStarter
