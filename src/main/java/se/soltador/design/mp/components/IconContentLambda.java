/*
 * Stores every argument of an IconKt.Icon call so the call can be repeated later through
 * Function2, given a Composer and an Integer. invoke only casts the Integer and does not use its
 * value. It passes the stored arguments back in their original order and sends changed, with its
 * low bit set, through RecomposeScopeImplKt.a.
 */
package se.soltador.design.mp.components;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IconContentLambda implements Function2 {

    public final int iconRes;
    public final String contentDescription;
    public final Function0 onClick;
    public final Modifier modifier;
    public final boolean enabled;
    public final long tint;
    public final long background;
    public final long debounceMillis;
    public final Object indication;
    public final MutableInteractionSource interactionSource;
    /**
     * Copied from the caller. changed is altered in invoke before use, while defaults goes to Icon
     * unchanged as its last argument.
     */
    public final int changed;
    public final int defaults;

    public IconContentLambda(int i, String str, Function0 function0, Modifier modifier, boolean z, long j, long j2, long j3, Object obj, MutableInteractionSource mutableInteractionSource, int i2, int i3) {
        this.iconRes = i;
        this.contentDescription = str;
        this.onClick = function0;
        this.modifier = modifier;
        this.enabled = z;
        this.tint = j;
        this.background = j2;
        this.debounceMillis = j3;
        this.indication = obj;
        this.interactionSource = mutableInteractionSource;
        this.changed = i2;
        this.defaults = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // OR with 1 sets the low bit before the call: a changed of 6 becomes 7, and a changed of 7
        // stays 7.
        int updatedChanged = RecomposeScopeImplKt.a(this.changed | 1);
        IconKt.Icon(this.iconRes, this.contentDescription, this.onClick, this.modifier, this.enabled, this.tint, this.background, this.debounceMillis, this.indication, this.interactionSource, (Composer) obj, updatedChanged, this.defaults);
        return Unit.INSTANCE;
    }
}
