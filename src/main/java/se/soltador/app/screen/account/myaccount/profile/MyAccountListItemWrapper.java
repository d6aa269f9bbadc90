/*
 * Captures every argument of MyAccountListItemKt.MyAccountListItem so the call can be replayed
 * later as a two-argument function of a Composer and an integer. invoke forwards the saved values
 * unchanged except for the first flag word.
 */
package se.soltador.app.screen.account.myaccount.profile;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * changed and changedNext are flag words fixed at capture time; only changed is altered, by OR-ing
 * in bit 0 before it goes through RecomposeScopeImplKt.a.
 */
public final class MyAccountListItemWrapper implements Function2 { public final int index; public final Function2 content; public final Function0 onClick; public final Modifier modifier; public final Function2 trailingContent; public final PaddingValues padding; public final Integer badge; public final int changed; public final int changedNext;
    public MyAccountListItemWrapper(int index, Function2 content, Function0 onClick, Modifier modifier,
               Function2 trailingContent, PaddingValues padding, Integer badge, int changed, int changedNext) {
        this.index = index; this.content = content; this.onClick = onClick; this.modifier = modifier;
        this.trailingContent = trailingContent; this.padding = padding; this.badge = badge;
        this.changed = changed; this.changedNext = changedNext;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        // The incoming integer is unboxed only so that a null throws; its value is ignored, so the
        // flags always come from the captured fields.
        Composer $composer = (Composer) arg0; ((Integer) arg1).getClass(); int $changed = RecomposeScopeImplKt.a(changed | 1);
        MyAccountListItemKt.MyAccountListItem(index, content, onClick, modifier, trailingContent, padding, badge, $composer, $changed, changedNext);
        return Unit.a;
    }
}
