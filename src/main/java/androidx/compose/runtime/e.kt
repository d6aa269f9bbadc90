/*
 * Orders Invalidation objects ascending by their b field via compareTo.
 */
package androidx.compose.runtime

import java.util.Comparator

class e : Comparator<Invalidation> {
    override fun compare(a: Invalidation, b: Invalidation): Int {
        return a.b.compareTo(b.b)
    }
}
