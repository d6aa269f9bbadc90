/*
 * Stores the arguments of a gift card composable so Compose can call it later as a two-argument
 * lambda taking a Composer and an extra value. The seven-argument constructor sets variant 1,
 * whose invoke reads change flags from the second argument and tests them before calling
 * GiftCardKt.GiftCard. The eight-argument constructor sets variant 0, whose invoke ignores the
 * second argument and passes updateChangedFlags(1). Both paths hand the same seven stored values
 * to GiftCard unchanged.
 */
package app.giftcard.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import se.soltador.app.screen.account.myaccount.giftcardwellnesscard.components.GiftCardKt;

public final class GiftCardSectionContent implements Function2 {
    /**
     * Only 0 or 1 is ever stored, and invoke treats any nonzero value as the flag-checking branch.
     */
    public final int variant;
    public final Function2 headerContent;
    public final ComposableLambdaImpl iconContent;
    public final String title;
    public final String subtitle;
    public final String caption;
    public final Function2 trailingContent;
    public final ComposableLambdaImpl actionContent;

    public GiftCardSectionContent(Function2 headerContent, ComposableLambdaImpl iconContent, String title, String subtitle, String caption, Function2 trailingContent, ComposableLambdaImpl actionContent) {
        this.variant = 1;
        this.headerContent = headerContent;
        this.iconContent = iconContent;
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
        this.trailingContent = trailingContent;
        this.actionContent = actionContent;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if (this.variant != 0) {
            // The second argument is read as an Integer only on this branch.
            int changed = (Integer) obj2;
            float defaultSpacing = GiftCardKt.DefaultSpacing;
            // (changed & 3) != 2 is false only when the low two bits are exactly binary 10:
            // changed = 2 gives false, while 0, 1 and 3 give true.
            if (composer.r(changed & 1, (changed & 3) != 2)) {
                GiftCardKt.GiftCard(this.headerContent, this.iconContent, this.title, this.subtitle, this.caption, this.trailingContent, this.actionContent, composer, 0);
            } else {
                composer.G();
            }
            return Unit.INSTANCE;
        }
        // The incoming flags are not used here, so this path behaves the same whatever obj2 holds.
        GiftCardKt.GiftCard(this.headerContent, this.iconContent, this.title, this.subtitle, this.caption, this.trailingContent, this.actionContent, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }

    /**
     * The trailing int only selects this constructor; its value is never read or stored.
     */
    public GiftCardSectionContent(Function2 headerContent, ComposableLambdaImpl iconContent, String title, String subtitle, String caption, Function2 trailingContent, ComposableLambdaImpl actionContent, int ignored) {
        this.variant = 0;
        this.headerContent = headerContent;
        this.iconContent = iconContent;
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
        this.trailingContent = trailingContent;
        this.actionContent = actionContent;
    }
}
