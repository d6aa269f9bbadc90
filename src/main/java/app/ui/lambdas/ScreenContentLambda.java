/*
 * Defers one of five screen-level composable calls until invoked with a Composer as first
 * argument; the second argument is ignored. Each of the five constructors fixes screenIndex to a
 * distinct value from 0 to 4 and spreads its arguments over nine generic Object fields, so a
 * field's name says nothing reliable about its content; for example, modifier holds a
 * LazyListState for index 1. invoke casts the fields back in the order its branch expects.
 * Branches 0, 1 and 3 pass changedBits | 1 as the changed mask and flags last, while 2 and 4 route
 * changedBits and flags differently.
 */
package app.ui.lambdas;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import se.soltador.app.screen.bookings.mybookings.waitlist.WaitlistScreenKt;
import se.soltador.app.screen.bookings.mybookings.waitlist.WaitlistUiStateV2;
import se.soltador.app.screen.place.details.ui.BasePlaceScreenItemCardKt;
import se.soltador.app.screen.place.details.ui.BundleCardKt;
import se.soltador.app.screen.placebundles.PlaceBundleDetailsScreenKt;
import se.soltador.design.components.modal.ModalBottomSheetKt;

public final class ScreenContentLambda implements Function2 {
    // Selects which composable is rendered
    public final int screenIndex;
    /**
     * These slots are typed Object so each constructor can store a different type in them; only
     * the branch matching screenIndex knows how to cast them.
     */
    public final Object content;
    public final Object primary;
    public final Object secondary;
    public final Object third;
    public final Object fourth;
    public final Object callback;
    public final Object fifth;
    public final Object modifier;
    /**
     * For indices 0, 1 and 3 this is the changed mask; index 2 passes it as a plain second
     * argument, and index 4 passes it as the first argument of bundleActionCard.
     */
    public final int changedBits;
    /**
     * For indices 0, 1 and 3 this is the default mask passed last; index 2 passes it as a plain
     * third argument, and index 4 uses it, ORed with 1, as the changed mask.
     */
    public final int flags;
    /**
     * Sets index 0; content and secondary both hold Function3 values, which the ModalContainer
     * branch reads with content fourth and secondary last before the Composer.
     */
    public ScreenContentLambda(String primary,
            Function0 callback,
            Modifier modifier,
            Function3 content,
            SheetState third,
            PaddingValues fourth,
            ScrollState fifth,
            Function3 secondary,
            int changedBits,
            int flags) {
        super();
        this.screenIndex = 0;
        this.primary = primary;
        this.callback = callback;
        this.modifier = modifier;
        this.content = content;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.secondary = secondary;
        this.changedBits = changedBits;
        this.flags = flags;
    }

    /**
     * Sets index 1; the LazyListState goes into modifier, and the six callbacks are spread over
     * callback, content, secondary, third, fourth and fifth in the order WaitlistContent takes
     * them.
     */
    public ScreenContentLambda(WaitlistUiStateV2 wrapper,
            LazyListState modifier,
            Function0 onTryAgain,
            Function1 onWaitlistItemExpired,
            Function1 onLeaveWaitlist,
            Function1 onWaitlistItemClicked,
            Function0 onPlaceSearchClicked,
            Function1 onWaitlistBannerShown,
            int changedBits,
            int flags) {
        super();
        this.screenIndex = 1;
        this.primary = wrapper;
        this.modifier = modifier;
        this.callback = onTryAgain;
        this.content = onWaitlistItemExpired;
        this.secondary = onLeaveWaitlist;
        this.third = onWaitlistItemClicked;
        this.fourth = onPlaceSearchClicked;
        this.fifth = onWaitlistBannerShown;
        this.changedBits = changedBits;
        this.flags = flags;
    }

    /**
     * Sets index 2; changedBits and flags here are forwarded as the second and third arguments of
     * PlaceBundleDetailsContent, not as the trailing masks.
     */
    public ScreenContentLambda(String screenName,
            int changedBits,
            int flags,
            String contentDescription,
            String placeName,
            String bundleName,
            String totalLabel,
            List chips,
            Function1 onRetry,
            Modifier modifier,
            int changed) {
        super();
        this.screenIndex = 2;
        this.primary = screenName;
        this.changedBits = changedBits;
        this.flags = flags;
        this.callback = contentDescription;
        this.content = placeName;
        this.secondary = bundleName;
        this.third = totalLabel;
        this.fourth = chips;
        this.fifth = onRetry;
        this.modifier = modifier;
    }

    /**
     * Sets index 3; content holds a Function3, secondary, third and fifth hold Function2 values,
     * and callback and fourth hold the Function0 arguments of headerFooterCard.
     */
    public ScreenContentLambda(Function3 screenBackground,
            Function2 content,
            String screenName,
            Function0 onClose,
            Function2 topBar,
            Function0 extraContent,
            Modifier modifier,
            Function2 bottomBar,
            int changedBits,
            int flags) {
        super();
        this.screenIndex = 3;
        this.content = screenBackground;
        this.secondary = content;
        this.primary = screenName;
        this.callback = onClose;
        this.third = topBar;
        this.fourth = extraContent;
        this.modifier = modifier;
        this.fifth = bottomBar;
        this.changedBits = changedBits;
        this.flags = flags;
    }

    /**
     * Sets index 4; the leading int is stored as changedBits but is sent to bundleActionCard as
     * its first argument, and flags becomes the changed mask.
     */
    public ScreenContentLambda(int changedBits,
            ComposableLambdaImpl content,
            String hero,
            String title,
            String description,
            String primaryCta,
            Function0 secondaryCta,
            Function0 messageExtra,
            Modifier modifier,
            int flags) {
        super();
        this.screenIndex = 4;
        this.changedBits = changedBits;
        this.content = content;
        this.primary = hero;
        this.secondary = title;
        this.third = description;
        this.fourth = primaryCta;
        this.callback = secondaryCta;
        this.fifth = messageExtra;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Worked example: an instance built by the constructor taking a WaitlistUiStateV2 has
        // screenIndex 1, so invoke reads modifier as LazyListState and primary as
        // WaitlistUiStateV2.
        switch (this.screenIndex) {
            case 0: {
                ModalBottomSheetKt.ModalContainer((String) this.primary, (Function0) this.callback,
                        (Modifier) this.modifier, (Function3) this.content, (SheetState) this.third,
                        (PaddingValues) this.fourth, (ScrollState) this.fifth,
                        (Function3) this.secondary, (Composer) p1,
                        RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.flags);
                return Unit.INSTANCE;
            }

            case 1: {
                WaitlistScreenKt.WaitlistContent((WaitlistUiStateV2) this.primary,
                        (LazyListState) this.modifier, (Function0) this.callback,
                        (Function1) this.content, (Function1) this.secondary,
                        (Function1) this.third, (Function0) this.fourth,
                        (Function1) this.fifth, (Composer) p1,
                        RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.flags);
                return Unit.INSTANCE;
            }

            case 2: {
                // This branch uses the constant mask updateChangedFlags(1), so nothing stored
                // feeds the changed mask; changedBits and flags travel as positional arguments.
                PlaceBundleDetailsScreenKt.PlaceBundleDetailsContent((String) this.primary,
                        this.changedBits, this.flags, (String) this.callback,
                        (String) this.content, (String) this.secondary, (String) this.third,
                        (List) this.fourth, (Function1) this.fifth, (Modifier) this.modifier,
                        (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }

            case 3: {
                BasePlaceScreenItemCardKt.headerFooterCard((Function3) this.content,
                        (Function2) this.secondary, (String) this.primary,
                        (Function0) this.callback, (Function2) this.third,
                        (Function0) this.fourth, (Modifier) this.modifier,
                        (Function2) this.fifth, (Composer) p1,
                        RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.flags);
                return Unit.INSTANCE;
            }

            // Only index 4 is set by a constructor, but any screenIndex outside 0 to 3 would also
            // land here.
            default: {
                // Example: flags 0 gives a changed mask of updateChangedFlags(1), and changedBits
                // is passed as is in first position.
                BundleCardKt.bundleActionCard(this.changedBits, (ComposableLambdaImpl) this.content,
                        (String) this.primary, (String) this.secondary, (String) this.third,
                        (String) this.fourth, (Function0) this.callback, (Function0) this.fifth,
                        (Modifier) this.modifier, (Composer) p1,
                        RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
