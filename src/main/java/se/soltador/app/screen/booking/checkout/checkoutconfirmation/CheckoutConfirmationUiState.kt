package se.soltador.app.screen.booking.checkout.checkoutconfirmation

import se.soltador.app.common.core.UiState
import se.soltador.app.screen.booking.checkout.common.model.CheckoutServiceSectionViewData
import se.soltador.app.screen.booking.checkout.common.model.ProductInfoData
import se.soltador.app.screen.booking.checkout.giftcard.model.GiftCard
import se.soltador.app.screen.booking.checkout.payment.DisplayablePaymentOption
import se.soltador.app.screen.onboarding.v2.OnboardingType
import se.soltador.design.mp.components.util.LoadingState

/**
 * State of the checkout confirmation screen. cancellationDate defaults to null, and loadingState
 * is required by UiState. userActionLoadingStates is a Set, so each CheckoutConfirmationButton
 * appears at most once.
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
