/*
 * Models the destinations a deep link can resolve to as a sealed hierarchy, so a `when` over
 * Deeplink must cover every variant. Variants that carry data are Parcelable through @Parcelize,
 * so they can travel in a Bundle or Intent. The bookings group and the plain objects carry no data
 * and are not Parcelable.
 */
package se.soltador.app.common.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import se.soltador.app.feature.search.shared.model.SearchFilterMode

sealed class Deeplink {

    @Parcelize
    data class SearchResultsDeeplink(
        val query: String = "",
        val filters: Set<SearchFilterMode> = setOf(),
    ) : Deeplink(), Parcelable

    @Parcelize
    data class AddGiftCardDeepLink(
        val code: String,
    ) : Deeplink(), Parcelable

    sealed class PlaceDetailsDeeplink : Deeplink(), Parcelable {
        /**
         * Each place variant overrides this, so callers can read the place id without checking
         * which variant they have.
         */
        abstract val placeId: Int

        @Parcelize
        data class AddToFavoritesPlaceDetailsDeeplink(
            override val placeId: Int,
        ) : PlaceDetailsDeeplink(), Parcelable

        @Parcelize
        data class BuyBundlePlaceDetailsDeeplink(
            override val placeId: Int,
            val bundleId: Int,
        ) : PlaceDetailsDeeplink(), Parcelable

        @Parcelize
        data class DefaultPlaceDetailsDeeplink(
            override val placeId: Int,
        ) : PlaceDetailsDeeplink(), Parcelable

        @Parcelize
        data class GiftValueCardPlaceDetailsDeeplink(
            override val placeId: Int,
            val url: String,
        ) : PlaceDetailsDeeplink(), Parcelable

        @Parcelize
        data class ShareDynamicPlaceDetailsDeeplink(
            override val placeId: Int,
            val serviceIds: ArrayList<Int>,
            val employeeId: Int?,
        ) : PlaceDetailsDeeplink(), Parcelable
    }

    @Parcelize
    data class BookingDetailsDeeplink(
        val bookingId: Int,
        val makeNewBooking: Boolean,
    ) : Deeplink(), Parcelable

    /**
     * Unlike its siblings, this group is not Parcelable; data objects give it readable toString
     * output.
     */
    sealed class BookingsDeeplink : Deeplink() {
        data object UpcomingBookingsDeeplink : BookingsDeeplink()
        data object FinishedBookingsDeeplink : BookingsDeeplink()
    }

    object FavoritesDeeplink : Deeplink()
    object HomeDeeplink : Deeplink()
    object MyAccountDeleteDeeplink : Deeplink()
    object MyAccountEditDeeplink : Deeplink()
    object WaitlistDeeplink : Deeplink()
}
