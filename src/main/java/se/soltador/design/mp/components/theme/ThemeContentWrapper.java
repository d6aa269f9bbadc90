/*
 * A composable body with two branches, picked by the $id fixed at construction. Branch 0 provides
 * a RippleConfiguration through CompositionLocalKt.a around the stored content, using the ripple
 * colour and an alpha that depends on $variant. Any other id renders the content inside
 * BokaThemeKt.BokaTheme with the variant flag. Both branches call composer.G() instead when
 * composer.r returns false for the incoming flags.
 */
package se.soltador.design.mp.components.theme;

import androidx.compose.material3.RippleConfiguration;
import androidx.compose.material3.RippleKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.DynamicProvidableCompositionLocal;
import androidx.compose.ui.text.style.LineHeightStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import se.soltador.design.theme.BokaThemeKt;

public final class ThemeContentWrapper implements Function2 {
    public final int $id;
    public final boolean $variant;
    public final Function2 $themeContent;

    /**
     * The caller picks the id; ThemeBridgeContent always passes 0.
     */
    public ThemeContentWrapper(boolean variant, Function2 themeContent, int id) {
        this.$id = id;
        this.$variant = variant;
        this.$themeContent = themeContent;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int id = this.$id;
        Function2 themeContent = this.$themeContent;
        boolean variant = this.$variant;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        switch (id) {
            case 0:
                {
                    LineHeightStyle lineHeightStyle = ThemeKt.lineHeightStyle;
                    if (composer.r(changed & 1, (changed & 3) != 2)) {
                        DynamicProvidableCompositionLocal rippleLocal = RippleKt.b;
                        BDRippleTheme.instance.getClass();
                        // The colour is ColorKt.rippleColor in both cases. A true variant picks
                        // BDRippleTheme.defaultRippleAlpha and a false one picks halfRippleAlpha.
                        CompositionLocalKt.a(rippleLocal.b(new RippleConfiguration(ColorKt.rippleColor,
                                variant ? BDRippleTheme.defaultRippleAlpha : BDRippleTheme.halfRippleAlpha)), themeContent, composer, 8);
                    } else {
                        composer.G();
                    }
                    return Unit.INSTANCE;
                }
            default:
                if (composer.r(changed & 1, (changed & 3) != 2)) {
                    // Every id other than 0 lands here; the variant flag goes to BokaTheme with
                    // both trailing ints set to 0.
                    BokaThemeKt.BokaTheme(variant, themeContent, composer, 0, 0);
                } else {
                    composer.G();
                }
                return Unit.INSTANCE;
        }
    }
}
