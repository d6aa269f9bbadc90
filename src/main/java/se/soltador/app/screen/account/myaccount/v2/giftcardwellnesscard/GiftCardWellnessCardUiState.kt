/*
 * Holds the gift and wellness card screen's state as one immutable snapshot, so changes are made
 * with copy. It records where the screen was opened from, which card type it lists, the filter,
 * the full and filtered card lists and per-state counts. It also has nullable slots for a snackbar
 * message, a card to remove, navigation targets and a link with its custom tab animation, plus the
 * loadingState that UiState requires.
 */
package se.soltador.app.screen.account.myaccount.v2.giftcardwellnesscard

import se.soltador.app.screen.common.util.AddCardMessageCode
import se.soltador.app.screen.account.myaccount.giftcardwellnesscard.GiftCardWellnessCardOrigin
import se.soltador.app.screen.account.myaccount.giftcardwellnesscard.GiftCardWellnessCardType
import kotlin.Pair
import se.soltador.app.common.core.UiState
import se.soltador.app.common.model.PlacePreview
import se.soltador.app.retrofit.api.giftcardwellnesscard.GiftCardWellnessCardState
import se.soltador.app.utils.AddCustomTabAnimation
import se.soltador.design.mp.components.util.LoadingState

data class GiftCardWellnessCardUiState(
    val origin: GiftCardWellnessCardOrigin,
    val employeeId: Int?,
    val placeId: Int?,
    val cardType: GiftCardWellnessCardType,
    val hasError: Boolean,
    val snackBarMessage: AddCardMessageCode?,
    val cardToRemove: String?,
    val stateFilter: GiftCardWellnessCardState,
    val cards: List<GiftCardWellnessCardPresentable>,
    val filteredCards: List<GiftCardWellnessCardPresentable>,
    val validCardsCount: Int,
    val usedCardsCount: Int,
    val expiredCardsCount: Int,
    val navigateBookTime: PlacePreview?,
    val navigateToSearchPage: GiftCardWellnessCardType?,
    val openLink: Pair<String, AddCustomTabAnimation>?,
    override val loadingState: LoadingState
) : UiState
