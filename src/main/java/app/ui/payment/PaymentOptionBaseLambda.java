/*
 * Replays one of two payment option composables with stored arguments. The seven-argument
 * constructor selects variant 1, which draws PaymentOptionBase again with the stored flags plus
 * bit 0 as its changed mask. The eight-argument constructor selects variant 0, which calls
 * PaymentOptionBaseDefaults with a changed mask built from 1 alone and passes the stored flags as
 * its final argument.
 */
package app.ui.payment;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import se.soltador.app.screen.booking.checkout.payment.PaymentOptionBaseKt;
import se.soltador.app.screen.booking.checkout.payment.PaymentOptionImage;

public final class PaymentOptionBaseLambda implements Function2 {
    /**
     * Set only by the constructors: 1 for the seven-argument form, 0 for the eight-argument form.
     */
    public final int variant;
    public final String primaryText;
    public final String secondaryText;
    public final PaymentOptionImage image;
    public final Modifier modifier;
    public final boolean selected;
    public final PaddingValues contentPadding;
    /**
     * In variant 1 this is the changed mask; in variant 0 it is the trailing argument after the
     * changed mask.
     */
    public final int flags;

    public PaymentOptionBaseLambda(String primaryText, String secondaryText, PaymentOptionImage image, Modifier modifier, boolean selected, PaddingValues contentPadding, int flags) {
        this.variant = 1;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.image = image;
        this.modifier = modifier;
        this.selected = selected;
        this.contentPadding = contentPadding;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        final String secondary = this.secondaryText;
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                // The changed mask here comes from the constant 1 alone, so no captured change
                // bits reach PaymentOptionBaseDefaults.
                PaymentOptionBaseKt.PaymentOptionBaseDefaults(this.primaryText, secondary, this.image, this.modifier, this.selected, this.contentPadding, composer, changedFlags, this.flags);
                return Unit.INSTANCE;
            default:
                Composer baseComposer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // For example, flags of 4 become 5 before updateChangedFlags, which keeps the
                // stored bits and sets bit 0.
                int baseChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                PaymentOptionBaseKt.PaymentOptionBase(this.primaryText, secondary, this.image, this.modifier, this.selected, this.contentPadding, baseComposer, baseChangedFlags);
                return Unit.INSTANCE;
        }
    }

    public PaymentOptionBaseLambda(String primaryText, String secondaryText, PaymentOptionImage image, Modifier modifier, boolean selected, PaddingValues contentPadding, int changed, int flags) {
        this.variant = 0;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.image = image;
        this.modifier = modifier;
        this.selected = selected;
        this.contentPadding = contentPadding;
        this.flags = flags;
    }
}
