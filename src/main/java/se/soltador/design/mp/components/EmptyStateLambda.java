/*
 * Holds every argument of an empty-state composable in fields so the call can be made later
 * through Function2, given a Composer and an Integer. Variant 0 calls
 * EmptyStateKt.EmptyStateWithAction, and any other variant calls
 * EmptyStateKt.EmptyStateWithDefaultIcon. Both get the same title, message, action, modifier and
 * padding.
 */
package se.soltador.design.mp.components;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EmptyStateLambda implements Function2 {

    public final int variant;
    public final String title;
    public final String message;
    public final EmptyStateAction action;
    public final Modifier modifier;
    public final PaddingValues contentPadding;

    /**
     * The last int becomes variant. So a final 0 picks EmptyStateWithAction, and a final 1, or any
     * other non-zero value, picks EmptyStateWithDefaultIcon.
     */
    public EmptyStateLambda(String str, String str2, EmptyStateAction emptyStateAction, Modifier modifier, PaddingValues paddingValues, int i, int i2) {
        this.variant = i2;
        this.title = str;
        this.message = str2;
        this.action = emptyStateAction;
        this.modifier = modifier;
        this.contentPadding = paddingValues;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                ((Integer) obj2).getClass();
                int changed = RecomposeScopeImplKt.a(1);
                EmptyStateKt.EmptyStateWithAction(this.title, this.message, this.action, this.modifier, this.contentPadding, (Composer) obj, changed);
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).getClass();
                int changed2 = RecomposeScopeImplKt.a(1);
                EmptyStateKt.EmptyStateWithDefaultIcon(this.title, this.message, this.action, this.modifier, this.contentPadding, (Composer) obj, changed2);
                return Unit.INSTANCE;
        }
    }
}
