/*
 * Packages the arguments of one of three composable calls so a Composer can re-run it later
 * through invoke(composer, changed). Each constructor stores its arguments in shared Object and
 * Function fields and fixes kind. invoke then switches on kind, casts those fields back to the
 * types that constructor stored, and calls the matching composable: kind 0 the filter card layout,
 * kind 1 the time-picking calendar, kind 2 the expandable review card. Every branch sets the
 * lowest bit of the stored changed flags and passes them through updateChangedFlags, while default
 * flags go through unchanged.
 */
package app.booking.lambdas;

import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import se.soltador.app.screen.booking.timepicker.PickTimeCalendarKt;
import se.soltador.design.components.selection.FilterCardKt;
import se.soltador.design.mp.components.card.AuthoredReviewPresentable;
import se.soltador.design.mp.components.card.MPReviewCardKt;

public final class SelectionComposable implements Function2 {
    public final int kind;
    /**
     * Holds a List for kind 1 and a Function0 for kinds 0 and 2; a value of the wrong type fails
     * with ClassCastException at its cast in invoke.
     */
    public final Object primary;
    /**
     * Holds a List for kind 1, padding values for kind 0 and the review for kind 2.
     */
    public final Object secondary;
    /**
     * Holds a Function1 for kind 1, a composable lambda for kind 0 and the footer-click Function0
     * for kind 2.
     */
    public final Function callback;
    public final boolean active;
    public final Modifier modifier;
    public final int changedFlags;
    public final int defaultFlags;

    public SelectionComposable(List primary, List secondary, Function1 callback, boolean active, Modifier modifier, int changedFlags, int defaultFlags) {
        this.kind = 1;
        this.primary = primary;
        this.secondary = secondary;
        this.callback = callback;
        this.active = active;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object $composer, Object changed) {
        switch (this.kind) {
            case 2: {
                Composer composer = (Composer) $composer;
                ((Number) changed).intValue();
                MPReviewCardKt.ExpandableReviewCard((AuthoredReviewPresentable) this.secondary, this.modifier, this.active, (Function0) this.primary, (Function0) this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) $composer;
                ((Number) changed).intValue();
                // For example, changedFlags 6 becomes 7 before updateChangedFlags.
                PickTimeCalendarKt.PickTimeCalendar((List) this.primary, (List) this.secondary, (Function1) this.callback, this.active, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
            // Covers kind 0, the only other value a constructor sets.
            default: {
                Composer composer = (Composer) $composer;
                ((Number) changed).intValue();
                FilterCardKt.FilterCardLayout((Function0) this.primary, (PaddingValuesImpl) this.secondary, this.modifier, this.active, (ComposableLambdaImpl) this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }

    public SelectionComposable(Function0 primary, PaddingValuesImpl secondary, Modifier modifier, boolean active, ComposableLambdaImpl callback, int changedFlags, int defaultFlags) {
        this.kind = 0;
        this.primary = primary;
        this.secondary = secondary;
        this.modifier = modifier;
        this.active = active;
        this.callback = callback;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    public SelectionComposable(AuthoredReviewPresentable review, Modifier modifier, boolean active, Function0 primary, Function0 onFooterClick, int changedFlags, int defaultFlags) {
        this.kind = 2;
        this.secondary = review;
        this.modifier = modifier;
        this.active = active;
        this.primary = primary;
        this.callback = onFooterClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}
