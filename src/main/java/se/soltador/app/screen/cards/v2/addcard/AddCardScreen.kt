/*
 * Renders the add-card screen as a close-button header over a scrolling body that shows a skeleton
 * during initial loading and the full content afterwards. The view model supplies the UI state,
 * and the screen's snackbar and navigation callbacks are handed down into the content composable.
 * AdyenCardForm places the Adyen card component inside a themed card, above a submit button that
 * calls the component's submit and above a centred explanatory message. It also keeps the
 * component's interaction blocking opposite to its enabled flag, so the form and the button lock
 * together.
 */
package se.soltador.app.screen.cards.v2.addcard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.adyen.checkout.card.CardComponent
import com.adyen.checkout.card.setInteractionBlocked
import com.adyen.checkout.card.submit
import com.adyen.checkout.components.compose.AdyenComponent

import se.soltador.app.prod.R
import se.soltador.design.components.Card
import se.soltador.design.components.button.PrimaryButton
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.toolbar.AppHeaderWithNavigation
import se.soltador.design.components.toolbar.ToolbarNavigationType
import se.soltador.design.mp.components.util.LoadingState
import se.soltador.design.theme.BokaTheme
import se.soltador.design.theme.ScrollScaffold

@Composable
fun AddCardScreen(
    viewModel: AddCardViewModel,
    showSnackbar: (String) -> Unit,
    navigateBack: () -> Unit,
    navigateBackWithResult: (String) -> Unit
) {
    // One state read drives both the loading branch and the content passed down below.
    val uiState = viewModel.getUiState()

    ScrollScaffold(
        topBar = {
            AppHeaderWithNavigation(
                title = "",
                navigationType = ToolbarNavigationType.CLOSE,
                onNavigationIconClick = navigateBack,
                modifier = Modifier.fillMaxWidth()
            )
        },
        contentPadding = PaddingValues(),
        content = {
            if (uiState.loadingState == LoadingState.INITIAL_LOADING) {
                // Only INITIAL_LOADING shows the skeleton, and every other loading state renders
                // the real content.
                AddCardScreenSkeleton()
            } else {
                AddCardScaffoldContent(
                    uiState = uiState,
                    viewModel = viewModel,
                    onEffectFinished = showSnackbar,
                    onErrorShown = navigateBackWithResult
                )
            }
        }
    )
}

@Composable
fun AdyenCardForm(
    enabled: Boolean,
    component: CardComponent,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The card gets start, end and bottom padding from the theme's content spacing but no top
        // padding.
        Card(
            contentPadding = PaddingValues(
                start = BokaTheme.spacing.contentPadding,
                top = 0.dp,
                end = BokaTheme.spacing.contentPadding,
                bottom = BokaTheme.spacing.contentPadding
            )
        ) {
            AdyenComponent(component = component)
        }

        // Submitting goes straight to the Adyen component, and this button's enabled flag matches
        // the interaction state set at the end of this function.
        PrimaryButton(
            text = stringResource(id = R.string.add_card_all_cards),
            size = ButtonSize.LARGE,
            onClick = component::submit,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = BokaTheme.spacing.sectionGap),
            enabled = enabled
        )

        Text(
            text = stringResource(id = R.string.add_card_message),
            textAlign = TextAlign.Center,
            color = BokaTheme.colors.text.secondary,
            style = BokaTheme.typography.body.small
        )
    }

    // Keeps the card form's interaction state in sync with the flag
    LaunchedEffect(enabled) {
        // The component is blocked when enabled is false and unblocked when it is true, and the
        // effect reruns on every change of enabled as well as on first composition.
        component.setInteractionBlocked(!enabled)
    }
}
