/*
 * Provides two pieces of Compose content for the payment card overview, and $viewModel holds a
 * different type depending on the variant. Variant 0 draws a large outlined try-again button whose
 * click runs refreshCards on the PaymentCardViewModel. The default branch draws the delete-card
 * description text, with the card name formatted into it.
 */
package se.soltador.app.screen.cards.v3.overview;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

import se.soltador.app.prod.R;
import se.soltador.design.components.button.ButtonSize;
import se.soltador.design.components.button.ButtonsKt;
import se.soltador.design.theme.BokaTheme;

public final class PaymentCardContent implements Function2 {
    // 0: retry button (holds the view model), otherwise: delete card description (holds the card name)
    public final int variant;
    public final Object $viewModel;

    /**
     * Callers must pair variant 0 with a PaymentCardViewModel and any other variant with a String,
     * because invoke casts $viewModel to match and a mismatch throws ClassCastException.
     */
    public PaymentCardContent(int i, Object obj) {
        this.variant = i;
        this.$viewModel = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                PaymentCardViewModel paymentCardViewModel = (PaymentCardViewModel) this.$viewModel;
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                if (composer.r(intValue & 1, (intValue & 3) != 2)) {
                    ButtonSize buttonSize = ButtonSize.LARGE;
                    String label = StringResources_androidKt.b(R.string.try_again, composer);
                    boolean changed = composer.B(paymentCardViewModel);
                    Object remembered = composer.z();
                    Composer.a.getClass();
                    if (changed || remembered == Composer.Companion.b) {
                        // The retry callback is a function reference to refreshCards() on this
                        // view model, and a new one is made only in the change-or-empty case.
                        PaymentCardScreenKt$PaymentCardScreen$4$1$1$1$1$1 paymentCardScreenKt$PaymentCardScreen$4$1$1$1$1$1 = new PaymentCardScreenKt$PaymentCardScreen$4$1$1$1$1$1(0, paymentCardViewModel, PaymentCardViewModel.class, "refreshCards", "refreshCards()V", 0);
                        composer.s(paymentCardScreenKt$PaymentCardScreen$4$1$1$1$1$1);
                        remembered = paymentCardScreenKt$PaymentCardScreen$4$1$1$1$1$1;
                    }
                    // The stored object is cast to KFunction and then to Function0, so whatever is
                    // stored there must implement both.
                    Function0 function0 = (Function0) (KFunction) remembered;
                    ComposableSingletons$PaymentCardScreenKt.INSTANCE.getClass();
                    // The button's extra content is the shared paymentCardContentLambda from
                    // ComposableSingletons$PaymentCardScreenKt, not content built here.
                    ButtonsKt.OutlinedButton(label, buttonSize, function0, null, false, false, (Function2) ComposableSingletons$PaymentCardScreenKt.paymentCardContentLambda, null, composer, 1572912, 184);
                } else {
                    composer.G();
                }
                return Unit.INSTANCE;
            default:
                String str = (String) this.$viewModel;
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                if (composer2.r(intValue2 & 1, (intValue2 & 3) != 2)) {
                    // The card name is the only format argument of the description string.
                    String description = StringResources_androidKt.c(R.string.profile_payment_methods_delete_card_description, new Object[]{str}, composer2);
                    BokaTheme.INSTANCE.getClass();
                    // The text uses BokaTheme's body.regular style and text.primary color, both
                    // looked up through the current composer.
                    TextStyle textStyle = BokaTheme.getTypography(composer2).body.regular;
                    TextKt.b(description, null, BokaTheme.getColors(composer2).text.primary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer2, 0, 0, 65530);
                } else {
                    composer2.G();
                }
                return Unit.INSTANCE;
        }
    }
}
