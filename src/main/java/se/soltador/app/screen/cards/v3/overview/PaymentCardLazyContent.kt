/*
 * Renders one of three payment card list states as a composable function object. The tag chosen at
 * construction decides which branch runs and what type the captured value must have: the loading
 * branch casts it to PaymentCardUiState, the error branch to PaymentCardViewModel, and any other
 * tag to a no-argument callback. A caller that pairs a tag with a value of another type gets a
 * ClassCastException when the content is composed. Both empty states share one layout call and
 * differ only in texts, padding, and the button's action and icon.
 */
package se.soltador.app.screen.cards.v3.overview

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.OutlinedButton
import se.soltador.design.components.emptyState
import se.soltador.design.icons.Icons
import se.soltador.design.theme.BokaTheme

/**
 * Content of the payment card screen, picked by [tag]: 0 shows the loading skeletons,
 * 1 the error state and any other value the state without saved payment methods.
 */
internal class PaymentCardLazyContent(
    val tag: Int,
    val captured: Any,
) : @Composable (Any) -> Unit {
    @Composable
    override fun invoke(
        scope: Any,
    ) {
        when (tag) {
            0 -> {
                val state = captured as PaymentCardUiState
                // The skeleton count follows the number of cards in the state, so three cards ask
                // for three skeletons.
                paymentCardSkeletons(count = state.cards.size)
            }
            1 -> {
                val viewModel = captured as PaymentCardViewModel
                emptyState(
                    title = stringResource(se.soltador.app.prod.R.string.oops),
                    message = stringResource(se.soltador.app.prod.R.string.generic_error_message_try_again),
                    modifier = Modifier.padding(BokaTheme.spacing.contentPadding),
                ) {
                    // The retry button uses the view model's refreshCards as its click action.
                    OutlinedButton(
                        stringResource(se.soltador.app.prod.R.string.try_again), ButtonSize.LARGE, viewModel::refreshCards,
                        leadingContent = { Icon(painterResource(Icons.Arrows.navigation), contentDescription = null) },
                    )
                }
            }
            else -> {
                // The cast is unchecked because a function's generic type is erased at runtime.
                @Suppress("UNCHECKED_CAST")
                val onAddPaymentCard = captured as () -> Unit
                emptyState(
                    title = stringResource(se.soltador.app.prod.R.string.no_saved_payment_method),
                    message = stringResource(se.soltador.app.prod.R.string.payment_card_here_add_new),
                    modifier = Modifier.padding(horizontal = BokaTheme.spacing.contentPadding, vertical = BokaTheme.spacing.vertical),
                ) {
                    OutlinedButton(
                        stringResource(se.soltador.app.prod.R.string.add_new_payment_card_2), ButtonSize.LARGE, onAddPaymentCard,
                        trailingContent = { Icon(painterResource(Icons.Shapes.paymentCard), contentDescription = null) },
                    )
                }
            }
        }
    }
}
