/*
 * Returns the wrapped producer's fragment by reading its field, not invoking it.
 */
package se.soltador.app.extensions

class BdFragmentSourceProducer(public val fragmentSource: BdFragmentProducer) : () -> Any? {
    override fun invoke(): Any? =
        this.fragmentSource.fragment
}
