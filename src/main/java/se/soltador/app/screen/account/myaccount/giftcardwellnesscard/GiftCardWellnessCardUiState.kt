/*
 * Holds the state of the card list screen: which card kind is shown, the tabs, active and inactive
 * cards, error and snackbar state, and nullable fields for a pending place page, search page or
 * link to open.
 */
package se.soltador.app.screen.account.myaccount.giftcardwellnesscard

import se.soltador.app.common.core.UiState
import se.soltador.app.common.model.PartialPlaceDetails
import se.soltador.app.screen.common.util.AddCardMessageCode
import se.soltador.app.utils.AddCustomTabAnimation
import se.soltador.design.components.tabs.TabConfig
import se.soltador.design.mp.components.util.LoadingState

data class GiftCardWellnessCardUiState(
  val origin: GiftCardWellnessCardOrigin,
  val employeeId: Int?,
  val placeId: Int?,
  val cardType: GiftCardWellnessCardType,
  val hasError: Boolean,
  val snackBarMessage: AddCardMessageCode?,
  val cardToRemove: String?,
  val tabs: List<TabConfig>,
  val activeCards: List<GiftCardPresentable>,
  val inactiveCards: List<GiftCardPresentable>,
  val navigateToPlacePage: PartialPlaceDetails?,
  val navigateToSearchPage: GiftCardWellnessCardType?,
  val openLink: Pair<String, AddCustomTabAnimation>?,
  override val loadingState: LoadingState
) : UiState
