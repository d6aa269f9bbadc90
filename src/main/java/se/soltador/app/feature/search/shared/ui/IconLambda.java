/*
 * Draws one drawable resource as an icon of the shared search result icon size, tinted with a
 * captured colour, as a two-argument function of a Composer and an int mask. invoke hands bit 0
 * and a low-two-bits check of the mask to composer.r. When that returns true, a painter is loaded
 * from the resource id and passed with a sized modifier and the tint; otherwise composer.G is
 * called. Case 0 and the default branch are identical.
 */
package se.soltador.app.feature.search.shared.ui;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.PainterResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconLambda implements Function2 {
    public final int variant;
    public final int iconRes;
    public final long tint;

    /**
     * Parameter order is resource id, variant, tint, which differs from the field order, so
     * callers must pass the variant second.
     */
    public IconLambda(int iconRes, int variant, long tint) {
        this.variant = variant;
        this.iconRes = iconRes;
        this.tint = tint;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int variant = this.variant;
        int iconRes = this.iconRes;
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) o;
                    int intValue = (Integer) o1;
                    float padding = SearchResultItemKt.verticalPadding;
                    if (composer.r(intValue & 1, (intValue & 3) != 2)) {
                        // The painter is built from iconRes with the composer on each call, not
                        // held by the object.
                        IconKt.a(PainterResources_androidKt.a(iconRes, 0, composer), null,
                                SizeKt.n(Modifier.Companion, SearchResultItemKt.iconSize), tint, composer, 432, 0);
                    } else {
                        composer.G();
                    }
                    return Unit.INSTANCE;
                }
            // Reached for any variant other than 0; it repeats case 0.
            default:
                {
                    Composer composer = (Composer) o;
                    int intValue = (Integer) o1;
                    float padding = SearchResultItemKt.verticalPadding;
                    if (composer.r(intValue & 1, (intValue & 3) != 2)) {
                        IconKt.a(PainterResources_androidKt.a(iconRes, 0, composer), null,
                                SizeKt.n(Modifier.Companion, SearchResultItemKt.iconSize), tint, composer, 432, 0);
                    } else {
                        composer.G();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
