/*
 * Packs the arguments of seven unrelated composable calls into one reusable two-argument function.
 * Each constructor fixes kind to a value from 0 to 6 and spreads its arguments over three generic
 * object slots, one modifier slot, one boolean and one int. invoke switches on kind, casts the
 * slots back to the types that constructor stored, and makes the matching call with the Composer
 * from its first argument. The slots hold different roles in different kinds, so each constructor
 * and its invoke branch must be kept in step. A mismatched cast fails with ClassCastException at
 * invoke time.
 */
package app.dispatch;

import androidx.compose.material3.pulltorefresh.PullToRefreshState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import se.soltador.app.common.model.AuthoredReview;
import se.soltador.app.common.model.PartialAddress;
import se.soltador.app.common.model.ReviewSubject;
import se.soltador.app.common.ui.composeui.ReviewCardKt;
import se.soltador.app.feature.search.shared.ui.company.CompanyDetailsKt;
import se.soltador.app.screen.booking.checkout.cardverification.CardVerificationScreenKt;
import se.soltador.app.screen.booking.checkout.landing.components.BookingInfoSummaryBoxKt;
import se.soltador.app.screen.place.details.model.DailyScheduleSlot;
import se.soltador.app.screen.place.details.ui.SlotCardKt;
import se.soltador.design.components.PullToRefreshKt;
import se.soltador.design.model.RatingInfo;
import se.soltador.design.mp.components.menu.MenuBarItem;
import se.soltador.design.mp.components.menu.MenuBarKt;

public final class ScreenComposable implements Function2 {

    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object modifier;
    /**
     * Usually holds the caller's changed mask, but for kind 2 it holds the menu index, and for
     * kind 0 it is forwarded as the last argument without being ORed with 1.
     */
    public final int changed;
    public final boolean flag;
    public final int kind;

    public ScreenComposable(
            boolean isRefreshing,
            Function0 onRefresh,
            Modifier modifier1,
            PullToRefreshState pullToRefreshState,
            ComposableLambdaImpl content,
            int modifierInput,
            int changed1
    ) {
        // Kind 0 puts onRefresh, the pull-to-refresh state and the content into the first, second
        // and third slots, in that order.
        this.kind = 0;
        this.firstArg = onRefresh;
        this.secondArg = pullToRefreshState;
        this.thirdArg = content;
        this.modifier = modifier1;
        this.changed = changed1;
        this.flag = isRefreshing;
    }

    public ScreenComposable(
            String name, String distance, boolean highlighted, String imageUrl, Modifier modifier, int changed
    ) {
        // Kind 1 stores highlighted in the shared flag, and all three object slots hold strings.
        this.kind = 1;
        this.firstArg = name;
        this.secondArg = distance;
        this.thirdArg = imageUrl;
        this.modifier = modifier;
        this.flag = highlighted;
        this.changed = changed;
    }

    public ScreenComposable(
            MenuBarItem barItem, boolean selected, int index, Function0 onSelect, Function0 onMove,
            Modifier modifier, int changed
    ) {
        // Kind 2 puts the index in the int slot, so no changed mask is kept for this kind.
        this.kind = 2;
        this.secondArg = barItem;
        this.flag = selected;
        this.changed = index;
        this.firstArg = onSelect;
        this.thirdArg = onMove;
        this.modifier = modifier;
    }

    public ScreenComposable(
            AuthoredReview review, ReviewSubject subject, boolean showRating, Function1 onOpenUrl,
            Function0 onRemove, int changed
    ) {
        // Kind 3 uses the modifier slot for the review itself and puts the removal callback in the
        // first slot.
        this.kind = 3;
        this.modifier = review;
        this.secondArg = subject;
        this.flag = showRating;
        this.thirdArg = onOpenUrl;
        this.firstArg = onRemove;
        this.changed = changed;
    }

    public ScreenComposable(
            String verificationId, boolean isConfirming, Function1 onInputChange,
            Function1 onFocusChanged, Function0 onConfirm, int modifier
    ) {
        // Kind 4 stores the verification id in the modifier slot and stores the int parameter
        // named modifier in changed, which invoke later ORs with 1 as a mask.
        this.kind = 4;
        this.modifier = verificationId;
        this.flag = isConfirming;
        this.secondArg = onInputChange;
        this.thirdArg = onFocusChanged;
        this.firstArg = onConfirm;
        this.changed = modifier;
    }

    public ScreenComposable(
            DailyScheduleSlot slot, boolean condition, Function0 onSlotClick, Function0 onSlotLongClick,
            Modifier modifier, int changed
    ) {
        // Kind 5 stores the schedule slot in the second slot and the two click callbacks in the
        // first and third slots.
        this.kind = 5;
        this.secondArg = slot;
        this.flag = condition;
        this.firstArg = onSlotClick;
        this.thirdArg = onSlotLongClick;
        this.modifier = modifier;
        this.changed = changed;
    }

    public ScreenComposable(
            String name, PartialAddress address, RatingInfo ratingInfo, Modifier modifier, boolean condition,
            int changed
    ) {
        // Kind 6 keeps the name, address and rating in slot order, with condition in the flag.
        this.kind = 6;
        this.firstArg = name;
        this.secondArg = address;
        this.thirdArg = ratingInfo;
        this.modifier = modifier;
        this.flag = condition;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                // Unlike the other branches, kind 0 sends a fixed value to updateChangedFlags and
                // forwards the stored int untouched as the final argument.
                PullToRefreshKt.PullToRefresh(
                        this.flag,
                        (Function0) this.firstArg,
                        (Modifier) this.modifier,
                        (PullToRefreshState) this.secondArg,
                        (ComposableLambdaImpl) this.thirdArg,
                        (Composer) p1,
                        RecomposeScopeImplKt.updateChangedFlags(24577),
                        this.changed
                );
                return Unit.INSTANCE;
            case 1:
                BookingInfoSummaryBoxKt.BookingInfoSummary(
                        (String) this.firstArg,
                        (String) this.secondArg,
                        this.flag,
                        (String) this.thirdArg,
                        (Modifier) this.modifier,
                        (Composer) p1,
                        RecomposeScopeImplKt.updateChangedFlags(this.changed | 1)
                );
                return Unit.INSTANCE;
            case 2:
                // Here changed is passed as the index, and the mask given to updateChangedFlags is
                // the constant 1 rather than a stored value.
                MenuBarKt.MenuItem(
                        (MenuBarItem) this.secondArg,
                        this.flag,
                        this.changed,
                        (Function0) this.firstArg,
                        (Function0) this.thirdArg,
                        (Modifier) this.modifier,
                        (Composer) p1,
                        RecomposeScopeImplKt.updateChangedFlags(1)
                );
                return Unit.INSTANCE;
            case 3:
                // The review is read back from the modifier slot, matching how the kind 3
                // constructor stored it.
                ReviewCardKt.ReviewItem(
                        (AuthoredReview) this.modifier,
                        (ReviewSubject) this.secondArg,
                        this.flag,
                        (Function1) this.thirdArg,
                        (Function0) this.firstArg,
                        (Composer) p1,
                        RecomposeScopeImplKt.updateChangedFlags(this.changed | 1)
                );
                return Unit.INSTANCE;
            case 4:
                // For example, a stored changed of 6 reaches updateChangedFlags as 7, because
                // OR-ing with 1 only sets the lowest bit.
                CardVerificationScreenKt.CardVerificationScreen(
                        (String) this.modifier,
                        this.flag,
                        (Function1) this.secondArg,
                        (Function1) this.thirdArg,
                        (Function0) this.firstArg,
                        (Composer) p1,
                        RecomposeScopeImplKt.updateChangedFlags(this.changed | 1)
                );
                return Unit.INSTANCE;
            case 5:
                SlotCardKt.SlotCard(
                        (DailyScheduleSlot) this.secondArg,
                        this.flag,
                        (Function0) this.firstArg,
                        (Function0) this.thirdArg,
                        (Modifier) this.modifier,
                        (Composer) p1,
                        RecomposeScopeImplKt.updateChangedFlags(this.changed | 1)
                );
                return Unit.INSTANCE;
            // Only the seventh constructor sets kind to 6, and kind is final, so this branch runs
            // only for objects built by that constructor.
            default:
                CompanyDetailsKt.CompanyNameAndInfo(
                        (String) this.firstArg,
                        (PartialAddress) this.secondArg,
                        (RatingInfo) this.thirdArg,
                        (Modifier) this.modifier,
                        this.flag,
                        (Composer) p1,
                        RecomposeScopeImplKt.updateChangedFlags(this.changed | 1)
                );
                return Unit.INSTANCE;
        }
    }
}
