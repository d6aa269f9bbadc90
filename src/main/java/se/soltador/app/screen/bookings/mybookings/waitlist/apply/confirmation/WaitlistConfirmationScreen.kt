/*
 * Renders the result of applying to a waitlist. While the model reports loading, a placeholder is
 * shown. Once a confirmation item exists, the place, service and time details appear above two
 * action buttons. Otherwise an error is shown whose retry calls the model's tryAgain.
 * WaitlistConfirmationScreen reads the view model's uiState and hands plain values and callbacks
 * to WaitlistConfirmationScaffold, which chooses the case; the smaller composables below only lay
 * out strings taken from the item. A non-null waitlistItemId is the sign of success: it switches
 * both back paths to navigateBackSuccessful and overlays the notification onboarding.
 */
package se.soltador.app.screen.bookings.mybookings.waitlist.apply.confirmation

import android.annotation.SuppressLint
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import se.soltador.app.prod.R
import se.soltador.app.screen.bookings.mybookings.waitlist.apply.WaitlistApplyViewModel
import se.soltador.app.screen.bookings.mybookings.waitlist.apply.WaitlistConfirmationUiState
import se.soltador.app.screen.onboarding.v2.OnboardingScreen
import se.soltador.app.screen.onboarding.v2.OnboardingType
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.OutlinedButton
import se.soltador.design.components.button.SecondaryButton
import se.soltador.design.components.emptyState
import se.soltador.design.mp.components.scaffold.Scaffold
import se.soltador.design.mp.components.theme.BDTheme
import se.soltador.design.mp.components.theme.TextPrimary
import se.soltador.design.mp.components.theme.TextSecondary
import se.soltador.design.mp.components.theme.SurfaceColor

@Composable
fun WaitlistConfirmationScreen(
    model: WaitlistApplyViewModel,
    navigateBack: () -> Unit,
    navigateBackSuccessful: () -> Unit,
    navigateToWaitlist: (placeId: Int) -> Unit,
) {
    // uiState is read here and captured by the lambdas below, so each callback acts on the
    // waitlistItemId seen at the last composition of this screen.
    val uiState = model.uiState
    Box(modifier = Modifier.fillMaxSize()) {
        // The header's cancel button makes the same choice as the system back button: with
        // waitlistItemId null it calls navigateBack, otherwise navigateBackSuccessful.
        WaitlistConfirmationScaffold(
            uiState = uiState,
            navigateBack = {
                if (uiState.waitlistItemId == null) navigateBack() else navigateBackSuccessful()
            },
            navigateBackSuccessful = navigateBackSuccessful,
            tryAgain = model::tryAgain,
            navigateToWaitlist = navigateToWaitlist,
        )
        // This is drawn after the scaffold inside the same Box, so the notification onboarding
        // sits on top of the confirmation. It appears only once a waitlist item id has been
        // assigned.
        if (uiState.waitlistItemId != null) {
            OnboardingScreen(OnboardingType.Notification)
        }
    }
    // Once added to the waitlist, going back counts as a successful flow
    BackHandler(
        onBack = if (uiState.waitlistItemId == null) navigateBack else navigateBackSuccessful,
    )
}

/** The loading placeholder, the confirmation with its buttons, or an error with retry. */
@Composable
fun WaitlistConfirmationScaffold(
    uiState: WaitlistConfirmationUiState,
    navigateBack: () -> Unit,
    navigateBackSuccessful: () -> Unit,
    tryAgain: () -> Unit,
    navigateToWaitlist: (placeId: Int) -> Unit,
) {
    Scaffold(
        header = {
            TextButton(onClick = navigateBack) {
                Text(text = stringResource(R.string.cancel))
            }
        },
        contentPadding = PaddingValues(0.dp),
        // The content fills the screen and scrolls on its own (the skeleton), as the checkout confirmation's.
        scrollState = null,
        content = {
            val modifier = Modifier
            with(uiState) {
                // The order of the branches matters. isLoading is tested first, so a loading state
                // shows the placeholder even when item is already set. The error view appears only
                // when not loading and item is null.
                when {
                    // This call passes no item, so it resolves to a different
                    // WaitlistConfirmationContent than the one used below, which requires an item.
                    isLoading -> WaitlistConfirmationContent(modifier = modifier)
                    // fillMaxSize gives the Column a bounded height. weight(1f) then lets the
                    // content take all the height ActionButtons leaves, which keeps the buttons at
                    // the bottom of the screen.
                    item != null -> Column(modifier = modifier.fillMaxSize()) {
                        WaitlistConfirmationContent(
                            item = item,
                            modifier = Modifier.weight(1f),
                        )
                        // Back to calendar ends the flow as a success. Go to waitlist passes the
                        // uiState's placeId to the navigation callback.
                        ActionButtons(
                            backToCalendar = navigateBackSuccessful,
                            goToWaitlist = { navigateToWaitlist(placeId!!) },
                        )
                    }
                    else -> ErrorView(
                        modifier = modifier,
                        title = stringResource(R.string.something_went_wrong),
                        onClick = tryAgain
                    )
                }
            }
        }
    )
}

/**
 * Stacks the success image, the added-to-waitlist message and three detail blocks, all centred and
 * separated by theme top padding. The helpers drop any optional line whose value is null, so the
 * column shrinks rather than showing blanks.
 */
@Composable
fun WaitlistConfirmationContent(
    item: WaitlistConfirmationViewItem,
    modifier: Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // contentDescription is null, so accessibility services treat the image as decorative.
        Image(
            painter = painterResource(id = R.drawable.success_image),
            contentDescription = null,
        )
        AddedToWaitlistMessage(modifier = Modifier.padding(top = BDTheme.spacing.large))
        DetailTexts(
            modifier = Modifier.padding(top = BDTheme.spacing.medium),
            first = item.placeName,
            second = item.placeAddressStreet,
            third = item.placeCity,
        )
        HeadingWithDescription(
            modifier = Modifier.padding(top = BDTheme.spacing.medium),
            title = item.serviceName,
            description = item.durationAndPricingLabel,
        )
        LabelWithDescription(
            modifier = Modifier.padding(top = BDTheme.spacing.medium),
            title = item.titleDateAndTimeOfDay,
            description = item.descriptionDateAndTimeOfDay,
        )
    }
}

/**
 * Shows a fixed title and description from string resources, both centred and in primary colour,
 * with extraSmall spacing between them.
 */
@Composable
fun AddedToWaitlistMessage(modifier: Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.extraSmall),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.added_to_waitlist_title),
            color = TextPrimary,
            style = BDTheme.typography.title,
            textAlign = TextAlign.Center,
        )
        Text(
            text = stringResource(R.string.added_to_waitlist_description),
            color = TextPrimary,
            style = BDTheme.typography.body,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * A bottom bar of two full-width buttons: the filled secondary button returns to the calendar and
 * the outlined button opens the waitlist.
 */
@Composable
fun ActionButtons(
    backToCalendar: () -> Unit,
    goToWaitlist: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The modifier order matters here. shadow and background come before navigationBarsPadding, so
    // the surface colour extends behind the navigation bar, while the inset and the medium padding
    // keep the buttons above it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .shadow(BDTheme.elevation.low)
            .background(SurfaceColor, RectangleShape)
            .navigationBarsPadding()
            .padding(
                horizontal = BDTheme.spacing.medium,
                vertical = BDTheme.spacing.medium,
            ),
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.small, Alignment.Top),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        SecondaryButton(
            text = stringResource(id = R.string.back_to_calendar),
            size = ButtonSize.MEDIUM,
            onClick = backToCalendar,
            modifier = Modifier.fillMaxWidth(),
        )
        OutlinedButton(
            text = stringResource(id = R.string.go_to_waitlist),
            size = ButtonSize.MEDIUM,
            onClick = goToWaitlist,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/**
 * Draws the title in primary label style. The description line below, in secondary colour, is
 * drawn only when description is non-null; for example, a null description leaves just the title.
 */
@Composable
fun LabelWithDescription(
    title: String,
    description: String?,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = title,
            color = TextPrimary,
            style = BDTheme.typography.label,
            textAlign = TextAlign.Center
        )
        description?.let {
            Text(
                text = it,
                color = TextSecondary,
                style = BDTheme.typography.body,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Uses the same layout as LabelWithDescription: a label-style title and an optional secondary body
 * line. On the confirmation it pairs the service name with its duration and pricing label.
 */
@Composable
fun HeadingWithDescription(
    title: String,
    description: String?,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = title,
            color = TextPrimary,
            style = BDTheme.typography.label,
            textAlign = TextAlign.Center
        )
        description?.let {
            Text(
                text = it,
                color = TextSecondary,
                style = BDTheme.typography.body,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Lays out up to three centred lines. first is always shown in primary label style; second and
 * third use secondary body style and are each skipped when null. For example, with second null and
 * third set, the city follows the place name directly.
 */
@Composable
fun DetailTexts(
    first: String,
    second: String?,
    third: String?,
    modifier: Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = first,
            color = TextPrimary,
            style = BDTheme.typography.label,
            textAlign = TextAlign.Center
        )
        second?.let {
            Text(
                text = it,
                color = TextSecondary,
                style = BDTheme.typography.body,
                textAlign = TextAlign.Center
            )
        }
        third?.let {
            Text(
                text = it,
                color = TextSecondary,
                style = BDTheme.typography.body,
                textAlign = TextAlign.Center
            )
        }
    }
}

/** Error state: the given title, the generic try-again message and a button that calls onClick. */
@Composable
fun ErrorView(
    modifier: Modifier,
    title: String,
    onClick: () -> Unit,
) {
    // The button here uses size LARGE, unlike the MEDIUM buttons in ActionButtons. It is placed in
    // emptyState's content slot below the title and message.
    emptyState(
        title = title,
        message = stringResource(R.string.generic_error_message_try_again),
        modifier = modifier,
        content = {
            OutlinedButton(stringResource(R.string.try_again), ButtonSize.LARGE, onClick)
        },
    )
}
