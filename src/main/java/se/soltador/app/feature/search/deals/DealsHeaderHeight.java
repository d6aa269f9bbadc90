/*
 * Computes a Dp height from two int states and two window-inset objects, as a Function0 that reads
 * the states afresh on each call. The header state minus the footer state, minus the bottom
 * insets' value, plus a top value, is converted through density.z1 and wrapped in Dp.
 */
package se.soltador.app.feature.search.deals;

import androidx.compose.foundation.layout.AndroidWindowInsets;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;

import kotlin.jvm.functions.Function0;

public final class DealsHeaderHeight implements Function0<Dp> {
    public final Density density;
    public final MutableIntState footerHeightState;
    public final MutableIntState headerHeightState;
    public final float offset;
    public final WindowInsets topInsets;
    public final WindowInsets bottomInsets;

    public DealsHeaderHeight(Density density, AndroidWindowInsets androidWindowInsets, float f, AndroidWindowInsets androidWindowInsets2, MutableIntState mutableIntState, MutableIntState mutableIntState2) {
        this.density = density;
        this.topInsets = androidWindowInsets;
        this.offset = f;
        this.bottomInsets = androidWindowInsets2;
        this.headerHeightState = mutableIntState;
        this.footerHeightState = mutableIntState2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Dp invoke() {
        Density density = this.density;
        Integer num = (Integer) null;
        Integer numValueOf = Integer.valueOf(this.topInsets.a(density));
        // A zero inset falls back to the fixed offset.
        if (numValueOf.intValue() == 0) {
            numValueOf = num;
        }
        // Worked example: header 900, footer 100, bottom value 40 and a top value of 0, with
        // density.K1(offset) giving 60, yields 900 - 100 - 40 + 60 = 820 before z1; a non-zero top
        // value such as 24 is used as is instead, giving 784.
        int iIntValue = numValueOf != null ? numValueOf.intValue() : (int) density.K1(this.offset);
        return new Dp(density.z1((this.headerHeightState.e() - this.footerHeightState.e()) - this.bottomInsets.a(density) + iIntValue));
    }
}
