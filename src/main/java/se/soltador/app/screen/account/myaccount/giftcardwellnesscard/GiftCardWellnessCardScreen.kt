/*
 * Shows the account screen that lists a user's gift or wellness cards, split into an active and an
 * inactive tab backed by a two-page horizontal pager. The screen reads one uiState from the view
 * model and hands user actions back to it as method references. One-shot requests carried in that
 * state (open a link, go to a place or to search, show a snackbar) are handled by LaunchedEffect
 * blocks, which act and then clear the field by writing a copy of the state back to the view
 * model. CardList picks each card's title, description and icon, and draws either a choose row or
 * a normal item with place and delete actions. Two small helpers built on the design system's
 * emptyState draw the error and empty views.
 */
package se.soltador.app.screen.account.myaccount.giftcardwellnesscard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import kotlinx.coroutines.launch
import se.soltador.app.common.model.PartialPlaceDetails
import se.soltador.app.prod.R
import se.soltador.app.screen.account.myaccount.giftcardwellnesscard.components.GiftCardItem
import se.soltador.app.screen.account.myaccount.giftcardwellnesscard.components.GiftCardWithAction
import se.soltador.app.screen.account.myaccount.giftcardwellnesscard.model.GiftCardState
import se.soltador.app.screen.booking.checkout.giftcard.model.GiftCardType
import se.soltador.app.screen.common.util.AddCardMessageCode
import se.soltador.app.utils.CustomTabUtils
import se.soltador.design.components.emptyState
import se.soltador.design.icons.Icons
import se.soltador.design.mp.components.SnackbarData
import se.soltador.design.mp.components.util.LoadingState
import se.soltador.design.theme.BokaTheme
import se.soltador.design.theme.BokaLazyColumn
import se.soltador.design.theme.ScrollScaffold

/**
 * A non-null onChooseCard puts both lists into choose mode, because `onChooseCard != null` is what
 * CardList receives as isChooseMode.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GiftCardWellnessCardScreen(
    viewModel: GiftCardWellnessCardViewModel,
    onAddCardClick: () -> Unit,
    navigateToPlacePage: (PartialPlaceDetails) -> Unit,
    navigateToSearchPage: (GiftCardWellnessCardType) -> Unit,
    onBackClick: () -> Unit,
    onChooseCard: ((String) -> Unit)?,
    showSnackbar: (SnackbarData) -> Unit
) {
    // Read once per composition; the effects below clear one-shot fields by assigning copies of
    // viewModel.uiState.
    val uiState = viewModel.uiState
    val context = LocalContext.current
    val cardType = uiState.cardType
    val addCardMessageCode = uiState.snackBarMessage
    // The label is a string resource id; the lowercase form fills the add-card button text and the
    // delete dialog.
    val cardTypeName = stringResource(cardType.label)
    val cardTypeNameLowercase = cardTypeName.lowercase()
    val coroutineScope = rememberCoroutineScope()
    // The page count is fixed at 2 to match the two tab titles: page 0 shows active cards and page
    // 1 inactive ones.
    val pagerState = rememberPagerState { 2 }
    // Each tab gets its own list state, so it keeps its own scroll position and tapping the
    // current tab can scroll just that list.
    val activeListState = rememberLazyListState()
    val inactiveListState = rememberLazyListState()

    ScrollScaffold(
        scrollState = null,
        topBar = {
            Column {
                TopAppBar(
                    title = { Text(cardTypeName) },
                    navigationIcon = {
                        IconButton(onClick = onBackClick) {
                            Icon(painterResource(Icons.Arrows.back), contentDescription = null)
                        }
                    },
                    actions = {
                        TextButton(onClick = onAddCardClick) {
                            Text(stringResource(R.string.gift_card_wellness_card_add_card, cardTypeNameLowercase))
                        }
                    }
                )
                // The selected tab follows pagerState.currentPage, so swiping the pager also moves
                // the tab indicator.
                TabRow(selectedTabIndex = pagerState.currentPage) {
                    listOf(
                        R.string.gift_card_wellness_card_tab_active,
                        R.string.gift_card_wellness_card_tab_inactive
                    ).forEachIndexed { index, tabTitle ->
                        Tab(
                            selected = pagerState.currentPage == index,
                            onClick = {
                                coroutineScope.launch {
                                    coroutineScope.launch {
                                        // Re-selecting the current tab scrolls its list back to the top.
                                        if (index == pagerState.currentPage) {
                                            // The index maps to the list state of the same page;
                                            // any other index gives null, and the safe call then
                                            // skips scrolling.
                                            val listState = when (index) {
                                                0 -> activeListState
                                                1 -> inactiveListState
                                                else -> null
                                            }
                                            listState?.animateScrollToItem(0)
                                        } else {
                                            // Animates to the tapped page; the currentPage change
                                            // then updates the TabRow selection.
                                            pagerState.animateScrollToPage(index)
                                        }
                                    }
                                }
                            },
                            text = { Text(stringResource(tabTitle)) }
                        )
                    }
                }
            }
        },
        content = {
            if (uiState.loadingState == LoadingState.ERROR) {
                // An error state replaces the whole pager, pull-to-refresh included; the only way
                // back from here is the retry button calling tryAgain.
                GiftCardWellnessErrorContent(viewModel::tryAgain, Modifier.fillMaxSize())
            } else {
                // The refresh indicator shows only for PULL_TO_REFRESH. INITIAL_LOADING is drawn
                // by CardList's own spinner instead, so a first load doesn't show the pull
                // indicator.
                PullToRefreshBox(
                    isRefreshing = uiState.loadingState == LoadingState.PULL_TO_REFRESH,
                    onRefresh = viewModel::pullToRefresh
                ) {
                    // Both pages get the same callbacks; they differ only in the card list, the
                    // empty-state texts and the list state.
                    HorizontalPager(state = pagerState) { page ->
                        if (page == 0) {
                            CardList(
                                uiState.activeCards,
                                uiState.loadingState,
                                cardTypeName,
                                onChooseCard != null,
                                stringResource(R.string.gift_card_wellness_card_empty_active_title, cardTypeName) to
                                    stringResource(R.string.gift_card_wellness_card_empty_active_description),
                                uiState.cardType,
                                onChooseCard,
                                viewModel::onBuyCardClicked,
                                viewModel::setPlaceDetails,
                                viewModel::onDeleteClicked,
                                onAddCardClick,
                                activeListState
                            )
                        } else {
                            CardList(
                                uiState.inactiveCards,
                                uiState.loadingState,
                                cardTypeName,
                                onChooseCard != null,
                                stringResource(R.string.gift_card_wellness_card_empty_inactive_title, cardTypeName) to
                                    stringResource(R.string.gift_card_wellness_card_empty_inactive_description),
                                uiState.cardType,
                                onChooseCard,
                                viewModel::onBuyCardClicked,
                                viewModel::setPlaceDetails,
                                viewModel::onDeleteClicked,
                                onAddCardClick,
                                inactiveListState
                            )
                        }
                    }
                }
            }
        }
    )

    // Keyed on openLink. The field is cleared before the URL opens, using the pair's first and
    // second values. The clear changes the key to null, and the effect that restarts finds nothing
    // to do.
    LaunchedEffect(uiState.openLink) {
        val openLink = uiState.openLink
        if (openLink != null) {
            viewModel.uiState = viewModel.uiState.copy(openLink = null)
            CustomTabUtils.openUrl(context, openLink.first, openLink.second)
        }
    }

    // Navigates first and then clears the field. As with the link effect, the key change to null
    // restarts the effect, which then exits without navigating again.
    LaunchedEffect(uiState.navigateToPlacePage) {
        val place = uiState.navigateToPlacePage
        if (place != null) {
            navigateToPlacePage.invoke(place)
            viewModel.uiState = viewModel.uiState.copy(navigateToPlacePage = null)
        }
    }

    // Same consume-then-clear pattern for a pending search request, passing the card type to
    // search for.
    LaunchedEffect(uiState.navigateToSearchPage) {
        val searchCardType = uiState.navigateToSearchPage
        if (searchCardType != null) {
            navigateToSearchPage.invoke(searchCardType)
            viewModel.uiState = viewModel.uiState.copy(navigateToSearchPage = null)
        }
    }

    // The dialog stays composed while cardToRemove is non-null. Confirming passes that card to
    // deleteCard, and dismissing calls dismissDialog.
    if (uiState.cardToRemove != null) {
        ConfirmDeleteGiftCardDialog(
            cardTypeNameLowercase,
            { viewModel.deleteCard(uiState.cardToRemove) },
            viewModel::dismissDialog
        )
    }

    // The effect is only in composition while a message is pending. Clearing the message removes
    // it, so a later message with the same code enters composition again and is shown.
    if (addCardMessageCode != null) {
        LaunchedEffect(addCardMessageCode) {
            // Only CARD_REMOVED's text takes a format argument, a description of the current card
            // type. For a wellness card, the filters_wellness_card_description string is put into
            // the removal message; every other code is formatted with no arguments.
            val message = if (addCardMessageCode == AddCardMessageCode.CARD_REMOVED) {
                val cardTypeDescription = when (uiState.cardType) {
                    GiftCardWellnessCardType.GIFT_CARD ->
                        context.getString(R.string.filters_gift_card_description)
                    GiftCardWellnessCardType.WELLNESS_CARD ->
                        context.getString(R.string.filters_wellness_card_description)
                }
                context.getString(addCardMessageCode.message, cardTypeDescription)
            } else {
                context.getString(addCardMessageCode.message)
            }
            showSnackbar(SnackbarData(message))
            // Cleared after showing, so the same snackbar isn't shown again on the next
            // composition.
            viewModel.uiState = viewModel.uiState.copy(snackBarMessage = null)
        }
    }

    // LifecycleEventEffect's observer also receives catch-up events when it is added. So
    // onViewCreated runs when the screen enters composition under an already-created lifecycle,
    // not only at the real ON_CREATE.
    LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
        viewModel.onViewCreated()
    }
}

/**
 * Builds one tab's list. cardTypeName is used in titles and labels, while cardType only reaches
 * the empty-state helper.
 */
@Composable
fun CardList(
    cards: List<GiftCardPresentable>,
    loadingState: LoadingState,
    cardTypeName: String,
    isChooseMode: Boolean,
    emptyStateTexts: Pair<String, String>,
    cardType: GiftCardWellnessCardType,
    onChooseCard: ((String) -> Unit)?,
    onBuyCardClick: () -> Unit,
    onPlaceClick: (PartialPlaceDetails?) -> Unit,
    onDeleteClick: (String) -> Unit,
    onAddCardClick: () -> Unit,
    listState: LazyListState
) {
    val cardTypeNameLowercase = cardTypeName.lowercase()
    // Only the first load swaps the list for a spinner; during pull-to-refresh the existing cards
    // stay visible.
    val isInitialLoading = loadingState == LoadingState.INITIAL_LOADING
    val padding = BokaTheme.spacing.medium
    // The list's own pull-to-refresh is off because the outer PullToRefreshBox handles the refresh
    // gesture for both pages.
    BokaLazyColumn(
        state = listState,
        contentPadding = PaddingValues(vertical = BokaTheme.spacing.medium),
        pullToRefreshEnabled = false,
        verticalArrangement = Arrangement.spacedBy(padding),
        loadingContent = { CircularProgressIndicator() },
        isLoading = isInitialLoading,
        content = {
            items(cards) { card ->
                val place = card.place
                val state = card.state
                val type = card.type
                // Only a UNIVERSAL card with no place gets the formatted gift-card title; every
                // other card is titled with the plain card type name.
                val title = if (place == null && type == GiftCardType.UNIVERSAL) {
                    stringResource(R.string.gift_card_wellness_card_gift_card_title, cardTypeName)
                } else {
                    cardTypeName
                }
                // Checked in this order: a linked place's name wins, then the WELLNESS or
                // UNIVERSAL description. For example, a VALUE card with no place falls through to
                // the card type name.
                val description = if (place != null) {
                    stringResource(R.string.bookings_card_place_text, place.name)
                } else if (type == GiftCardType.WELLNESS) {
                    stringResource(R.string.gift_card_description_wellness)
                } else if (type == GiftCardType.UNIVERSAL) {
                    stringResource(R.string.gift_card_description_universal)
                } else {
                    cardTypeName
                }
                // Icon order: the place icon first, then universal, wellness and value icons, and
                // a placeholder shape for any other type.
                val icon = if (place != null) {
                    Icons.PaymentMethods.placeGiftCard
                } else if (type == GiftCardType.UNIVERSAL) {
                    Icons.PaymentMethods.universalGiftCard
                } else if (type == GiftCardType.WELLNESS) {
                    Icons.PaymentMethods.wellnessCard
                } else if (type == GiftCardType.VALUE) {
                    Icons.PaymentMethods.valueCard
                } else {
                    Icons.Shapes.placeholder
                }
                // Uses the place's icon slug when a place exists, otherwise the fixed "soltador"
                // slug.
                val placeSlug = if (place != null) place.icon else "soltador"
                // In choose mode the row shows a choose label and the card's selected flag instead
                // of place and delete actions.
                if (isChooseMode) {
                    val chooseLabel = stringResource(R.string.gift_card_choose_label, cardTypeNameLowercase)
                    // When no callback is supplied, onChoose stays null rather than a lambda that
                    // does nothing.
                    val onChoose: (() -> Unit)? = if (onChooseCard == null) {
                        null
                    } else {
                        { onChooseCard(card.code) }
                    }
                    GiftCardWithAction(
                        icon,
                        title,
                        card.amountLabel,
                        card.code,
                        description,
                        placeSlug,
                        state,
                        card.selected,
                        chooseLabel,
                        onChoose,
                        Modifier.fillMaxWidth().padding(horizontal = padding)
                    )
                } else {
                    // The place tap is only wired up for GiftCardState.Valid cards; other states
                    // get a null click handler.
                    val onPlaceCardClick = { onPlaceClick(card.place) }
                    GiftCardItem(
                        icon,
                        title,
                        card.amountLabel,
                        card.code,
                        description,
                        placeSlug,
                        state,
                        Modifier.fillMaxWidth().padding(horizontal = padding),
                        if (state is GiftCardState.Valid) onPlaceCardClick else null,
                        { onDeleteClick(card.code) }
                    )
                }
            }
            if (cards.isEmpty()) {
                item {
                    GiftCardWellnessEmptyContent(
                        emptyStateTexts.first,
                        emptyStateTexts.second,
                        cardType,
                        onAddCardClick,
                        onBuyCardClick,
                        Modifier.fillMaxWidth()
                    )
                }
            }
        }
    )
}

/**
 * Error view with a generic message and a retry button that calls onRetry.
 */
@Composable
fun GiftCardWellnessErrorContent(
    onRetry: () -> Unit,
    modifier: Modifier
) {
    emptyState(
        stringResource(R.string.oops),
        stringResource(R.string.generic_error_message_try_again),
        modifier
    ) {
        Button(onClick = onRetry) {
            Text(stringResource(R.string.try_again))
        }
    }
}

/**
 * Empty view with add and buy buttons.
 */
@Composable
fun GiftCardWellnessEmptyContent(
    title: String,
    description: String,
    cardType: GiftCardWellnessCardType,
    onAddCardClick: () -> Unit,
    onBuyCardClick: () -> Unit,
    modifier: Modifier
) {
    // The lowercase label is taken from cardType here rather than from the caller's cardTypeName;
    // it fills the add and buy button texts.
    val cardTypeName = stringResource(cardType.label).lowercase()
    emptyState(title, description, modifier) {
        Column(verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.medium)) {
            Button(onClick = onAddCardClick) {
                Text(stringResource(R.string.gift_card_wellness_card_add_card, cardTypeName))
            }
            Button(onClick = onBuyCardClick) {
                Text(stringResource(R.string.gift_card_wellness_card_buy_card, cardTypeName))
            }
        }
    }
}
