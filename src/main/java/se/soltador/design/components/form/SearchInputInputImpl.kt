/*
 * Private class shaped as a composable BoxScope lambda taking the Composer and change flags.
 */
package se.soltador.design.components.form

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer

private class SearchInputInputImpl : Function3<BoxScope, Composer, Int, Unit> {
    init {
        throw NullPointerException()
    }

    override fun invoke(
        it: BoxScope,
        composer: Composer,
        changed: Int
    ) {
        // Example: changed 0x10 masks to 16, so a skipping composer skips the group.
        if ((changed and 0x11) != 16 || !composer.skipping) {
            defaultValue
            throw NullPointerException()
        }
        composer.skipToGroupEnd()
    }
}
