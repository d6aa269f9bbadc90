/*
 * Shows the booking confirmation screen: a header with a completion animation, a title and the
 * place name, then a column of action buttons and a home button. CheckoutConfirmationScreenV2
 * reads the view model's uiState and passes it through CheckoutContent to CheckoutHeader and
 * CheckoutButtons. Button clicks go either to the navigation callbacks from the caller or to
 * view-model methods. One-shot flags in the state (calendar request, favorite change, bundle
 * checkout, error) each start a LaunchedEffect that performs the side effect and then calls a
 * view-model method, which is expected to clear that flag.
 */
package se.soltador.app.screen.booking.checkout.checkoutconfirmation

import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.saveable.rememberSaveable
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import se.soltador.app.prod.R
import se.soltador.app.screen.bookings.mybookings.MyBookingsModel
import se.soltador.design.components.button.BackButton
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.ColoredButton
import se.soltador.design.components.button.OutlinedButton
import se.soltador.design.components.button.SecondaryButton
import se.soltador.design.icons.Icons
import se.soltador.design.mp.components.BDSpanStyle
import se.soltador.design.mp.components.BDStyledText
import app.giftcard.compose.ScreenActionContent
import se.soltador.design.mp.components.SnackbarData
import se.soltador.design.mp.components.generic.IconSlot
import se.soltador.design.mp.components.util.LoadingState
import se.soltador.design.theme.BokaTheme
import se.soltador.design.theme.LazyScaffold

@Composable
private fun CheckoutHeader(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
) {
    // The animation and the text Column are stacked in the same Box, both anchored at the top
    // centre, so the text sits on top of the animation's area rather than after it.
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(BokaTheme.colors.background)
                .systemBarsPadding(),
        contentAlignment = Alignment.TopCenter,
    ) {
        SingleRunLottieAnimation(Modifier.graphicsLayer { })
        // TopPadding (148.dp) starts the text 12.dp above the bottom edge of the 160.dp animation,
        // so the two overlap slightly.
        Column(
            modifier =
                Modifier.padding(
                    start = BokaTheme.spacing.medium,
                    top = TopPadding,
                    end = BokaTheme.spacing.medium,
                    bottom = BokaTheme.spacing.large,
                ),
            verticalArrangement =
                Arrangement.spacedBy(
                    space = BokaTheme.spacing.small,
                    alignment = Alignment.CenterVertically,
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = title,
                color = BokaTheme.colors.primaryText,
                style = BokaTheme.typography.title.style,
            )
            // The place name is inserted into the formatted subtitle string, and the span pairs
            // that same text with a colored style so it stands out from the secondary text color.
            BDStyledText(
                text = stringResource(R.string.checkout_confirmation_header_subtitle, subtitle),
                spans = arrayOf(subtitle to BDSpanStyle.COLORED(LocalContentColor.current)),
                style = BokaTheme.typography.body.style,
                color = BokaTheme.colors.secondaryText,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Stateless layout: it only maps state fields to the header and button composables and forwards
 * the callbacks, so any behaviour change belongs in the screen or the view model.
 */
@Composable
private fun CheckoutContent(
    state: CheckoutConfirmationUiState,
    onBookAgain: () -> Unit,
    onShareWithFriend: (String) -> Unit,
    onShowPunchCards: () -> Unit,
    onBookingDetails: (MyBookingsModel.NavigateToBookingDetailsFromCheckout) -> Unit,
    onGoHome: () -> Unit,
    onBackAction: () -> Unit,
    onAddToCalendar: () -> Unit,
    onAddToFavorites: (Boolean) -> Unit,
    onBookTime: () -> Unit,
) {
    LazyScaffold(
        background = BokaTheme.colors.screenBackground,
        actionContent = {
            ScreenActionContent(
                startContent = { BackButton(onBackAction = onBackAction) },
            )
        },
        scrollContent = {
            item {
                CheckoutHeader(
                    title = state.headerTitle,
                    subtitle = state.placeName,
                )
            }
            item {
                // The booking-details and share lambdas read bookingDetailsNavigation and shopUrl
                // from the state captured at this composition, so a recomposition with new state
                // gives them new values.
                CheckoutButtons(
                    buttons = state.buttons,
                    selected = state.selectedButtons,
                    isFavorite = state.isFavorite,
                    onAddToCalendar = onAddToCalendar,
                    onBookingDetails = { onBookingDetails(state.bookingDetailsNavigation) },
                    onAddToFavorites = onAddToFavorites,
                    onBookAgain = onBookAgain,
                    onBookTime = onBookTime,
                    onShowPunchCards = onShowPunchCards,
                    onShareWithFriend = { onShareWithFriend(state.shopUrl) },
                    onGoHome = onGoHome,
                )
            }
        },
        loadingState = state.loadingState == LoadingState.INITIAL_LOADING,
    )
}

@Composable
fun CheckoutConfirmationScreenV2(
    viewModel: CheckoutConfirmationViewModel,
    navigateToHome: () -> Unit,
    navigateBack: () -> Unit,
    navigateToBookingDetails: (MyBookingsModel.NavigateToBookingDetailsFromCheckout) -> Unit,
    navigateToPunchCards: () -> Unit,
    navigateToCheckoutForBundle: (forEmployee: Boolean) -> Unit,
    bookAgain: () -> Unit,
    showSnackbar: (SnackbarData) -> Unit,
    showShareDialog: (String) -> Unit,
) {
    val context = LocalContext.current
    val state = viewModel.uiState
    CheckoutContent(
        state = state,
        onBookAgain = bookAgain,
        onShareWithFriend = showShareDialog,
        onShowPunchCards = navigateToPunchCards,
        onBookingDetails = navigateToBookingDetails,
        onGoHome = navigateToHome,
        onBackAction = navigateBack,
        onAddToCalendar = viewModel::addToCalendar,
        onAddToFavorites = viewModel::toggleFavorite,
        onBookTime = viewModel::handleBookWithBundleClick,
    )

    // The result callback shows the "added to calendar" snackbar for any result, without looking
    // at the result code.
    val launcher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
            onResult = {
                showSnackbar(SnackbarData(context.getString(R.string.added_to_calendar)))
            },
        )

    // LaunchedEffect(Unit) runs once each time this block enters composition. Clearing the flag
    // removes the block, so a later request that sets showCalendar again starts a fresh effect.
    // Without the clear call, the event would not launch a second time.
    if (state.showCalendar) {
        LaunchedEffect(Unit) {
            val calendarEvent = viewModel.buildCalendarEvent()
            // The launcher is passed along so that the activity result comes back to the snackbar
            // callback above.
            launchAddToCalendar(context, launcher, calendarEvent)
            viewModel.clearAddToCalendar()
        }
    }

    // The message is chosen from isFavorite after the toggle. For example, if the place is now a
    // favorite it shows saved_to_favorites, otherwise removed_from_favorites. dismissDialog runs
    // afterwards so the snackbar is not shown again.
    if (state.favoriteAdjusted) {
        LaunchedEffect(Unit) {
            val message =
                when (state.isFavorite) {
                    true -> {
                        context.getString(R.string.saved_to_favorites)
                    }

                    false -> {
                        context.getString(R.string.removed_from_favorites)
                    }
                }
            showSnackbar(SnackbarData(message))
            viewModel.dismissDialog()
        }
    }

    // Either flag starts bundle checkout. The employee-picker flag becomes the forEmployee
    // argument: startCheckoutForBundle = true with the picker flag false navigates with false.
    // markBookTimeSelected then runs so the navigation happens once.
    if (state.startCheckoutForBundle || state.startCheckoutEmployeePickerForBundle) {
        LaunchedEffect(Unit) {
            navigateToCheckoutForBundle(state.startCheckoutEmployeePickerForBundle)
            viewModel.markBookTimeSelected()
        }
    }

    if (state.hasError) {
        LaunchedEffect(Unit) {
            val errorMessage = context.getString(R.string.generic_error_message)
            showSnackbar(SnackbarData(errorMessage))
            viewModel.resetError()
        }
    }

    // System back uses the same navigateBack callback as the back button in the action bar.
    BackHandler(onBack = navigateBack)
}

/**
 * Buttons are drawn in list order. The favorites button's label and icon depend on isFavorite, and
 * the home button is always appended last, even when the list is empty.
 */
@Composable
private fun CheckoutButtons(
    buttons: List<CheckoutConfirmationButton>,
    selected: Set<CheckoutConfirmationButton>,
    isFavorite: Boolean,
    onAddToCalendar: () -> Unit,
    onBookingDetails: () -> Unit,
    onAddToFavorites: (add: Boolean) -> Unit,
    onBookAgain: () -> Unit,
    onBookTime: () -> Unit,
    onShowPunchCards: () -> Unit,
    onShareWithFriend: () -> Unit,
    onGoHome: () -> Unit,
) {
    Column(
        modifier =
            Modifier
                .background(BokaTheme.colors.background)
                .padding(BokaTheme.spacing.medium)
                .navigationBarsPadding(),
        verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.small),
        horizontalAlignment = Alignment.Start,
    ) {
        // The exhaustive when maps every CheckoutConfirmationButton value to a callback, so a new
        // enum entry will not compile until it is given a handler here.
        buttons.forEachIndexed { index, action ->
            val onClick =
                when (action) {
                    CheckoutConfirmationButton.ADD_TO_CALENDAR -> onAddToCalendar
                    // The favorites click passes the current isFavorite value, read at composition
                    // time, to the toggle callback.
                    CheckoutConfirmationButton.ADD_TO_FAVORITES -> ({ onAddToFavorites(isFavorite) })
                    CheckoutConfirmationButton.BOOK_TIME -> onBookTime
                    CheckoutConfirmationButton.SHOW_PUNCH_CARDS -> onShowPunchCards
                    CheckoutConfirmationButton.SHARE_WITH_FRIEND -> onShareWithFriend
                    CheckoutConfirmationButton.BOOK_AGAIN -> onBookAgain
                    CheckoutConfirmationButton.BOOKING_DETAILS -> onBookingDetails
                }
            val labelRes =
                if (action == CheckoutConfirmationButton.ADD_TO_FAVORITES) {
                    // With isFavorite = true the label reads as already added and the icon is
                    // HeartFilled; with false it offers to add and uses the outline Heart.
                    if (isFavorite) R.string.checkout_completed_added_as_favorite else R.string.checkout_completed_add_as_favorite
                } else {
                    action.titleRes
                }

            val iconRes =
                if (action == CheckoutConfirmationButton.ADD_TO_FAVORITES) {
                    if (isFavorite) Icons.Ui.HeartFilled else Icons.Ui.Heart
                } else {
                    action.iconRes
                }
            // Buttons that are in the selected set get the bounce effect.
            val colorSelected = selected.contains(action)
            val buttonText = stringResource(labelRes)

            if (index == 0) {
                // The first action gets a different button style than the rest
                OutlinedButton(
                    text = buttonText,
                    size = ButtonSize.LARGE,
                    onClick = onClick,
                    modifier = Modifier.fillMaxWidth(),
                    bounce = colorSelected,
                    leadingContent = IconSlot(iconRes),
                )
            } else {
                SecondaryButton(
                    text = buttonText,
                    size = ButtonSize.LARGE,
                    onClick = onClick,
                    modifier = Modifier.fillMaxWidth(),
                    bounce = colorSelected,
                    leadingContent = IconSlot(iconRes),
                )
            }
        }
        ColoredButton(
            text = stringResource(R.string.checkout_go_to_home),
            size = ButtonSize.LARGE,
            onClick = onGoHome,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/**
 * Plays the completion animation once and then holds its final frame.
 */
@Composable
private fun SingleRunLottieAnimation(modifier: Modifier = Modifier) {
    val composition =
        rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.lottie_action_completed))
    // The animation state runs progress from 0 to 1. After the composable is recreated it would
    // start again from 0, which is why the played flag is needed.
    val progress by animateLottieCompositionAsState(composition = composition.value)
    // rememberSaveable keeps played across recreation, so after a configuration change the
    // animation stays on its last frame instead of replaying.
    var played by rememberSaveable { mutableStateOf(false) }
    LottieAnimation(
        composition = composition.value,
        // Once played, stay on the last frame
        progress = { if (played) 1f else progress },
        modifier = modifier.size(LottieSize),
    )
    // When progress first reaches 1f, played is set to true. From then on the progress lambda
    // returns 1f no matter what the animation state reports.
    if (!played && progress == 1f) {
        LaunchedEffect(Unit) {
            played = true
        }
    }
}

/**
 * LottieSize and TopPadding together set how far the header text overlaps the animation (160.dp
 * against 148.dp), so change them together.
 */
private val LottieSize = 160.dp
private val TopPadding = 148.dp
