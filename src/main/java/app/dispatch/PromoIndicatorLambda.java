/*
 * Picks one of three small indicator composables by kind and calls it with the stored active flag
 * and modifier. Those composables are a toggle track, a carousel indicator dot or a page indicator
 * dot. The flags passed on are fixed constants, not derived from any stored mask.
 */
package app.dispatch;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import se.soltador.app.common.ui.composeui.promocarousel.PromotionalCarouselKt;
import se.soltador.app.feature.search.shared.ui.PageIndicatorKt;
import se.soltador.design.components.ToggleKt;

public final class PromoIndicatorLambda implements Function2 {
    public final boolean active;
    public final int kind;
    public final Modifier modifier;

    /**
     * The first parameter is accepted but not stored, so invoke never sees it.
     */
    public PromoIndicatorLambda(int changed, int kind, Modifier modifier, boolean active) {
        this.kind = kind;
        this.active = active;
        this.modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The constant 7 has bits 0 through 2 set, unlike the other branches, which pass
                // 1.
                int nextMask = RecomposeScopeImplKt.updateChangedFlags(7);
                ToggleKt.toggleTrack(this.active, this.modifier, composer, nextMask);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Kinds 1 and above both use the constant 1, so only bit 0 is set.
                int nextMask2 = RecomposeScopeImplKt.updateChangedFlags(1);
                PromotionalCarouselKt.IndicatorDot(this.active, this.modifier, composer2, nextMask2);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int nextMask3 = RecomposeScopeImplKt.updateChangedFlags(1);
                // Any kind other than 0 or 1 reaches the page indicator dot, including negative
                // values.
                PageIndicatorKt.PageIndicatorDot(this.active, this.modifier, composer3, nextMask3);
                return Unit.INSTANCE;
        }
    }
}
