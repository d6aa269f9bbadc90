/*
 * Holds shared composable lambdas for the payment method overview: a loading scaffold, an
 * empty-state list item, a skeleton placeholder card row and a screen entry point. Each is a val
 * on an object, so every caller reuses the same lambda instance.
 */
package se.soltador.app.screen.cards.v2.paymentmethodoverview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel

import se.soltador.app.prod.R
import se.soltador.design.components.emptyState
import se.soltador.design.components.skeleton.SkeletonBar
import se.soltador.design.components.skeleton.SkeletonPulse
import se.soltador.design.theme.BDTheme

internal object ComposableSingletons {

    val listScaffoldContent: @Composable (ColumnScope.() -> Unit) =
        { skeletonList() }

    /**
     * The LazyItemScope receiver makes this a lazy list item, pushed down by the theme's
     * extraLarge spacing.
     */
    val emptyStateContent: @Composable (LazyItemScope.() -> Unit) =
        {
            val modifier = Modifier.padding(top = BDTheme.spacing.extraLarge)

            emptyState(
                title = stringResource(R.string.no_saved_payment_method),
                body = stringResource(R.string.payment_card_here_add_new),
                modifier = modifier,
                iconResInt = R.drawable.ic_upcoming_bookings_empty_state
            )
        }

    /**
     * Lays out a leading bar, a two-line pulse column and a trailing bar, vertically centred in
     * one full-width row.
     */
    val skeletonCardContent: @Composable (ColumnScope.() -> Unit) =
        {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // The two padding calls add up to large spacing at the start, top and bottom.
                SkeletonBar(
                    modifier = Modifier
                        .padding(start = BDTheme.spacing.large)
                        .padding(vertical = BDTheme.spacing.large)
                )

                // weight(1f) gives this column all the width the two bars leave free.
                Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Center) {
                    SkeletonPulse(
                        heightInDp = BDTheme.spacing.extraLarge,
                    )
                    // The spacer has no height of its own, so its top and bottom padding give a
                    // gap of twice the small spacing.
                    Spacer(modifier = Modifier.padding(vertical = BDTheme.spacing.small))

                    SkeletonPulse(
                        color = BDTheme.colors.skeleton
                    )
                }
                SkeletonBar(
                    modifier = Modifier.padding(end = BDTheme.spacing.medium)
                )
            }
        }

    /**
     * Passes three no-op callbacks, so the screen's actions do nothing here; viewModel() reuses or
     * creates the instance held by the nearest ViewModelStoreOwner.
     */
    val screenContent: @Composable () -> Unit =
        {
            PaymentMethodOverviewScreen(
                {},
                {},
                {},
                viewModel<PaymentOverviewMethodViewModel>()
            )
        }
}
