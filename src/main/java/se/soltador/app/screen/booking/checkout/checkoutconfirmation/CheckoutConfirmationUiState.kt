/*
 * Holds what the checkout confirmation screen renders and the actions it can offer.
 * CheckoutConfirmationUiState is an immutable snapshot that implements UiState with a loading
 * state. suggestedUserActions lists which CheckoutConfirmationButton entries to show, and
 * userActionLoadingStates marks the ones that are busy. Each button entry carries its own string
 * and drawable resources.
 */
package se.soltador.app.screen.booking.checkout.checkoutconfirmation

import se.soltador.app.common.core.UiState
import se.soltador.app.screen.booking.checkout.common.model.CheckoutServiceSectionViewData
import se.soltador.app.screen.booking.checkout.common.model.ProductInfoData
import se.soltador.app.screen.booking.checkout.giftcard.model.GiftCard
import se.soltador.app.screen.booking.checkout.payment.DisplayablePaymentOption
import se.soltador.app.screen.onboarding.v2.OnboardingType
import se.soltador.design.mp.components.util.LoadingState
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import se.soltador.app.prod.R

/**
 * Only cancellationDate has a default (null), so every other field must be given when the state is
 * built. userActionLoadingStates is a Set, so a button is either loading or not and never appears
 * twice.
 */
data class CheckoutConfirmationUiState(
  val confirmedId: Int,
  val checkoutInfoType: CheckoutInfoType,
  val email: String,
  val productInfoData: ProductInfoData,
  val cancellationDate: String? = null,
  val usedPaymentOption: DisplayablePaymentOption?,
  val services: List<CheckoutServiceSectionViewData>,
  val giftCards: List<GiftCard>,
  val price: String?,
  val shouldDisplayPayTodayInfo: Boolean,
  val showCalendar: Boolean,
  val isFavorite: Boolean,
  val shareLinkInfo: ShareLinkInfo?,
  val shouldDisplayFavoriteButton: Boolean,
  val favoriteAdjusted: Boolean,
  val startCheckoutForBundle: Boolean,
  val startCheckoutEmployeePickerForBundle: Boolean,
  val hasError: Boolean,
  val onboardingType: OnboardingType?,
  val suggestedUserActions: List<CheckoutConfirmationButton>,
  val userActionLoadingStates: Set<CheckoutConfirmationButton>,
  override val loadingState: LoadingState,
) : UiState

/**
 * The confirmation screen's actions, each with its label and icon. BOOK_TIME and BOOK_AGAIN share
 * the calendar-plus icon and differ only in text.
 */
enum class CheckoutConfirmationButton(@StringRes val titleRes: Int, @DrawableRes val iconRes: Int) {
    /**
     * Declaration order sets each entry's ordinal, so reordering changes ordinal values and the
     * natural sort order of these buttons.
     */
    ADD_TO_CALENDAR(R.string.add_to_calendar, R.drawable.ic_calendar_check),
    ADD_TO_FAVORITES(R.string.checkout_completed_add_as_favorite, R.drawable.ic_heart),
    BOOK_TIME(R.string.checkout_book_time, R.drawable.ic_calendar_plus),
    SHOW_PUNCH_CARDS(R.string.checkout_show_punchcards, R.drawable.ic_punch_card),
    SHARE_WITH_FRIEND(R.string.generic_recommend_to_friend, R.drawable.ic_toolbar_share),
    BOOK_AGAIN(R.string.book_again, R.drawable.ic_calendar_plus),
    BOOKING_DETAILS(R.string.checkout_completed_show_booking_details, R.drawable.ic_calendar),
}
