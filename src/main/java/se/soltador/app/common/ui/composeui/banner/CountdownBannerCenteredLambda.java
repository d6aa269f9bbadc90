/*
 * Acts as the restart callback for CenteredCountdownBanner, holding its modifier, banner data and
 * click handler. invoke casts its first argument to Composer, switches on variant and re-runs
 * CenteredCountdownBanner with a recomputed changed mask. Both branches make the same call.
 */
package se.soltador.app.common.ui.composeui.banner;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import se.soltador.app.manager.amplitude.BannerData;

public final class CountdownBannerCenteredLambda implements Function2 {
    /**
     * Selects a branch in invoke; since both branches call CenteredCountdownBanner identically,
     * any value gives the same restart.
     */
    public final int variant;
    public final Modifier modifier;
    public final BannerData.Centered banner;
    public final Function0 onClick;
    public final int changed;

    /**
     * variant is the last parameter, right after changed; both are int, so swapping them at a call
     * site would still compile.
     */
    public CountdownBannerCenteredLambda(Modifier modifier, BannerData.Centered banner, Function0 onClick, int changed, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.banner = banner;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        switch (variant) {
            case 0:
                {
                    // Sets bit 0 of the saved mask before updateChangedFlags; a saved 4 is passed
                    // in as 5.
                    int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    CountdownBannerKt.CenteredCountdownBanner(this.modifier, this.banner, this.onClick, composer, updatedChanged);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    CountdownBannerKt.CenteredCountdownBanner(this.modifier, this.banner, this.onClick, composer, updatedChanged);
                    return Unit.INSTANCE;
                }
        }
    }
}
