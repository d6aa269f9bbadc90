/*
 * A function object whose invoke throws NullPointerException for every index.
 */
package se.soltador.app.screen.reviews.shared

class ReviewsSectionThrowingIndexMapper : (Int) -> Any {
    override fun invoke(p1: Int): Any {
        throw NullPointerException()
    }
}
