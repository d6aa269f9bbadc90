/*
 * A function object that ignores its argument and always returns null.
 */
package se.soltador.app.screen.reviews.shared

object ReviewsSectionNullMapper : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return null
    }
}
