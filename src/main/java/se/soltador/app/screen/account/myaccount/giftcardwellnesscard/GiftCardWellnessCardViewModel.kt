/*
 * Drives a screen that lists the user's gift cards or wellness cards. It fetches the cards through
 * the repository and maps them to presentables. It splits them into active (valid) and inactive
 * lists, putting selected cards first only when the screen is opened from checkout. All screen
 * data lives in one Compose state value that is replaced with copies. Deletion runs as
 * onDeleteClicked, then deleteCard, then deleteGiftCard, which reloads the list on success.
 * Navigation and link fields are set as values for the UI to act on.
 */
package se.soltador.app.screen.account.myaccount.giftcardwellnesscard

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import se.soltador.app.DependencyProvider
import se.soltador.app.common.core.utils.workAtLeast
import se.soltador.app.common.general.string.StringProvider
import se.soltador.app.common.general.string.provider
import se.soltador.app.common.model.PartialPlaceDetails
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.prod.R
import se.soltador.app.repository.giftcardwellnesscard.GiftCardWellnessCardRepository
import se.soltador.app.retrofit.api.booking.UserGiftCard
import se.soltador.app.retrofit.api.giftcardwellnesscard.GiftCardWellnessCardState
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.screen.account.myaccount.giftcardwellnesscard.model.GiftCardState
import se.soltador.app.screen.account.myaccount.profile.network.ProfileRepository
import se.soltador.app.screen.booking.checkout.giftcard.toGiftCardType
import se.soltador.app.screen.common.util.AddCardMessageCode
import se.soltador.app.utils.AddCustomTabAnimation
import se.soltador.app.utils.RequestUtils
import se.soltador.design.components.tabs.TabConfig
import se.soltador.design.mp.components.util.LoadingState

/**
 * selectedCards holds card codes; each loaded card whose code is in this set is flagged selected.
 */
class GiftCardWellnessCardViewModel(
    origin: GiftCardWellnessCardOrigin,
    employeeId: Int?,
    placeId: Int?,
    cardType: GiftCardWellnessCardType,
    private val selectedCards: Set<String>,
    private val repository: GiftCardWellnessCardRepository = GiftCardWellnessCardRepository(),
    private val profileRepository: ProfileRepository = ProfileRepository(),
    private val stringProvider: StringProvider = provider,
    analyticsManager: AnalyticsManager = DependencyProvider.provideAnalyticsManager(),
): ViewModel() {

    /**
     * Starts in INITIAL_LOADING with empty lists, so the screen shows its first-load state until a
     * load started by onViewCreated replaces it.
     */
    private val _uiState = mutableStateOf(
        GiftCardWellnessCardUiState(
            origin = origin,
            employeeId = employeeId,
            placeId = placeId,
            cardType = cardType,
            hasError = false,
            snackBarMessage = null,
            cardToRemove = null,
            tabs = arrayOf(
                TabConfig(
                    0, 0, stringProvider.getString(R.string.generic_active)
                ),
                TabConfig(
                    1, 0, stringProvider.getString(R.string.generic_inactive)
                )
            ).toList(),
            activeCards = emptyList(),
            inactiveCards = emptyList(),
            navigateToPlacePage = null,
            navigateToSearchPage = null,
            openLink = null,
            loadingState = LoadingState.INITIAL_LOADING
        )
    )

    /**
     * Reads and writes go through the same Compose state as _uiState, so either path triggers
     * recomposition.
     */
    var uiState: GiftCardWellnessCardUiState
        get() = _uiState.value
        set(value) { _uiState.value = value }

    init {
        // The screen comes from two choices. For example, a gift card opened from checkout gives
        // CHECKOUT_GIFT_CARD, and a wellness card opened elsewhere gives MY_WELLNESS_CARD.
        val screen = if (cardType == GiftCardWellnessCardType.GIFT_CARD) {
            if (origin == GiftCardWellnessCardOrigin.CHECKOUT) {
                Analytic.Screen.CHECKOUT_GIFT_CARD
            } else {
                Analytic.Screen.MY_GIFT_CARD
            }
        } else {
            if (origin == GiftCardWellnessCardOrigin.CHECKOUT) {
                Analytic.Screen.CHECKOUT_WELLNESS_CARD
            } else {
                Analytic.Screen.MY_WELLNESS_CARD
            }
        }

        val giftCardWellnessCardAnalytics = GiftCardWellnessCardAnalytics(
            analyticsManager,
            screen
        )

        // Runs in init, so the screen event is logged once per ViewModel instance.
        analyticsManager.logScreenEvent(
            Analytic.Event.SCREEN_SHOWN,
            giftCardWellnessCardAnalytics.getScreen()
        )
    }

    /**
     * Returns the new state without storing it; the callers assign it. The request uses the
     * employee, place and card type held in the current state.
     */
    suspend fun getCards(): GiftCardWellnessCardUiState =
        when (val response = workAtLeast(1000L) {
            repository.getCards(
                _uiState.value.employeeId,
                _uiState.value.placeId,
                _uiState.value.cardType
            )
        }) {
            is NetworkResult.Success<List<UserGiftCard>> -> {
                // A USED card becomes Empty. Every state keeps the card's expiry date.
                val cards = response.value.map { userCard ->
                    val cardState = when (userCard.cardState) {
                        GiftCardWellnessCardState.VALID -> GiftCardState.Valid(userCard.expiryDate)
                        GiftCardWellnessCardState.USED -> GiftCardState.Empty(userCard.expiryDate)
                        GiftCardWellnessCardState.EXPIRED -> GiftCardState.Expired(
                            userCard.expiryDate
                        )
                    }

                    GiftCardPresentable(
                        code = userCard.code,
                        amount = userCard.amount,
                        amountLabel = userCard.amountLabel,
                        state = cardState,
                        type = userCard.type.toGiftCardType(),
                        place = userCard.place?.toPartialPlaceDetails(),
                        selected = selectedCards.contains(userCard.code)
                    )
                }

                // Selected cards come first
                val selectedFirst = compareBy<GiftCardPresentable> {
                    // Sorting is by this boolean, and false comes before true, so selected cards
                    // lead. The sort is stable, so server order holds within each group. For
                    // example, A, B, C with B selected becomes B, A, C.
                    !selectedCards.contains(it.code)
                }
                // partition puts Valid cards in first and the rest in second; copy swaps in the
                // sorted version of each half.
                val cardsList = cards.partition { it.state is GiftCardState.Valid }.let {
                    it.copy(
                        it.first.sortedWith(selectedFirst).toList(),
                        it.second.sortedWith(selectedFirst).toList()
                    )
                }

                // The copy is taken after the request returns, so fields changed during the wait,
                // such as cardToRemove or snackBarMessage, are kept. Outside checkout, both lists
                // keep the server order with no selected-first sort.
                _uiState.value.copy(
                    hasError = false,
                    loadingState = LoadingState.NONE,
                    activeCards =
                    if (uiState.origin == GiftCardWellnessCardOrigin.CHECKOUT)
                        cardsList.first
                    else
                        cards.partition {
                            it.state is GiftCardState.Valid
                        }.first,
                    inactiveCards =
                    if (uiState.origin == GiftCardWellnessCardOrigin.CHECKOUT)
                        cardsList.second
                    else
                        cards.partition {
                            it.state is GiftCardState.Valid
                        }.second
                )
            }

            else -> _uiState.value.copy(hasError = true, loadingState = LoadingState.NONE)
        }

    fun onViewCreated() {
        // onViewCreated, pullToRefresh and tryAgain each start the same load. If several overlap,
        // the one that finishes last sets the state.
        viewModelScope.launch {
            _uiState.value = getCards()
        }
    }

    fun deleteGiftCard(cardId: String) {
        viewModelScope.launch {
            // Calls the repository's service directly rather than a repository method.
            val response = repository.service.deleteGiftCard(cardId)
            _uiState.value =
                if (response is NetworkResult.Success<*>) {
                    // This inner assignment shows the removal message and the refresh indicator at
                    // once while getCards runs. getCards never touches snackBarMessage, so
                    // CARD_REMOVED survives into the state it returns.
                    _uiState.value = _uiState.value.copy(
                        snackBarMessage = AddCardMessageCode.CARD_REMOVED,
                        loadingState = LoadingState.PULL_TO_REFRESH
                    )

                    getCards()
                } else {
                    // On failure the list is left as it was; loading stops and the generic message
                    // is shown.
                    _uiState.value.copy(
                        loadingState = LoadingState.NONE,
                        snackBarMessage = AddCardMessageCode.GENERIC
                    )
                }
        }
    }

    /** Marks the card for deletion; the screen asks for confirmation while one is marked. */
    fun onDeleteClicked(code: String) {
        uiState = uiState.copy(cardToRemove = code)
    }

    fun dismissDialog() {
        // Closes the confirmation without deleting anything.
        uiState = uiState.copy(cardToRemove = null)
    }

    /** Confirmed deletion: the dialog closes and the refresh indicator shows while it runs. */
    fun deleteCard(code: String) {
        uiState = uiState.copy(cardToRemove = null, loadingState = LoadingState.PULL_TO_REFRESH)
        // Returns at once; the request and the reload run in a coroutine.
        deleteGiftCard(code)
    }

    fun pullToRefresh() {
        viewModelScope.launch {
            _uiState.value = getCards()
        }
    }

    fun tryAgain() {
        viewModelScope.launch {
            _uiState.value = getCards()
        }
    }

    fun setPlaceDetails(placeDetails: PartialPlaceDetails?) {
        _uiState.value =
            if (placeDetails != null) {
                _uiState.value.copy(
                    navigateToPlacePage = placeDetails
                )
            } else {
                _uiState.value.copy(
                    navigateToSearchPage = _uiState.value.cardType
                )
            }
    }

    fun onBuyCardClicked() {
        viewModelScope.launch {
            val state = _uiState.value
            val url = with(state) {
                // Both URLs use the stored server environment and the MY_ACCOUNT screen name,
                // whatever the screen's origin.
                when (cardType) {
                    GiftCardWellnessCardType.GIFT_CARD -> {
                        RequestUtils.getUniversalGiftCardURL(
                            profileRepository.preferenceManager.getServerEnvironment(),
                            Analytic.Screen.MY_ACCOUNT.screenName
                        )
                    }

                    GiftCardWellnessCardType.WELLNESS_CARD -> {
                        RequestUtils.getWellnessCardURL(
                            profileRepository.preferenceManager.getServerEnvironment(),
                            Analytic.Screen.MY_ACCOUNT.screenName
                        )
                    }
                }
            }

            // The UI receives the URL paired with the tab animation to use when opening it.
            _uiState.value = state.copy(openLink = url to AddCustomTabAnimation.TRANSLATE_LEFT)
        }
    }

}
