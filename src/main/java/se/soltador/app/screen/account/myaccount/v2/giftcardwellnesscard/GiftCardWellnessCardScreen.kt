/*
 * Renders a list of gift cards or wellness cards from the view model's UI state. It shows a
 * pull-to-refresh list with a header, loading content and the card items. A sliding empty state
 * appears at the bottom when the selected filter has no cards. One-shot fields in the state (a
 * link, two navigation targets, a snackbar message) are each handled by an effect that acts once
 * and then writes back a copy with that field set to null. A confirmation dialog appears while a
 * card is marked for removal, and a refresh starts when the lifecycle reports ON_CREATE.
 */
package se.soltador.app.screen.account.myaccount.v2.giftcardwellnesscard

import se.soltador.app.screen.account.myaccount.giftcardwellnesscard.GiftCardWellnessCardType
import android.content.Intent
import android.net.Uri
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import se.soltador.app.prod.R
import se.soltador.app.retrofit.api.giftcardwellnesscard.GiftCardWellnessCardState
import se.soltador.design.components.ActionButtonSize
import se.soltador.design.components.BDDialog
import se.soltador.design.components.BDDialogButton
import se.soltador.design.components.BDDialogFooterData
import se.soltador.design.components.EmptyState
import se.soltador.design.components.EmptyStateWithAction
import se.soltador.design.components.scaffold.PullToRefreshListScaffoldWithHeader
import se.soltador.design.theme.BDTheme

@Composable
internal fun GiftCardWellnessCardScreen(
    model: GiftCardWellnessCardViewModel,
    onAddCard: () -> Unit,
    navigateToBookTime: (String) -> Unit,
    navigateToSearchPage: (String) -> Unit,
    onBack: () -> Unit,
    onRemoveCardNavigate: ((cardId: String) -> Unit)?,
    showSnackbar: (message: String) -> Unit
) {
    // Read once per composition; the effects below clear their field by copying this snapshot,
    // while the dialog's dismiss reads the model again when clicked.
    val state = model.getUiState()
    val context = LocalContext.current

    Box(Modifier.fillMaxSize()) {

        // The same refresh function is called by the pull gesture and by the ON_CREATE effect at
        // the end.
        val refresh = model::pullToRefresh
        val loadingState = state.loadingState
        PullToRefreshListScaffoldWithHeader(
            header = {
                GiftCardWellnessCardHeader(state.cardType, onBack)
            },
            refresh = refresh,
            contentPadding = PaddingValues(vertical = BDTheme.spacing.contentPadding),
            verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.contentPadding),
            state = loadingState,
            loadingContent = {
                GiftCardWellnessCardLoading()
            },
            content = {
                giftCardWellnessCardItems(state, model, onRemoveCardNavigate, onAddCard)
            }
        )

        // Empty
        AnimatedVisibility(
            visible = !state.isLoading && state.filteredCards.isEmpty(),
            modifier = Modifier.align(Alignment.BottomCenter).navigationBarsPadding(),
            enter = slideInVertically { it },
            exit = slideOutVertically { it }
        ) {
            // Stays hidden while loading, and shows only when the selected filter has no cards.
            // `onBuyClick` is null here, so only the add button appears.
            EmptyState(state.cardType, state.stateFilter, onAddCard, null)
        }

        // Navigation
        LaunchedEffect(state.openLink) {
            // Keyed on the link, so the effect reruns only when it changes; clearing it after
            // starting the viewer makes each link open once, and the rerun with null does nothing.
            state.openLink?.let { link ->
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
                model.setUiState(state.copy(openLink = null))
            }
        }

        // Same consume-then-clear pattern: the place id goes to navigation once, then is nulled so
        // re-entering composition does not navigate again.
        LaunchedEffect(state.navigateBookTime) {
            state.navigateBookTime?.let { placeId ->
                navigateToBookTime(placeId)
                model.setUiState(state.copy(navigateBookTime = null))
            }
        }

        // Clears the field the same way after navigating, so a given place id leads to one
        // navigation.
        LaunchedEffect(state.navigateToSearchPage) {
            state.navigateToSearchPage?.let { placeId ->
                navigateToSearchPage(placeId)
                model.setUiState(state.copy(navigateToSearchPage = null))
            }
        }


        // The dialog stays on screen as long as a card is marked; WELLNESS_CARD picks the wellness
        // strings, and any other type gets the gift card strings.
        if (state.cardToRemove != null) {
            val title =
                if (state.cardType == GiftCardWellnessCardType.WELLNESS_CARD) R.string.remove_wellness_card_title else R.string.remove_gift_card_title
            val text =
                if (state.cardType == GiftCardWellnessCardType.WELLNESS_CARD) R.string.remove_wellness_card_text else R.string.remove_gift_card_text
            // The remove button calls onConfirm and then onDismiss, so removal is requested before
            // cardToRemove is cleared and the dialog closes.
            RemoveCardDialog(
                title = title,
                text = text,
                onConfirm = {
                    model.removeCard(state.cardToRemove)
                },
                onDismiss = {
                    model.setUiState(model.getUiState().copy(cardToRemove = null))
                }
            )
        }

        // Snackbar
        state.snackBarMessage?.let { snackbarMessage ->
            LaunchedEffect(snackbarMessage) {
                // The message is converted with the current context; it is then cleared, which
                // removes this effect from composition until a new message arrives.
                state.snackBarMessage?.let { message ->
                    showSnackbar(message.asString(context))
                }
                model.setUiState(state.copy(snackBarMessage = null))
            }
        }

        // Starts a load when this event is reported, so the list is fetched without a manual pull.
        LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
            model.pullToRefresh()
        }
    }
}


/**
 * Generic error content whose single button runs onTryAgain.
 */
@Composable
private fun ErrorState(
    onTryAgain: () -> Unit
) {
    EmptyState(
        title = stringResource(R.string.oops),
        text = stringResource(R.string.generic_error_message_try_again),
        icon = R.drawable.ic_something_went_wrong_empty_state,
        action = EmptyStateWithAction(
            stringResource(R.string.try_again),
            onTryAgain
        )
    )
}


/**
 * Builds the empty message from the card type and the selected filter; each action appears only
 * when its callback is non-null. Example: GIFT_CARD with USED gives the title
 * gift_card_empty_title filled with the lowercased consumed label, and the text
 * gift_card_empty_message_consumed.
 */
@Composable
private fun EmptyState(
    type: GiftCardWellnessCardType,
    state: GiftCardWellnessCardState,
    onAddClick: (() -> Unit)?,
    onBuyClick: (() -> Unit)?,
) {

    // Null when onAddClick is null, so EmptyState then gets no add action.
    val addAction = onAddClick?.let { onClick ->
        val label = when (type) {
            GiftCardWellnessCardType.GIFT_CARD -> R.string.add_gift_card
            GiftCardWellnessCardType.WELLNESS_CARD -> R.string.add_wellness_card
        }
        EmptyStateWithAction(
            stringResource(label),
            onClick
        )
    }

    // Null when onBuyClick is null, so EmptyState then gets no second action.
    val buyAction = onBuyClick?.let { onClick ->
        val label = when (type) {
            GiftCardWellnessCardType.GIFT_CARD -> R.string.buy_gift_cards
            GiftCardWellnessCardType.WELLNESS_CARD -> R.string.buy_wellness_card
        }
        EmptyStateWithAction(
            stringResource(label),
            onClick
        )
    }

    // Lowercased so the state word can sit inside the title template instead of starting it.
    val cardState = when (state) {
        GiftCardWellnessCardState.VALID -> stringResource(R.string.gift_card_wellness_card_valid)
        GiftCardWellnessCardState.USED -> stringResource(R.string.gift_card_wellness_card_consumed)
        GiftCardWellnessCardState.EXPIRED -> stringResource(R.string.gift_card_wellness_card_expired)
    }.lowercase()
    val emptyTitle = when (type) {
        GiftCardWellnessCardType.GIFT_CARD -> stringResource(R.string.gift_card_empty_title, cardState)
        GiftCardWellnessCardType.WELLNESS_CARD -> stringResource(R.string.wellness_card_empty_title, cardState)
    }
    // Chosen first by state and then by type, so each of the six combinations has its own text
    // resource.
    val emptyText = when (state) {
        GiftCardWellnessCardState.VALID -> when (type) {
            GiftCardWellnessCardType.GIFT_CARD -> R.string.gift_card_empty_message_valid
            GiftCardWellnessCardType.WELLNESS_CARD -> R.string.wellness_card_empty_message_valid
        }

        GiftCardWellnessCardState.USED -> when (type) {
            GiftCardWellnessCardType.GIFT_CARD -> R.string.gift_card_empty_message_consumed
            GiftCardWellnessCardType.WELLNESS_CARD -> R.string.wellness_card_empty_message_consumed
        }

        GiftCardWellnessCardState.EXPIRED -> when (type) {
            GiftCardWellnessCardType.GIFT_CARD -> R.string.gift_card_empty_message_expired
            GiftCardWellnessCardType.WELLNESS_CARD -> R.string.wellness_card_empty_message_expired
        }
    }

    EmptyState(
        title = emptyTitle,
        text = stringResource(emptyText),
        action = addAction,
        action2 = buyAction,
        icon = R.drawable.ic_bundles_empty_state,
        actionButtonSize = ActionButtonSize.MEDIUM,
    )
}

/**
 * Both cancel and dismissing the dialog call onDismiss and leave the card in place; only the
 * remove button calls onConfirm.
 */
@Composable
private fun RemoveCardDialog(
    @StringRes title: Int,
    @StringRes text: Int,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    val cancel = BDDialogButton(
        stringResource(R.string.cancel),
        onClick = onDismiss
    )
    val remove = BDDialogButton(
        stringResource(R.string.gift_card_wellness_card_remove_card_positive),
        onClick = {
            onConfirm()
            onDismiss()
        }
    )

    BDDialog(
        header = stringResource(title),
        body = stringResource(text),
        footer = BDDialogFooterData(
            horizontalButton1 = cancel,
            horizontalButton2 = remove
        ),
        onDismiss = onDismiss
    )
}
