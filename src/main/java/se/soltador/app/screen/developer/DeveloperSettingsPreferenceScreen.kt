/*
 * Shows a developer-only preferences screen whose buttons each reset one stored value or session
 * detail through the view model. A header scaffold holds an app bar, whose back arrow calls
 * navigateBack, and below it a stack of full-width destructive buttons. Each button's click is
 * bound directly to one no-argument view model method. The screen reads no state from the view
 * model, so it never shows current values or whether a reset has happened.
 */
package se.soltador.app.screen.developer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.soltador.design.components.AppBar
import se.soltador.design.components.buttons.DestructiveButton
import se.soltador.design.components.scaffold.HeaderScaffold
import se.soltador.design.theme.BDTheme

/**
 * Holds no remembered state, so recomposition only rebuilds the same fixed list of buttons;
 * everything a tap changes lives behind the view model.
 */
@Composable
fun DeveloperSettingsPreferenceScreen(
    viewModel: DeveloperSettingsViewModel,
    navigateBack: () -> Unit,
) {
    // spacedBy puts an extraLarge gap between each pair of adjacent buttons, but adds none before
    // the first or after the last, so adding or removing a button keeps the spacing even.
    HeaderScaffold(
        topBar = { AppBar(title = "Preferences", onBackClicked = navigateBack) },
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.extraLarge),
    ) {
        // Bound method references pass the view model's functions straight in as click handlers,
        // so a tap runs the reset immediately with no confirmation step in between.
        DestructiveButton(
            text = "Reset access token",
            onClick = viewModel::resetAccessTokens,
            modifier = Modifier.fillMaxWidth()
        )
        DestructiveButton(
            text = "Reset refresh token",
            onClick = viewModel::resetRefreshToken,
            modifier = Modifier.fillMaxWidth()
        )
        // This screen sets no delay; any wait comes from terminateSessionWithDelay, so the "10s"
        // label must be changed along with that method.
        DestructiveButton(
            text = "Terminate session in 10s",
            onClick = viewModel::terminateSessionWithDelay,
            modifier = Modifier.fillMaxWidth()
        )
        DestructiveButton(
            text = "Reset location onboarding finished",
            onClick = viewModel::resetLocationOnboardingFinished,
            modifier = Modifier.fillMaxWidth()
        )
        DestructiveButton(
            text = "Reset onboarding payment card",
            onClick = viewModel::resetOnboardingPaymentCard,
            modifier = Modifier.fillMaxWidth()
        )
        DestructiveButton(
            text = "Reset onboarding rating",
            onClick = viewModel::resetOnboardingRating,
            modifier = Modifier.fillMaxWidth()
        )
        DestructiveButton(
            text = "Reset notification onboarding finished",
            onClick = viewModel::resetNotificationOnboardingFinished,
            modifier = Modifier.fillMaxWidth()
        )
        DestructiveButton(
            text = "Reset location permission asked",
            onClick = viewModel::resetLocationPermissionAsked,
            modifier = Modifier.fillMaxWidth()
        )
        DestructiveButton(
            text = "Reset notification permission asked",
            onClick = viewModel::resetNotificationPermissionAsked,
            modifier = Modifier.fillMaxWidth()
        )
        DestructiveButton(
            text = "Reset number of bookings done",
            onClick = viewModel::resetNumberOfBookingsDone,
            modifier = Modifier.fillMaxWidth()
        )
        DestructiveButton(
            text = "Reset subscribe notification was sent",
            onClick = viewModel::resetSubscribeNotificationWasSent,
            modifier = Modifier.fillMaxWidth()
        )
        DestructiveButton(
            text = "Reset show canceled bookings",
            onClick = viewModel::resetShowCanceledBookings,
            modifier = Modifier.fillMaxWidth()
        )
        DestructiveButton(
            text = "Reset search fillers banner delayed timestamp",
            onClick = viewModel::resetSearchFillersBannerDelayedTimestamp,
            modifier = Modifier.fillMaxWidth()
        )
        DestructiveButton(
            text = "Reset search fillers banner dismiss counter",
            onClick = viewModel::resetSearchFillersBannerDismissCounter,
            modifier = Modifier.fillMaxWidth()
        )
        DestructiveButton(
            text = "Reset customer io user identified",
            onClick = viewModel::resetCustomerIoUserIdentified,
            modifier = Modifier.fillMaxWidth()
        )
        DestructiveButton(
            text = "Reset show gift cards news in account menu",
            onClick = viewModel::resetShowGiftCardsNewsInAccountMenu,
            modifier = Modifier.fillMaxWidth()
        )
        // Buttons appear in the order they are declared, so a new reset goes wherever it is placed
        // here and needs a matching no-argument view model method.
        DestructiveButton(
            text = "Reset show wellness cards news in account menu",
            onClick = viewModel::resetShowWellnessCardsNewsInAccountMenu,
            modifier = Modifier.fillMaxWidth()
        )
    }
}
