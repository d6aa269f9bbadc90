/*
 * A producer that returns the fragment it was constructed with, unchanged.
 */
package se.soltador.app.extensions

import androidx.fragment.app.Fragment

class BdFragmentProducer(public val fragment: Fragment) : () -> Any? {
    override fun invoke(): Any? =
        this.fragment
}
