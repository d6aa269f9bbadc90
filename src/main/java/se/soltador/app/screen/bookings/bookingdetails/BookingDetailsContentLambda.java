/*
 * Draws one of two parts of the booking details screen with the composer passed to invoke, chosen
 * by kind. Kind 0 draws a large outlined button labelled with the try_again string that calls the
 * view model's tryAgain. Any other kind draws a toolbar titled with booking_details_title, using
 * BACK navigation and the captured Function0. The target's type therefore depends on kind, a
 * BookingDetailsViewModel for 0 and a Function0 otherwise, and a mismatch fails the cast. Both
 * branches draw only when composer.r accepts the bits derived from the Integer argument, and call
 * composer.G otherwise.
 */
package se.soltador.app.screen.bookings.bookingdetails;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

import se.soltador.design.components.button.ButtonSize;
import se.soltador.design.components.button.ButtonsKt;
import se.soltador.design.components.toolbar.ToolbarKt;
import se.soltador.design.components.toolbar.ToolbarNavigationType;

public final class BookingDetailsContentLambda implements Function2 {
    public final int kind;
    public final Object target;

    public BookingDetailsContentLambda(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Object obj3 = this.target;
        // kind 0 draws the "try again" button, any other kind the toolbar
        switch (i) {
            case 0:
                BookingDetailsViewModel bookingDetailsViewModel = (BookingDetailsViewModel) obj3;
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                float contentPadding = BookingDetailsScreenKt.contentPadding;
                // The check gets the lowest bit and whether the low two bits differ from 2; an
                // argument of 2 yields 0 and false, while 3 yields 1 and true.
                if (composer.r(intValue & 1, (intValue & 3) != 2)) {
                    String string = StringResources_androidKt.b(se.soltador.app.prod.R.string.try_again, composer);
                    ButtonSize buttonSize = ButtonSize.LARGE;
                    boolean viewModelChanged = composer.B(bookingDetailsViewModel);
                    Object rememberedValue = composer.z();
                    // A fresh tryAgain reference is built and handed to composer.s only when
                    // composer.B reports true for the view model or the stored value equals
                    // Composer.Companion.b; otherwise the value from composer.z is reused.
                    if (viewModelChanged || rememberedValue == Composer.Companion.b) {
                        BookingDetailsScreenKt$BookingDetailsScreen$3$1$1$1 tryAgainReference = new BookingDetailsScreenKt$BookingDetailsScreen$3$1$1$1(0, bookingDetailsViewModel, BookingDetailsViewModel.class, "tryAgain", "tryAgain()V", 0);
                        composer.s(tryAgainReference);
                        rememberedValue = tryAgainReference;
                    }
                    Function0 function0 = (Function0) ((KFunction) rememberedValue);
                    ComposableSingletons$BookingDetailsScreenKt.INSTANCE.getClass();
                    ButtonsKt.OutlinedButton(string, buttonSize, function0, null, false, false, (Function2) ComposableSingletons$BookingDetailsScreenKt.topBarLambda, null, composer, 1572912, 184);
                } else {
                    composer.G();
                }
                return Unit.INSTANCE;
            default:
                // For non-zero kinds the target goes unchanged to Toolbar, right after the BACK
                // navigation type.
                Function0 function02 = (Function0) obj3;
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                float contentPadding2 = BookingDetailsScreenKt.contentPadding;
                if (composer2.r(intValue2 & 1, (intValue2 & 3) != 2)) {
                    String string2 = StringResources_androidKt.b(se.soltador.app.prod.R.string.booking_details_title, composer2);
                    ToolbarNavigationType toolbarNavigationType = ToolbarNavigationType.BACK;
                    Color.Companion.getClass();
                    ToolbarKt.Toolbar(string2, toolbarNavigationType, function02, null, 0L, Color.k, null, composer2, 196656, 88);
                } else {
                    composer2.G();
                }
                return Unit.INSTANCE;
        }
    }
}
