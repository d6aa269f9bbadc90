/*
 * Composes the waitlist apply body inside a column: WaitlistApplyItem gets a modifier built from
 * columnScope.a, ScrollKt.c and PaddingKt.h with the theme's screenHorizontal spacing, then
 * AddToWaitlistButton gets onClose. The incoming changed flags are widened with a scope bit before
 * they decide whether composer.r lets the body run.
 */
package se.soltador.app.screen.bookings.mybookings.waitlist.apply

import androidx.compose.foundation.ScrollKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import se.soltador.design.mp.components.theme.BDTheme

class WaitlistApplyScaffoldContent(
    private val viewItem: WaitlistApplyViewItem,
    private val onClose: () -> Unit
) : Function3<Any?, Any?, Any?, Any> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val columnScope = p1 as ColumnScope
        val composer = p2 as Composer
        var changed = p3 as Int
        // Mark whether the scope changed since the last composition
        if ((changed and 6) == 0) {
            // When neither bit 2 nor bit 4 is set, it adds 4 if composer.N returns true for the
            // scope and 2 otherwise.
            changed = changed or if (composer.N(columnScope)) 4 else 2
        }
        // Mask 0x13 keeps bits 1, 2 and 16, and the second argument is false only when they equal
        // 18: changed = 18 gives false, changed = 20 gives true.
        if (composer.r(changed and 1, (changed and 0x13) != 18)) {
            val modifier = ScrollKt.c(
                columnScope.a(Modifier.s, true),
                ScrollKt.a(0, 1, composer),
                14
            )
            val paddedModifier = PaddingKt.h(
                modifier,
                BDTheme.getSpacing(composer).screenHorizontal,
                0.0f,
                2
            )
            WaitlistApplyItem(viewItem, paddedModifier, composer, 0)
            AddToWaitlistButton(0, composer, null, onClose)
        } else {
            composer.G()
        }
        return Unit
    }
}
