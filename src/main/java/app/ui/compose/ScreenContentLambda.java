/*
 * Replays one of six composable screen sections with arguments captured earlier: a checkout
 * merchant info box, a booking merchant info box, a promotional carousel, a bundle status item,
 * the bookings list content or the place details column. The constructors put up to seven
 * arguments into the untyped slots value1 to value7 and record in variant which section they
 * belong to. invoke reads variant, casts each slot back to the type that section takes and calls
 * it with the Composer it receives. Slot positions do not always follow argument order, so a
 * constructor and the case that reads it must be changed together.
 */
package app.ui.compose;

import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import se.soltador.app.common.model.BookingStatus;
import se.soltador.app.common.model.PartialAddress;
import se.soltador.app.common.model.PartialPlaceDetails;
import se.soltador.app.common.ui.composeui.promocarousel.PromotionalCarouselKt;
import se.soltador.app.common.ui.composeui.promocarousel.PromotionalItemAction;
import se.soltador.app.retrofit.api.bundles.BundleState;
import se.soltador.app.screen.account.myaccount.bundles.BundleDetailsScreenKt;
import se.soltador.app.screen.booking.checkout.landing.components.MerchantInfoBoxKt;
import se.soltador.app.screen.bookings.bookingdetails.v2.components.BookingMerchantInfoBoxKt;
import se.soltador.app.screen.bookings.mybookings.bookings.BookingsUiState;
import se.soltador.app.screen.bookings.mybookings.bookings.v2.BookingsScreenKt;
import se.soltador.app.screen.place.details.PlaceScreenKt;
import se.soltador.design.model.RatingInfo;

public final class ScreenContentLambda implements Function2 {
    /**
     * Selects the case in invoke. The values 0 to 4 each have their own case, and every other
     * value, including the 5 set by the place-details constructor, reaches the default case.
     */
    public final int variant;
    /**
     * Holds the changed flags for most sections; for the carousel it is passed as the last
     * argument as is, not through updateChangedFlags.
     */
    public final int flags;
    public final Object value1;
    public final Object value2;
    public final Object value3;
    public final Object value4;
    public final Object value5;
    public final Object value6;
    public final Object value7;

    /**
     * General form, used for the sections without a typed constructor. The caller supplies the
     * variant in i2 and the flags in i, and must store values whose types match that case's casts:
     * a non-null value of another type throws ClassCastException on the cast.
     */
    public ScreenContentLambda(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, int i, int i2) {
        this.variant = i2;
        this.value1 = obj;
        this.value2 = obj2;
        this.value3 = obj3;
        this.value4 = obj4;
        this.value5 = obj5;
        this.value6 = obj6;
        this.value7 = obj7;
        this.flags = i;
    }

    /**
     * Booking merchant box: the description goes to value5 and the status to value7, so case 1
     * reads them from those slots, out of argument order.
     */
    public ScreenContentLambda(String placeName, String address, String imageUrl, String label, BookingStatus bookingStatus, String description, Modifier modifier, int flags) {
        this.variant = 1;
        this.value1 = placeName;
        this.value2 = address;
        this.value3 = imageUrl;
        this.value4 = label;
        this.value7 = bookingStatus;
        this.value5 = description;
        this.value6 = modifier;
        this.flags = flags;
    }

    /**
     * Carousel: the pager state sits in value5 and the modifier in value6, and the eighth int is
     * discarded.
     */
    public ScreenContentLambda(String title, Function1 onItemClick, List items, Function3 itemContent, Modifier modifier, PagerState pagerState, PromotionalItemAction itemAction, int ignored, int flags) {
        this.variant = 2;
        this.value1 = title;
        this.value2 = onItemClick;
        this.value3 = items;
        this.value4 = itemContent;
        this.value6 = modifier;
        this.value5 = pagerState;
        this.value7 = itemAction;
        this.flags = flags;
    }

    /**
     * Bundle item: the bundle state goes to value5, and validity, price and description move down
     * to value2 to value4, matching the reads in case 3.
     */
    public ScreenContentLambda(String name, BundleState bundleState, String validity, String price, String description, PaddingValuesImpl contentPadding, Function0 onClick, int flags) {
        this.variant = 3;
        this.value1 = name;
        this.value5 = bundleState;
        this.value2 = validity;
        this.value3 = price;
        this.value4 = description;
        this.value6 = contentPadding;
        this.value7 = onClick;
        this.flags = flags;
    }

    /**
     * Place details: the rating click handler goes to value7 and the modifier to value6, as the
     * default case expects.
     */
    public ScreenContentLambda(PartialPlaceDetails placeDetails, PartialAddress address, RatingInfo ratingInfo, Function1 onAction, Function0 onAddressClick, Function0 onRatingClick, Modifier modifier, int flags) {
        this.variant = 5;
        this.value1 = placeDetails;
        this.value2 = address;
        this.value3 = ratingInfo;
        this.value4 = onAction;
        this.value5 = onAddressClick;
        this.value7 = onRatingClick;
        this.value6 = modifier;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // All slots are read into locals up front, and each case then casts only the ones its
        // section uses; for example, case 4 uses all seven as a UI state, a list state and five
        // callbacks.
        int variant = this.variant;
        Object value5 = this.value5;
        Object value6 = this.value6;
        Object value4 = this.value4;
        Object value2 = this.value2;
        Object value3 = this.value3;
        Object value7 = this.value7;
        Object value1 = this.value1;
        switch (variant) {
            case 0: {
                String label = (String) value1;
                String title = (String) value2;
                String subtitle = (String) value3;
                String address = (String) value4;
                String imageUrl = (String) value5;
                Modifier modifier = (Modifier) value6;
                Alignment.Vertical vertical = (Alignment.Vertical) value7;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // The flags are the stored value with the lowest bit set; for example, a stored 8
                // gives 9 before updateChangedFlags.
                MerchantInfoBoxKt.MerchantInfoBoxWithLabel(label, title, subtitle, address, imageUrl, modifier, vertical, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                String placeName = (String) value1;
                String address = (String) value2;
                String imageUrl = (String) value3;
                String label = (String) value4;
                BookingStatus bookingStatus = (BookingStatus) value7;
                String description = (String) value5;
                // Same call pattern as case 0, but the incoming int is never read; only obj is
                // used, as the Composer.
                BookingMerchantInfoBoxKt.BookingMerchantInfoBox(placeName, address, imageUrl, label, bookingStatus, description, (Modifier) value6, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                String title = (String) value1;
                Function1 onItemClick = (Function1) value2;
                List items = (List) value3;
                Function3 itemContent = (Function3) value4;
                Modifier modifier = (Modifier) value6;
                PagerState pagerState = (PagerState) value5;
                PromotionalItemAction itemAction = (PromotionalItemAction) value7;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Unlike the other cases, the changed flags come from a fixed constant. The stored
                // flags are passed unchanged as the trailing argument, which the carousel takes
                // after the Composer and the changed flags.
                PromotionalCarouselKt.PromotionalCarousel(title, onItemClick, items, itemContent, modifier, pagerState, itemAction, composer, RecomposeScopeImplKt.updateChangedFlags(3121), this.flags);
                return Unit.INSTANCE;
            }
            case 3: {
                String name = (String) value1;
                BundleState bundleState = (BundleState) value5;
                String validity = (String) value2;
                String price = (String) value3;
                String description = (String) value4;
                PaddingValuesImpl contentPadding = (PaddingValuesImpl) value6;
                Function0 onClick = (Function0) value7;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // The arguments go out in the order BundleStatusItem takes them, which puts
                // bundleState second even though it was stored in value5.
                BundleDetailsScreenKt.BundleStatusItem(name, bundleState, validity, price, description, contentPadding, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 4: {
                BookingsUiState bookingsUiState = (BookingsUiState) value1;
                LazyListState lazyListState = (LazyListState) value2;
                Function1 onItemClick = (Function1) value3;
                Function0 onRefresh = (Function0) value4;
                Function1 onAction = (Function1) value5;
                Function0 onRetry = (Function0) value6;
                Function0 onDismiss = (Function0) value7;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // The callbacks are passed in slot order, value3 through value7, so the order the
                // general constructor stored them in is the order BookingsContent receives.
                BookingsScreenKt.BookingsContent(bookingsUiState, lazyListState, onItemClick, onRefresh, onAction, onRetry, onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            // Reached by variant 5 and by any variant above 4 or below 0, always treating the
            // slots as place details, address, rating and callbacks.
            default: {
                PartialPlaceDetails partialPlaceDetails = (PartialPlaceDetails) value1;
                PartialAddress partialAddress = (PartialAddress) value2;
                RatingInfo ratingInfo = (RatingInfo) value3;
                Function1 onAction = (Function1) value4;
                Function0 onAddressClick = (Function0) value5;
                Function0 onRatingClick = (Function0) value7;
                Modifier modifier = (Modifier) value6;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Both click handlers are forwarded as is, and the modifier from value6 comes
                // after them.
                PlaceScreenKt.PlaceDetailsColumn(partialPlaceDetails, partialAddress, ratingInfo, onAction, onAddressClick, onRatingClick, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
