/*
 * Holds the Compose state for a screen that lists either gift cards or wellness cards. It loads
 * cards through the repository, keeps only the requested card type and marks the codes passed in
 * as selected. It also counts cards per state and shows the ones that match the current state
 * filter. Each action reads the current state from the single MutableState and writes back a
 * modified copy, so fields that an action does not touch keep their values. Loading starts in
 * init, and onCreate, refresh, retry and removal reload through getCards.
 */
package se.soltador.app.screen.account.myaccount.v2.giftcardwellnesscard

import se.soltador.app.screen.common.util.AddCardMessageCode
import se.soltador.app.screen.account.myaccount.giftcardwellnesscard.GiftCardWellnessCardOrigin
import se.soltador.app.screen.account.myaccount.giftcardwellnesscard.GiftCardWellnessCardType
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import se.soltador.app.DependencyProvider
import se.soltador.app.common.core.utils.suspendExponentialBackoffCall
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.repository.giftcardwellnesscard.GiftCardWellnessCardRepository
import se.soltador.app.retrofit.api.booking.RawGiftCardType
import se.soltador.app.retrofit.api.giftcardwellnesscard.GiftCardWellnessCardState
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.screen.account.myaccount.network.ProfileRepository
import se.soltador.app.utils.AddCustomTabAnimation
import se.soltador.design.mp.components.util.LoadingState

/**
 * selectedCards holds card codes; a card whose code is in this set gets selected = true, and in
 * checkout it is listed ahead of the others.
 */
internal class GiftCardWellnessCardViewModel(
    origin: GiftCardWellnessCardOrigin,
    employeeId: Int?,
    placeId: Int?,
    cardType: GiftCardWellnessCardType,
    private val selectedCards: Set<String>,
) : ViewModel() {
    private val repository = GiftCardWellnessCardRepository()
    private val profileRepository = ProfileRepository()

    /**
     * The screen starts in INITIAL_LOADING with the VALID filter and empty lists until the first
     * getCards result is written.
     */
    private val uiState: MutableState<GiftCardWellnessCardUiState> = mutableStateOf(
        GiftCardWellnessCardUiState(
            origin = origin,
            employeeId = employeeId,
            placeId = placeId,
            cardType = cardType,
            hasError = false,
            snackBarMessage = null,
            cardToRemove = null,
            stateFilter = GiftCardWellnessCardState.VALID,
            cards = emptyList(),
            filteredCards = emptyList(),
            validCardsCount = 0,
            usedCardsCount = 0,
            expiredCardsCount = 0,
            navigateBookTime = null,
            navigateToSearchPage = null,
            openLink = null,
            loadingState = LoadingState.INITIAL_LOADING,
        )
    )

    init {
        val analyticsManager: AnalyticsManager = DependencyProvider.provideAnalyticsManager()

        // The analytics screen depends on both card type and origin, giving four cases; for
        // example, a wellness card opened from CHECKOUT logs CHECKOUT_WELLNESS_CARD.
        val screen = when (cardType) {
            GiftCardWellnessCardType.GIFT_CARD -> if (origin == GiftCardWellnessCardOrigin.CHECKOUT) {
                Analytic.Screen.CHECKOUT_GIFT_CARD
            } else {
                Analytic.Screen.MY_GIFT_CARD
            }

            GiftCardWellnessCardType.WELLNESS_CARD -> if (origin == GiftCardWellnessCardOrigin.CHECKOUT) {
                Analytic.Screen.CHECKOUT_WELLNESS_CARD
            } else {
                Analytic.Screen.MY_WELLNESS_CARD
            }
        }

        val analytics = GiftCardWellnessCardAnalytics(
            manager = analyticsManager,
            screen = screen,
        )

        // The screen event is logged here, so it happens once per ViewModel instance and not on
        // each onCreate.
        analyticsManager.logScreenEvent(Analytic.Event.SCREEN_SHOWN, analytics.getScreen())

        viewModelScope.launch {
            setUiState(getCards())
        }
    }

    /**
     * Builds and returns a new state but does not set it, so each caller decides when to write it.
     * It reads employeeId, placeId, cardType, origin and stateFilter from the state at call time.
     * Any result other than Success keeps the old cards and sets hasError.
     */
    private suspend fun getCards(): GiftCardWellnessCardUiState {
        val cardsResult = suspendExponentialBackoffCall(1_000) {
            repository.service.getGiftCards(uiState.value.employeeId, uiState.value.placeId)
        }

        return when (cardsResult) {
            is NetworkResult.Success -> {
                val response = cardsResult.value

                // For example, on the wellness screen a response with types UGCW, X and Y keeps
                // only the UGCW card, while the gift card screen keeps X and Y.
                val cards = response
                    .filter { card ->
                        val type = when (card.type) {
                            // Any raw type other than UGCW counts as a gift card, so
                            // unknown types show on the gift card screen.
                            RawGiftCardType.UGCW -> GiftCardWellnessCardType.WELLNESS_CARD
                            else -> GiftCardWellnessCardType.GIFT_CARD
                        }

                        type == uiState.value.cardType
                    }
                    .map {
                        GiftCardWellnessCardPresentable(
                            code = it.code,
                            amount = it.amount,
                            type = it.type,
                            expiryDate = it.expiryDate,
                            amountLabel = it.amountLabel,
                            cardState = it.cardState,
                            place = it.place,
                            selected = selectedCards.contains(it.code),
                        )
                    }

                // In checkout, the cards already selected are listed first
                val filteredCards = if (uiState.value.origin == GiftCardWellnessCardOrigin.CHECKOUT) {
                    // sortedBy on a Boolean puts false before true, so selected cards come first,
                    // and the stable sort keeps the response order within each group. For example,
                    // with cards A, B and C where only B is selected, the order is B, A, C.
                    cards
                        .asSequence()
                        .filter { it.cardState == uiState.value.stateFilter }
                        .sortedBy { !selectedCards.contains(it.code) }
                        .toList()
                } else {
                    cards
                        .filter { it.cardState == uiState.value.stateFilter }
                }

                // The counts are taken from every card of this type, not from the filtered list,
                // so each state's count stays the same whichever filter is active.
                val validCardsCount = cards.count { it.cardState == GiftCardWellnessCardState.VALID }
                val usedCardsCount = cards.count { it.cardState == GiftCardWellnessCardState.USED }
                val expiredCardsCount = cards.count { it.cardState == GiftCardWellnessCardState.EXPIRED }

                // Copying the current state keeps fields such as snackBarMessage and cardToRemove.
                // After a removal, CARD_REMOVED survives the refresh.
                uiState.value.copy(
                    hasError = false,
                    cards = cards,
                    filteredCards = filteredCards,
                    validCardsCount = validCardsCount,
                    usedCardsCount = usedCardsCount,
                    expiredCardsCount = expiredCardsCount,
                    loadingState = LoadingState.NONE,
                )
            }

            else -> {
                // On failure, cards and filteredCards keep their previous values, so an already
                // loaded list stays in the state next to the error flag.
                uiState.value.copy(
                    hasError = true,
                    loadingState = LoadingState.NONE,
                )
            }
        }
    }

    fun getUiState(): GiftCardWellnessCardUiState = uiState.value
    fun setUiState(uiState: GiftCardWellnessCardUiState) {
        this.uiState.value = uiState
    }

    /**
     * Passing null sets cardToRemove to null.
     */
    fun setErrorMessage(code: String?) {
        // Only cardToRemove changes, and it is set to the given code; every other field, including
        // snackBarMessage, is copied unchanged.
        setUiState(
            getUiState().copy(
                cardToRemove = code
            )
        )
    }

    fun openLegalPage() {
        // The gift card type opens accountUrl and the wellness card type opens accountWebUrl.
        // Either one is stored as openLink with the TRANSLATE_LEFT animation for the UI to act on.
        val url = when (getUiState().cardType) {
            GiftCardWellnessCardType.GIFT_CARD -> profileRepository.accountUrl
            GiftCardWellnessCardType.WELLNESS_CARD -> profileRepository.accountWebUrl
        }
        setUiState(
            getUiState().copy(
                openLink = Pair(url, AddCustomTabAnimation.TRANSLATE_LEFT)
            )
        )
    }

    fun onCreate() {
        viewModelScope.launch {
            // With no cards loaded yet the screen shows INITIAL_LOADING; otherwise it uses
            // PULL_TO_REFRESH so the existing list stays visible during the reload.
            setUiState(
                uiState = getUiState().copy(
                    loadingState = if (getUiState().cards.isEmpty()) LoadingState.INITIAL_LOADING else LoadingState.PULL_TO_REFRESH,
                )
            )

            setUiState(
                uiState = getCards(),
            )
        }
    }

    fun pullToRefresh() {
        // Unlike onCreate, this does not change loadingState before the fetch.
        viewModelScope.launch {
            setUiState(
                uiState = getCards(),
            )
        }
    }

    fun tryAgain() {
        // Does the same as pullToRefresh: it fetches and writes the new state, with loadingState
        // staying as it is until getCards returns.
        viewModelScope.launch {
            setUiState(
                uiState = getCards(),
            )
        }
    }

    fun removeCard(code: String) {
        viewModelScope.launch {
            // loadingState is set before the delete request, so the screen shows progress for both
            // the delete and the reload that follows.
            setUiState(
                uiState = getUiState().copy(
                    loadingState = LoadingState.PULL_TO_REFRESH,
                )
            )

            val result = when (repository.service.deleteGiftCard(code)) {
                is NetworkResult.Success -> {
                    // The snackbar message is written before getCards runs, because getCards
                    // copies the current state and so carries CARD_REMOVED into the reloaded
                    // state.
                    setUiState(
                        uiState = getUiState().copy(
                            snackBarMessage = AddCardMessageCode.CARD_REMOVED,
                            loadingState = LoadingState.PULL_TO_REFRESH,
                        )
                    )

                    getCards()
                }

                else -> {
                    // On failure no reload happens: the card list stays as it is, a GENERIC
                    // snackbar is set and loading ends.
                    getUiState().copy(
                        snackBarMessage = AddCardMessageCode.GENERIC,
                        loadingState = LoadingState.NONE,
                    )
                }
            }

            setUiState(
                uiState = result,
            )
        }
    }

    fun filterCards(state: GiftCardWellnessCardState) {
        viewModelScope.launch {
            val cards = getUiState().cards
            // Filtering and ordering run on the IO dispatcher against a snapshot of the card list
            // taken before the switch.
            val result = withContext(Dispatchers.IO) {
                val filteredCards = cards.filter {
                    it.cardState == state
                }

                orderCards(filteredCards)
            }

            // The state is read again after the background work so that changes made in the
            // meantime, such as a finished reload, are not overwritten.
            val current = getUiState()
            setUiState(
                current.copy(
                    stateFilter = state,
                    filteredCards = if (current.cards === cards) result else orderCards(current.cards.filter { it.cardState == state }),
                )
            )
        }
    }

    /**
     * Uses the same selected-first ordering as getCards for CHECKOUT; for other origins the list
     * is returned unchanged.
     */
    private fun orderCards(cards: List<GiftCardWellnessCardPresentable>): List<GiftCardWellnessCardPresentable> =
        if (getUiState().origin == GiftCardWellnessCardOrigin.CHECKOUT) cards.sortedBy { !selectedCards.contains(it.code) } else cards
}
