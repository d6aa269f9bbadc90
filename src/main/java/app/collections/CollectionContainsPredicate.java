/*
 * Wraps a collection as a one-argument Kotlin function that reports whether its argument is in
 * that collection, as a boxed Boolean. Both values of mode reach the same answer through
 * collection.contains, so mode only selects which branch runs.
 */
package app.collections;

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.AbstractPersistentList;
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.PersistentVectorBuilder;

import java.util.Collection;

import kotlin.jvm.functions.Function1;

/**
 * Returns whether the given element is contained in the wrapped collection.
 */
public final class CollectionContainsPredicate implements Function1 {
    /**
     * Selects the branch: 0 returns the contains result directly, and any other value goes through
     * the default branch.
     */
    public final int mode;
    public final Collection collection;

    public CollectionContainsPredicate(int mode, Collection collection) {
        this.mode = mode;
        this.collection = collection;
    }

    /**
     * Returns Boolean.TRUE when collection.contains(element) is true and Boolean.FALSE otherwise;
     * for example, with a collection holding "a", invoking with "b" yields FALSE in either branch.
     */
    @Override
    public Object invoke(Object element) {
        int mode = this.mode;
        Collection collection = this.collection;
        // Starts true and is cleared only in the default branch, because mode 0 returns before
        // reaching the final return.
        boolean contains = true;
        switch (mode) {
            case 0:
                int listValue = AbstractPersistentList.b;
                return Boolean.valueOf(collection.contains(element));
            default:
                int builderValue = PersistentVectorBuilder.i;
                if (!collection.contains(element)) {
                    contains = false;
                }
                break;
        }
        return Boolean.valueOf(contains);
    }
}
