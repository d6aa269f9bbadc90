/*
 * Shows a lazy-list item body with either placeholder skeleton rows or a generic error message,
 * centered in a box whose minimum width comes from a shared width state.
 */
package se.soltador.app.feature.search.deals

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import se.soltador.app.feature.search.shared.showSkeletonList
import se.soltador.app.feature.search.shared.ui.DealsErrorState
import se.soltador.app.prod.R
import se.soltador.design.theme.BokaTheme

/**
 * Implements the composable item-content function type, so an instance can be passed where a
 * LazyItemScope content lambda is expected; the scope argument is not used.
 */
internal class DealsListItemContent(
    private val widthDp: State<Dp>,
    private val variant: Int
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Only variant 0 shows the skeleton; every other value, negatives included, falls through
        // to the error state.
        when (variant) {
            // Reading widthDp.value here ties this item to that state, so a width change
            // recomposes it.
            0 -> Box(modifier = Modifier.widthIn(min = widthDp.value), contentAlignment = Alignment.Center) {
                showSkeletonList()
            }

            else -> Box(modifier = Modifier.widthIn(min = widthDp.value), contentAlignment = Alignment.Center) {
                DealsErrorState(
                    titleRes = R.string.smt_generic_error_title,
                    descriptionRes = R.string.smt_generic_error_description,
                    modifier = Modifier.padding(
                        horizontal = BokaTheme.spacing.large,
                        vertical = BokaTheme.spacing.huge
                    )
                )
            }
        }
    }
}
