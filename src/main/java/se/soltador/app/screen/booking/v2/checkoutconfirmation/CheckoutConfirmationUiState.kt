/*
 * Holds the snapshot that the checkout confirmation screen renders: booking times, the product
 * card, payment and gift card details, favorite and share state, one-shot navigation flags and the
 * onboarding overlay. The view model never mutates it and replaces it whole through copy.
 */
package se.soltador.app.screen.booking.v2.checkoutconfirmation

import java.time.LocalDateTime
import se.soltador.app.common.core.UiState
import se.soltador.app.screen.booking.v2.common.model.CheckoutServiceSectionViewData
import se.soltador.app.screen.booking.v2.components.ProductInfoData
import se.soltador.app.screen.booking.v2.giftcard.model.GiftCard
import se.soltador.app.screen.booking.v2.payment.DisplayablePaymentOption
import se.soltador.app.screen.onboarding.v2.OnboardingType
import se.soltador.design.mp.components.util.LoadingState

/**
 * Implements UiState by overriding loadingState. userActionLoadingStates marks, per button, which
 * suggested actions have a request in flight.
 */
internal data class CheckoutConfirmationUiState(
    val confirmedId: Int,
    val startTime: Long,
    val endTime: Long,
    val checkoutInfoType: CheckoutInfoType,
    val email: String,
    val productInfoData: ProductInfoData,
    val cancellationDate: LocalDateTime?,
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
