/*
 * Declares an empty singleton object in the reviews screen package.
 */
package se.soltador.app.screen.place.reviews

object PlaceReviewsScreenStarter
