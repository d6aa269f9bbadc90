package se.soltador.app.screen.account.myaccount.edit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import se.soltador.design.components.button.ButtonSize;
import se.soltador.design.components.button.ButtonsKt;

/**
 * Two slot contents share this type. classId 0 draws the complete-profile buttons and classId 1
 * draws the cancel-booking pair.
 */
public final class CancelBookingOverlayContent implements Function2 {
    public final int classId;
    public final boolean isLoading;
    public final Function0 onPositive;
    public final Function0 onNegative;

    public CancelBookingOverlayContent(Function0 function0, Function0 function02, boolean z) {
        this.classId = 1;
        this.onPositive = function0;
        this.onNegative = function02;
        this.isLoading = z;
    }

    /**
     * The Boolean comes first here, unlike the other constructor, and this order selects classId
     * 0.
     */
    public CancelBookingOverlayContent(boolean z, Function0 function0, Function0 function02, int i) {
        this.classId = 0;
        this.isLoading = z;
        this.onPositive = function0;
        this.onNegative = function02;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The flags are the fixed 433, not a value captured from the caller.
                CompleteProfileScreenKt.CompleteProfileButtons(this.isLoading, this.onPositive, this.onNegative, composer, RecomposeScopeImplKt.updateChangedFlags(433));
                return Unit.INSTANCE;
            // Reached for classId 1, and would be reached by any other non-zero value too.
            default:
                Composer composer2 = (Composer) obj;
                // For the check below, the first argument is the lowest bit of this value. The
                // second is false only when the low two bits are 2: false for 2, true for 0 or 3.
                int intValue = (Integer) obj2;
                // Skips the content when the parameters are unchanged
                if (composer2.r(intValue & 1, (intValue & 3) != 2)) {
                    ButtonsKt.ColoredButton(StringResources_androidKt.b(se.soltador.app.prod.R.string.cancel_booking_overlay_button_positive, composer2), ButtonSize.MEDIUM, this.onPositive, null, false, false, 0L, false, null, composer2, 48, 1016);
                    // isLoading goes only to the negative button; the positive button above never
                    // gets it.
                    ButtonsKt.PrimaryButton(StringResources_androidKt.b(se.soltador.app.prod.R.string.cancel_booking_overlay_button_negative, composer2), ButtonSize.MEDIUM, this.onNegative, null, false, this.isLoading, null, composer2, 48, 216);
                } else {
                    composer2.G();
                }
                return Unit.INSTANCE;
        }
    }
}
