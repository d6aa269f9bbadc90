/*
 * Shows the add-card form inside a scrolling scaffold with a back header, and hands the form the
 * view model and its current state. When the view model reports a newly added card, the screen
 * passes that card on through onGiftCardAdded.
 */
package se.soltador.app.screen.booking.checkout.giftcard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.design.components.toolbar.AppHeaderWithNavigation
import se.soltador.design.components.toolbar.ToolbarNavigationType
import se.soltador.design.theme.BokaTheme
import se.soltador.design.theme.ScrollScaffold

@Composable
fun AddValueCardScreen(
    viewModel: AddValueCardViewModel,
    navigateBack: () -> Unit,
    onGiftCardAdded: (GiftCardActionResult.GiftCardAdded) -> Unit
) {
    val uiState = viewModel.uiState
    // The card type's display name goes to the form unchanged and, in lower case, into the header
    // title.
    val giftCardString = stringResource(uiState.giftCardType.nameRes())
    val textVariant = giftCardString.lowercase()

    ScrollScaffold(
        topBar = {
            AppHeaderWithNavigation(
                stringResource(R.string.gift_card_add_label, textVariant),
                ToolbarNavigationType.BACK,
                navigateBack
            )
        },
        verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.contentSpacing),
        contentPadding = PaddingValues(all = BokaTheme.spacing.contentSpacing)
    ) {
        AddValueCardScreenContent(
            giftCardString,
            uiState,
            textVariant,
            viewModel
        )
    }

    if (uiState.newlyAddedGiftCard != null) {
        // Keyed on Unit, so the callback runs once each time the card goes from null to non-null.
        // A different card arriving while one is already set does not run it again.
        LaunchedEffect(Unit) {
            onGiftCardAdded(uiState.newlyAddedGiftCard)
        }
    }
}
