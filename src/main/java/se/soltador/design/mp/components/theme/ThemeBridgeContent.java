/*
 * One class with two composable bodies, picked by $id, which each constructor fixes: the
 * three-argument constructor sets 0 and the four-argument one sets 1. With id 0, invoke wraps a
 * ThemeContentWrapper with id 0 in a composable lambda and renders it inside
 * Theme_bridgeKt.ThemeBridge. With any other id, it calls ThemeKt.Theme directly with the stored
 * dark-theme flag, variant and content.
 */
package se.soltador.design.mp.components.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.text.style.LineHeightStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThemeBridgeContent implements Function2 {
    public final int $id;
    public final boolean $darkTheme;
    public final boolean $variant;
    public final Function2 $themeContent;

    /**
     * Sets id 0, the ThemeBridge path.
     */
    public ThemeBridgeContent(boolean darkTheme, boolean variant, Function2 themeContent) {
        this.$id = 0;
        this.$darkTheme = darkTheme;
        this.$variant = variant;
        this.$themeContent = themeContent;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int id = this.$id;
        Function2 themeContent = this.$themeContent;
        boolean variant = this.$variant;
        switch (id) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    LineHeightStyle lineHeightStyle = ThemeKt.lineHeightStyle;
                    // composer.r gets bit 0 of changed and whether bits 0-1 differ from 2. For
                    // example, changed 2 gives (0, false) and changed 3 gives (1, true). When it
                    // returns false, composer.G() runs instead of the body.
                    if (composer.r(changed & 1, (changed & 3) != 2)) {
                        // The wrapper with id 0 is built with the key 1851571611; that wrapper
                        // branch installs the ripple configuration around the caller's content.
                        ComposableLambdaImpl content = ComposableLambdaKt.b(1851571611, new ThemeContentWrapper(variant, themeContent, 0), composer);
                        // The content lambda goes third, after the dark-theme flag and null,
                        // followed by the composer and the constants 384 and 2.
                        Theme_bridgeKt.ThemeBridge(this.$darkTheme, null, (Function2) content, composer, 384, 2);
                    } else {
                        composer.G();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // The constant 385 is used instead of the incoming int, which only has to pass
                    // the cast above.
                    int changedFlags = RecomposeScopeImplKt.a(385);
                    ThemeKt.Theme(this.$darkTheme, variant, themeContent, composer, changedFlags);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Sets id 1, the direct ThemeKt.Theme path.
     */
    public ThemeBridgeContent(boolean darkTheme, boolean variant, Function2 themeContent, int changed) {
        this.$id = 1;
        this.$darkTheme = darkTheme;
        this.$variant = variant;
        this.$themeContent = themeContent;
    }
}
