/*
 * Declares a singleton object with no members, state or behaviour.
 */
package se.soltador.app.screen.place.allreviews

object AllReviewsScreenStarter
