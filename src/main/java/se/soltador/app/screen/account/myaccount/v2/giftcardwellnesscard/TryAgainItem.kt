/*
 * Renders the error state in the card list with a try-again callback that is remembered per view
 * model, so recompositions reuse one TryAgainAction.
 */
package se.soltador.app.screen.account.myaccount.v2.giftcardwellnesscard

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal class TryAgainItem(private val viewModel: GiftCardWellnessCardViewModel) {

    @Composable
    fun LazyItemScope.Content() {
        val tryAgainAction = remember(viewModel) {
            TryAgainAction(viewModel)
        }
        ErrorState(onTryAgain = tryAgainAction)
    }
}
