/*
 * Provides three pieces of Compose content that all share one Function0. Variant 0 is a full-width
 * outlined add-card button, and variant 1 is an app header with back navigation. Any other variant
 * is an outlined add-card button with extra content taken from a shared lambda.
 */
package se.soltador.app.screen.cards.v3.overview;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import se.soltador.app.prod.R;
import se.soltador.design.components.button.ButtonSize;
import se.soltador.design.components.button.ButtonsKt;
import se.soltador.design.components.toolbar.AppHeaderKt;
import se.soltador.design.components.toolbar.ToolbarNavigationType;

public final class PaymentCardScreenContent implements Function2 {
    // 0: full-width add card button, 1: header with back navigation, otherwise: add card button with icon
    public final int variant;
    public final Function0 $onAddCard;

    /**
     * The same callback serves every variant: it is the button click in variant 0 and the default
     * branch, and the header's back-navigation action in variant 1.
     */
    public PaymentCardScreenContent(int i, Function0 function0) {
        this.variant = i;
        this.$onAddCard = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                if (composer.r(intValue & 1, (intValue & 3) != 2)) {
                    String label = StringResources_androidKt.b(R.string.add_new_payment_card_2, composer);
                    ButtonSize buttonSize = ButtonSize.LARGE;
                    // Unlike the default branch, this button gets a full-width modifier and no
                    // extra content lambda.
                    ButtonsKt.OutlinedButton(label, buttonSize, this.$onAddCard, SizeKt.d(Modifier.s, 1.0f), false, false, null, null, composer, 3120, 240);
                } else {
                    composer.G();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                if (composer2.r(intValue2 & 1, (intValue2 & 3) != 2)) {
                    // In this variant the callback is passed as the handler for
                    // ToolbarNavigationType.BACK, so it fires from the header's navigation control
                    // rather than from a button.
                    AppHeaderKt.AppHeaderWithNavigation(StringResources_androidKt.b(R.string.profile_payment_option, composer2), ToolbarNavigationType.BACK, this.$onAddCard, SizeKt.d(Modifier.s, 1.0f), null, composer2, 3120, 16);
                } else {
                    composer2.G();
                }
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                int intValue3 = (Integer) obj2;
                if (composer3.r(intValue3 & 1, (intValue3 & 3) != 2)) {
                    String label2 = StringResources_androidKt.b(R.string.add_new_payment_card_2, composer3);
                    ButtonSize buttonSize2 = ButtonSize.LARGE;
                    ComposableSingletons$PaymentCardScreenKt.INSTANCE.getClass();
                    // The extra content is
                    // ComposableSingletons$PaymentCardScreenKt.paymentCardPreviewLambda, and no
                    // modifier is given, unlike variant 0.
                    ButtonsKt.OutlinedButton(label2, buttonSize2, this.$onAddCard, null, false, false, null, (Function2) ComposableSingletons$PaymentCardScreenKt.paymentCardPreviewLambda, composer3, 12582960, 120);
                } else {
                    composer3.G();
                }
                return Unit.INSTANCE;
        }
    }
}
