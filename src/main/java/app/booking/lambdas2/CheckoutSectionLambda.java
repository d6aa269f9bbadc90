/*
 * Replays one of three checkout composables, picked by kind, with arguments captured at
 * construction: 0 calls BookButtonSections, 1 calls MerchantInfoBoxContent, and any other kind
 * calls BookingSummary. Each constructor fixes its own kind, so the constructor chosen decides the
 * target. The Object fields are shared slots whose names fit only kind 0; kinds 1 and 2 store
 * strings, an alignment, lists and a callback in them, and invoke casts them back per branch.
 * Every branch sets the lowest bit of changedFlags and passes it through updateChangedFlags, but
 * hands changedFlags2 over as stored.
 */
package app.booking.lambdas2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import se.soltador.app.screen.booking.checkout.BookingCheckoutScreenKt;
import se.soltador.app.screen.booking.checkout.common.model.BookingInfoData;
import se.soltador.app.screen.booking.checkout.components.BookButtonSectionsKt;
import se.soltador.app.screen.booking.checkout.components.TermsToUse;
import se.soltador.app.screen.booking.checkout.landing.components.MerchantInfoBoxKt;
import se.soltador.app.screen.booking.checkout.payment.PaymentOptionImage;

public final class CheckoutSectionLambda implements Function2 {
    // Selects which composable this lambda recomposes; the Object fields hold different types per kind.
    public final int kind;
    public final String label;
    public final String description;
    public final int changedFlags;
    public final int changedFlags2;
    public final Modifier modifier;
    /**
     * PaymentOptionImage for kind 0, a String for kind 1, BookingInfoData for kind 2.
     */
    public final Object content;
    /**
     * The onClick Function0 for kind 0, a String for kind 1, the first List for kind 2.
     */
    public final Object extra;
    /**
     * The second Function0 for kind 0, an Alignment.Vertical for kind 1, the second List for kind
     * 2.
     */
    public final Object onLongClick;
    /**
     * TermsToUse for kind 0, a String for kind 1, the Function1 action for kind 2.
     */
    public final Object terms;
    public final boolean enabled;

    public CheckoutSectionLambda(String label, String description, String content, String extra, boolean enabled, Alignment.Vertical vertical, Modifier modifier, String terms, int changedFlags, int changedFlags2) {
        this.kind = 1;
        this.label = label;
        this.description = description;
        this.content = content;
        this.extra = extra;
        this.enabled = enabled;
        this.onLongClick = vertical;
        this.modifier = modifier;
        this.terms = terms;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    public CheckoutSectionLambda(BookingInfoData bookingInfoData, List bookingCartOperations, List list, String label, String description, boolean enabled, Function1 action, Modifier modifier, int changedFlags, int changedFlags2) {
        this.kind = 2;
        this.content = bookingInfoData;
        this.extra = bookingCartOperations;
        this.onLongClick = list;
        this.label = label;
        this.description = description;
        this.enabled = enabled;
        this.terms = action;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    /**
     * Both leading ints are flag words, unlike the similar constructor of
     * BookButtonSectionsLambda, whose second int is the kind.
     */
    public CheckoutSectionLambda(int changedFlags, int changedFlags2, Modifier modifier, String label, String description, Function0 onClick, Function0 onLongClick, TermsToUse terms, PaymentOptionImage image, boolean enabled) {
        this.kind = 0;
        this.label = label;
        this.enabled = enabled;
        this.description = description;
        this.content = image;
        this.extra = onClick;
        this.onLongClick = onLongClick;
        this.terms = terms;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                PaymentOptionImage paymentOptionImage = (PaymentOptionImage) this.content;
                Function0 onClickAction = (Function0) this.extra;
                Function0 onLongClickAction = (Function0) this.onLongClick;
                TermsToUse termsToUse = (TermsToUse) this.terms;
                ((Integer) obj2).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // BookButtonSections takes label, enabled and description in that order, so
                // enabled moves ahead of description compared with the constructor.
                BookButtonSectionsKt.BookButtonSections(this.label, this.enabled, this.description, paymentOptionImage, onClickAction, onLongClickAction, termsToUse, this.modifier, (Composer) obj, changed, this.changedFlags2);
                return Unit.INSTANCE;
            case 1:
                String contentText = (String) this.content;
                String extraText = (String) this.extra;
                Alignment.Vertical vertical = (Alignment.Vertical) this.onLongClick;
                String termsText = (String) this.terms;
                ((Integer) obj2).intValue();
                MerchantInfoBoxKt.MerchantInfoBoxContent(this.label, this.description, contentText, extraText, this.enabled, vertical, this.modifier, termsText, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedFlags2);
                return Unit.INSTANCE;
            default:
                BookingInfoData bookingInfoData = (BookingInfoData) this.content;
                ((Integer) obj2).intValue();
                // The default branch also catches any kind besides 0 and 1, but only the
                // BookingInfoData constructor stores the types it casts to.
                BookingCheckoutScreenKt.BookingSummary(bookingInfoData, (List) this.extra, (List) this.onLongClick, this.label, this.description, this.enabled, (Function1) this.terms, this.modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedFlags2);
                return Unit.INSTANCE;
        }
    }
}
