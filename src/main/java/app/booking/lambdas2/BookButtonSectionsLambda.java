/*
 * Captures the arguments of one of three checkout button composables and replays the call when
 * Compose invokes it with a Composer and an Integer. The kind field picks the target: 0 calls
 * BookButtonColumn, 1 calls CheckoutTermsRow, and any other value calls CheckoutTermsColumn, all
 * with the same argument list. Construction fixes every field, so each invocation repeats
 * identical arguments and only the Composer changes between calls.
 */
package app.booking.lambdas2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import se.soltador.app.screen.booking.checkout.components.BookButtonSectionsKt;
import se.soltador.app.screen.booking.checkout.components.TermsToUse;
import se.soltador.app.screen.booking.checkout.landing.components.CheckoutButtonSectionKt;
import se.soltador.app.screen.booking.checkout.payment.PaymentOptionImage;

/**
 * Implements the raw two-argument Kotlin function type, so invoke has to cast its Object arguments
 * itself.
 */
public final class BookButtonSectionsLambda implements Function2 {
    // Selects which composable this lambda recomposes.
    public final int kind;

    public final String subtitle;
    public final String title;
    /**
     * Stored flag word; invoke sets its lowest bit and passes the result through
     * updateChangedFlags instead of using the caller's Integer.
     */
    public final int changedFlags;
    public final PaymentOptionImage image;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final TermsToUse terms;
    public final boolean enabled;
    public final Modifier modifier;

    /**
     * Always selects kind 0, so objects built here only ever call BookButtonColumn; the parameter
     * order here differs from the argument order used in invoke.
     */
    public BookButtonSectionsLambda(String title, PaymentOptionImage image, String subtitle, boolean enabled, Function0 onClick, Function0 onLongClick, TermsToUse terms, Modifier modifier, int changedFlags) {
        this.kind = 0;
        this.title = title;
        this.image = image;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.terms = terms;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    /**
     * Takes kind explicitly, so this is the only way to reach CheckoutTermsRow or
     * CheckoutTermsColumn; every kind other than 0 and 1 falls to the default branch.
     */
    public BookButtonSectionsLambda(int changedFlags, int kind, Modifier modifier, String title, String subtitle, Function0 onClick, Function0 onLongClick, TermsToUse terms, PaymentOptionImage image, boolean enabled) {
        this.kind = kind;
        this.terms = terms;
        this.title = title;
        this.image = image;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ((Integer) obj2).intValue();
                // With changedFlags of 4, for example, 4 | 1 gives 5 before updateChangedFlags;
                // the flags always come from the stored field, not from the second argument.
                BookButtonSectionsKt.BookButtonColumn(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), (Composer) obj, this.modifier, this.title, this.subtitle, this.onClick, this.onLongClick, this.terms, this.image, this.enabled);
                return Unit.INSTANCE;
            case 1:
                ((Integer) obj2).intValue();
                CheckoutButtonSectionKt.CheckoutTermsRow(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), (Composer) obj, this.modifier, this.title, this.subtitle, this.onClick, this.onLongClick, this.terms, this.image, this.enabled);
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).intValue();
                CheckoutButtonSectionKt.CheckoutTermsColumn(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), (Composer) obj, this.modifier, this.title, this.subtitle, this.onClick, this.onLongClick, this.terms, this.image, this.enabled);
                return Unit.INSTANCE;
        }
    }
}
