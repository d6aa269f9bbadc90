/*
 * Serves two composable lambdas through one untyped Function3, chosen by kind: kind 0 turns an
 * alpha into a background brush from a BundleDetailsUiState, and any other kind lays out a
 * BundlesBooking's details as stacked text. invoke unpacks the composer and change flags from its
 * Any? arguments and calls the matching lambda, so callers must pair each kind with the right item
 * and first argument or a ClassCastException is thrown.
 */
package se.soltador.app.screen.account.myaccount.bundles

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.design.mp.components.theme.BDTheme

/**
 * item is cast only when a lambda runs, so a mismatched kind and item fail at composition, not at
 * construction.
 */
class BundleListItemLambda(private val kind: Int, private val item: Any?) :
    Function3<Any?, Any?, Any?, Any?> {

    // kind 0: background brush for the given alpha, item is the BundleDetailsUiState
    private val backgroundBrush: @Composable (Float) -> SolidColor = { alpha ->
        val state = item as BundleDetailsUiState
        (if (state.hasError)
            BDTheme.colors.background
        else
            BDTheme.colors.backgroundAccent).copy(alpha = alpha).let { SolidColor(value = it) }
    }

    // other kinds: content of a booking list item, item is the BundlesBooking
    private val bookingContent: @Composable ColumnScope.() -> Unit = {
        val booking = item as BundlesBooking
        Column(
            verticalArrangement = Arrangement.spacedBy(
                space = BDTheme.spacing.extraSmall,
                alignment = Alignment.Top
            ),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = booking.placeName,
                style = BDTheme
                    .typography
                    .subtitle
            )
            Text(
                text = booking.startTime,
                color = BDTheme
                    .colors
                    .textSecondary,
                style = BDTheme
                    .typography
                    .body
            )
            // A null employee name falls back to the generic any-employee string.
            Text(
                text = booking.employeeName
                    ?: stringResource(R.string.any_employee),
                style = BDTheme
                    .typography
                    .body
            )
            Text(
                text = booking.serviceName,
                color = BDTheme
                    .colors
                    .textSecondary,
                style = BDTheme
                    .typography
                    .body
            )
        }
    }

    // Runs the matching composable lambda with the caller's composer and change flags.
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // p2 must be the Composer and p3 the change flags as an Int for both kinds.
        val composer = p2 as Composer
        val changed = p3 as Int
        return when (kind) {
            // Example: alpha 0.5 with hasError false gives a SolidColor of backgroundAccent at
            // half alpha; with hasError true the plain background colour is used instead.
            0 -> (backgroundBrush as (Float, Composer, Int) -> SolidColor)(p1 as Float, composer, changed)
            else -> (bookingContent as (ColumnScope, Composer, Int) -> Unit)(p1 as ColumnScope, composer, changed)
        }
    }
}
