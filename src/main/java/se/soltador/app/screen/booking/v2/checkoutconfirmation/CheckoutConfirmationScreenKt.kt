/*
 * Shows the screen a user sees after checkout: a scrolling column with a success header, the
 * booked items and price, and suggested follow-up actions, with a back app bar drawn over it. All
 * values come from the view model's uiState, and clicks go either to view model methods or to
 * navigation lambdas from the caller. One-shot flags (hasError, showCalendar, favoriteAdjusted and
 * the two bundle flags) are each handled once and then cleared by writing a copy of uiState back
 * with the flag false. Exporting to a calendar builds an intent, launches it through an
 * activity-result launcher, and turns unexpected result codes into an error snackbar.
 */
package se.soltador.app.screen.booking.v2.checkoutconfirmation

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import java.time.Duration
import java.time.Instant
import se.soltador.app.common.model.CalendarEvent
import se.soltador.app.prod.R
import se.soltador.app.screen.booking.v2.common.model.CheckoutServiceSectionViewData
import se.soltador.app.screen.booking.v2.components.CheckoutServiceSectionView
import se.soltador.app.screen.booking.v2.components.GiftCardSection
import se.soltador.app.screen.booking.v2.components.PriceSummary
import se.soltador.app.screen.booking.v2.components.ProductInfoData
import se.soltador.app.screen.booking.v2.components.ProductInfoView
import se.soltador.app.screen.booking.v2.giftcard.model.GiftCard
import se.soltador.app.screen.booking.v2.payment.DisplayablePaymentOption
import se.soltador.app.screen.booking.v2.payment.PaymentOptionRowWithDefaults
import se.soltador.app.screen.booking.v2.payment.PaymentOptionString
import se.soltador.app.screen.bookings.mybookings.v2.BookingsModel
import se.soltador.app.screen.onboarding.v2.OnboardingScreen
import se.soltador.app.utils.GeneralUtils
import se.soltador.app.utils.FormatUtils.formatAddress
import se.soltador.design.components.AppBar
import se.soltador.design.components.BDHorizontalDivider
import se.soltador.design.components.BDSpanStyle
import se.soltador.design.components.StyledText
import se.soltador.design.components.SnackbarData
import se.soltador.design.components.buttons.OutlinedButton
import se.soltador.design.components.buttons.SecondaryButton
import se.soltador.design.components.buttons.ThemedSecondaryButton
import se.soltador.design.components.generic.iconSlot
import se.soltador.design.components.scaffold.ScaffoldDefaults
import se.soltador.design.components.scaffold.Scaffold
import se.soltador.design.theme.BDTheme

/**
 * Lays the scrolling content and the app bar in one Box, then runs the flag-driven side effects
 * below it. BackHandler sends system back to navigateBack, the same as the app bar and the close
 * button.
 */
@Composable
internal fun CheckoutConfirmationScreen(
    navigateBack: () -> Unit,
    navigateToBookingDetails: (BookingsModel.NavigateToBookingDetailsFromCheckout) -> Unit,
    navigateToPunchCards: () -> Unit,
    navigateToCheckoutForBundle: (Boolean) -> Unit,
    bookAgain: () -> Unit,
    showSnackbar: (data: SnackbarData) -> Unit,
    showShareDialog: (String) -> Unit,
    model: CheckoutConfirmationViewModel,
) {
    val context = LocalContext.current
    val state = model.uiState
    val scrollState = rememberScrollState()

    // Scroll offset in pixels divided by the plain number 200 from animationSize, capped at 1: 100
    // px of scroll gives 0.5, and 200 px or more gives 1.
    val scrimAlpha = minOf(1f, scrollState.value / animationSize.value)

    Scaffold(
        contentWindowInsets = ScaffoldDefaults.contentWindowInsets,
        bottomBar = null,
        containerColor = { alpha -> SolidColor(BDTheme.colors.background.copy(alpha = alpha)) },
    ) {

        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // One scroll-driven value fades out the header animation and, past 0.75, shows the app
            // bar's background and shadow.
            val headerAlpha = scrimAlpha
            // matchParentSize makes the column fill the Box and scroll inside it, so the app bar
            // composed after it stays fixed on top.
            Column(
                modifier = Modifier
                    .matchParentSize()
                    .verticalScroll(scrollState),
                verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.medium),
            ) {
                SuccessHeader(
                    title = stringResource(state.checkoutInfoType.confirmationTitle),
                    body = state.email,
                    alpha = headerAlpha,
                )

                ConfirmationDetails(
                    state.productInfoData,
                    state.usedPaymentOption,
                    state.price,
                    state.shouldDisplayPayTodayInfo,
                    state.services,
                    state.giftCards,
                )

                // The action area, including its close button, is left out when there are no
                // suggested actions.
                if (state.suggestedUserActions.isNotEmpty()) {
                    ActionButtons(
                        state.suggestedUserActions,
                        state.userActionLoadingStates,
                        state.isFavorite,
                        model::showCalendar,
                        {
                            // confirmedId is read from the state captured when this lambda was
                            // created.
                            navigateToBookingDetails(
                                BookingsModel.NavigateToBookingDetailsFromCheckout(
                                    state.confirmedId
                                )
                            )
                        },
                        model::handleFavorite,
                        bookAgain,
                        model::handleBookWithBundleClick,
                        navigateToPunchCards,
                        {
                            // Sharing does nothing when there is no share link or the link has no
                            // URL.
                            state.shareLinkInfo?.url?.let(showShareDialog)
                        },
                        navigateBack,
                    )
                }
            }

            CheckoutAppBar(navigateBack = navigateBack, scrimAlpha = headerAlpha)

            // Onboarding is shown as a full-width dialog for as long as onboardingType is set.
            state.onboardingType?.let {
                OnboardingScreen(it, DialogProperties(usePlatformDefaultWidth = false))
            }
        }
    }

    // This runs during composition, not in an effect. Clearing hasError right away makes the next
    // recomposition skip the block, so each error gives one snackbar.
    if (state.hasError) {
        showSnackbar(
            SnackbarData(
                context.getString(R.string.generic_error_message),
            )
        )
        model.uiState = model.uiState.copy(hasError = false)
    }

    // The launcher is registered on every composition so the calendar effect can use it. RESULT_OK
    // and RESULT_CANCELED both count as normal, and any other result code shows the generic error.
    val locationLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode != Activity.RESULT_OK && it.resultCode != Activity.RESULT_CANCELED) {
                showSnackbar(SnackbarData(context.getString(R.string.generic_error_message)))
            }
        }

    if (state.showCalendar) {
        // Keyed on Unit, the effect starts when showCalendar becomes true. Clearing the flag
        // removes it from composition, so the next true starts a new run. Times are read from
        // model.uiState, not from the captured state.
        LaunchedEffect(Unit) {
            // Without a known end time the calendar entry lasts 15 minutes
            val endTime = if (model.uiState.endTime == 0L) {
                // A zero end time means no end is known. For example, a start of 1,000,000 ms
                // gives an end of 1,900,000 ms.
                Instant.ofEpochMilli(model.uiState.startTime).plus(Duration.ofMinutes(15)).toEpochMilli()
            } else {
                model.uiState.endTime
            }
            val placeInfo = model.checkoutData.getPlaceInfo()
            // Falls back to an empty string when there is no address or when formatting it returns
            // null.
            val address = placeInfo.address?.let { it.formatAddress() ?: "" } ?: ""
            launchAddToCalendar(
                context,
                locationLauncher,
                CalendarEvent(placeInfo.name, address, model.uiState.startTime, endTime, placeInfo.shareUrl)
            )
            model.uiState = model.uiState.copy(showCalendar = false)
        }
    }

    if (state.favoriteAdjusted) {
        // isFavorite already holds the new value, so true means it was just saved and false means
        // it was just removed.
        LaunchedEffect(Unit) {
            val text = context.getString(
                when (state.isFavorite) {
                    true -> R.string.saved_to_favorites
                    false -> R.string.removed_from_favorites
                }
            )
            showSnackbar(SnackbarData(text))
            model.uiState = model.uiState.copy(favoriteAdjusted = false)
        }
    }

    // Either flag starts bundle checkout. The employee-picker flag is passed on as the Boolean
    // that tells the destination whether to open the picker.
    if (state.startCheckoutForBundle || state.startCheckoutEmployeePickerForBundle) {
        LaunchedEffect(Unit) {
            navigateToCheckoutForBundle(state.startCheckoutEmployeePickerForBundle)
            // Clears both flags and also takes BOOK_TIME out of the loading set, so that button
            // stops showing its spinner.
            model.uiState = model.uiState.copy(
                startCheckoutForBundle = false,
                startCheckoutEmployeePickerForBundle = false,
                userActionLoadingStates = model.uiState.userActionLoadingStates - CheckoutConfirmationButton.BOOK_TIME
            )
        }
    }

    BackHandler(onBack = navigateBack)
}

/**
 * The animation box and the text column overlap inside one top-centred Box. The text starts
 * headerTopPadding below the top, under the 200 dp animation. The animation is drawn with alpha 1
 * - alpha: fully visible at no scroll, gone at alpha 1.
 */
@Composable
private fun SuccessHeader(
    title: String,
    body: String,
    alpha: Float,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(BDTheme.colors.surface)
            .systemBarsPadding(), contentAlignment = Alignment.TopCenter
    ) {
        // The composition loads in the background and is null until ready. LottieAnimation is
        // handed whatever value it has at that point.
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.login_success_anim_icon))
        Box(modifier = Modifier.size(animationSize)) {
            LottieAnimation(
                composition = composition,
                modifier = Modifier
                    .align(Alignment.Center)
                    .alpha(1 - alpha),
            )
        }
        Column(
            modifier = Modifier.padding(top = headerTopPadding),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = title,
                style = BDTheme.typography.headline,
                modifier = Modifier.padding(
                    start = BDTheme.spacing.extraLarge,
                    end = BDTheme.spacing.extraLarge,
                    bottom = BDTheme.spacing.large,
                ),
            )
            // The email is put into the string resource and also passed as a styled span, so that
            // part is coloured with the current content colour.
            StyledText(
                text = stringResource(R.string.booking_completed_header_body_text, body),
                args = *arrayOf(body to BDSpanStyle.COLORED(LocalContentColor.current)),
                modifier = Modifier.padding(
                    start = BDTheme.spacing.extraLarge,
                    end = BDTheme.spacing.extraLarge,
                    bottom = BDTheme.spacing.large,
                ),
                style = BDTheme.typography.body,
                color = BDTheme.colors.bodyText,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Renders one button per suggested action in list order. The first one uses the themed secondary
 * style and the rest are outlined. A close button always comes last.
 */
@Composable
private fun ActionButtons(
    buttons: List<CheckoutConfirmationButton>,
    isLoading: Set<CheckoutConfirmationButton>,
    isFavorite: Boolean,
    showCalendar: () -> Unit,
    showBookingDetails: () -> Unit,
    onAddToFavoriteClick: (Boolean) -> Unit,
    bookAgain: () -> Unit,
    bookTime: () -> Unit,
    showPunchCards: () -> Unit,
    shareWithFriend: () -> Unit,
    closeCheckoutConfirmation: () -> Unit,
) {
    Column(
        modifier = Modifier
            .background(BDTheme.colors.surface)
            .padding(BDTheme.spacing.large),
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.large),
    ) {
        buttons.forEachIndexed { index, action ->

            val onClick: () -> Unit = remember(isFavorite, action) {
                // remember recomputes the click handler only when isFavorite or the action
                // changes. The favorites handler captures isFavorite, so it must be rebuilt after
                // each toggle.
                when (action) {
                    CheckoutConfirmationButton.ADD_TO_CALENDAR -> showCalendar
                    CheckoutConfirmationButton.BOOKING_DETAILS -> showBookingDetails
                    // Passes the wanted new state: tapping while the item is a favorite sends
                    // false.
                    CheckoutConfirmationButton.ADD_TO_FAVORITES -> { { onAddToFavoriteClick.invoke(!isFavorite) } }
                    CheckoutConfirmationButton.BOOK_AGAIN -> bookAgain
                    CheckoutConfirmationButton.BOOK_TIME -> bookTime
                    CheckoutConfirmationButton.SHOW_PUNCH_CARDS -> showPunchCards
                    CheckoutConfirmationButton.SHARE_WITH_FRIEND -> shareWithFriend
                }
            }

            // Only ADD_TO_FAVORITES changes its label with state; every other action uses its
            // fixed enum text.
            val name = if (action == CheckoutConfirmationButton.ADD_TO_FAVORITES) {
                if (isFavorite) R.string.checkout_completed_remove_as_favorite
                else R.string.checkout_completed_add_as_favorite
            } else {
                action.text
            }

            // The heart icon is filled while the item is a favorite. Other actions use their enum
            // icon.
            val icon = if (action == CheckoutConfirmationButton.ADD_TO_FAVORITES) {
                if (isFavorite) R.drawable.ic_heart_filled
                else R.drawable.ic_heart
            } else {
                action.icon
            }
            val loading = isLoading.contains(action)

            // Only the first button in the list gets the emphasized style.
            if (index == 0) {
                ThemedSecondaryButton(
                    text = stringResource(name),
                    onClick = onClick,
                    modifier = Modifier.fillMaxWidth(),
                    isLoading = loading,
                    leadingIcon = iconSlot(icon),
                )
            } else {
                OutlinedButton(
                    text = stringResource(name),
                    onClick = onClick,
                    modifier = Modifier.fillMaxWidth(),
                    isLoading = loading,
                    icon = iconSlot(icon),
                )
            }
        }

        SecondaryButton(
            text = stringResource(R.string.close),
            onClick = closeCheckoutConfirmation,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/**
 * Stacks the product info, then each service and each gift card with a divider after it, then the
 * price, and the payment row only when a payment option was used.
 */
@Composable
private fun ConfirmationDetails(
    productInfoData: ProductInfoData,
    usedPaymentOption: DisplayablePaymentOption?,
    price: String?,
    shouldDisplayPayTodayInfo: Boolean,
    services: List<CheckoutServiceSectionViewData>,
    giftCards: List<GiftCard>,
) {
    Column(
        modifier = Modifier
            .background(BDTheme.colors.surface)
            .padding(start = BDTheme.spacing.large, end = BDTheme.spacing.large),
        verticalArrangement = Arrangement.Top,
    ) {
        ProductInfoView(
            title = productInfoData.title,
            subtitle = productInfoData.subtitle,
            body = productInfoData.body,
            imageURL = productInfoData.imageURL,
            values = PaddingValues(vertical = BDTheme.spacing.medium)
        )

        services.forEach {
            CheckoutServiceSectionView(it)
            BDHorizontalDivider()
        }

        giftCards.forEach {
            GiftCardSection(it.valueLabel, it.type, it.code, it.expiresAt)
            BDHorizontalDivider()
        }

        // The price is highlighted when the pay-today info should be shown.
        PriceSummary(
            price = price,
            modifier = Modifier.padding(vertical = BDTheme.spacing.small),
            highlighted = shouldDisplayPayTodayInfo,
        )

        usedPaymentOption?.let {
            PaymentOptionRowWithDefaults(
                title = PaymentOptionString.Res(R.string.payment_method_title),
                description = it.paymentMethod?.let { pm -> PaymentOptionString.Res(pm.stringResId) }
                    ?: PaymentOptionString.Literal("-"),
                image = it.image,
                padding = PaddingValues(vertical = BDTheme.spacing.medium)
            )
        }
    }
}

/**
 * At scrimAlpha 0.75 or below, the bar has no shadow and a transparent background. Above it, the
 * background is solid white and the shadow scales with scrimAlpha: at 0.8 the elevation is medium
 * × 0.8.
 */
@Composable
private fun CheckoutAppBar(navigateBack: () -> Unit, scrimAlpha: Float) {
    AppBar(
        title = "",
        iconClickListener = navigateBack,
        modifier = Modifier
            .fillMaxWidth()
            .shadow(elevation = BDTheme.elevation.medium * if (scrimAlpha > .75f) scrimAlpha else 0f)
            .background(Color.White.copy(alpha = if (scrimAlpha > .75f) 1f else 0f)),
    )
}

/**
 * Tries buildCalendarIntent with true first and falls back to false, keeping the first intent that
 * some activity can handle. If neither resolves, the unavailable message is shown. The catch
 * covers an intent that resolved but still fails to launch.
 */
fun launchAddToCalendar(
    context: Context,
    locationLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    calendarEvent: CalendarEvent,
) {
    val calendarIntent = GeneralUtils
        .buildCalendarIntent(calendarEvent, true)
        .takeIf { it.resolveActivity(context.packageManager) != null }
        ?: GeneralUtils
            .buildCalendarIntent(calendarEvent, false)
            .takeIf { it.resolveActivity(context.packageManager) != null }

    if (calendarIntent == null) {
        GeneralUtils.showCalendarUnavailableMessage(context)
    } else {
        try {
            locationLauncher.launch(calendarIntent)
        } catch (e: ActivityNotFoundException) {
            GeneralUtils.showCalendarUnavailableMessage(context)
        }
    }
}

/**
 * Sets both the header animation's box size and the scroll distance over which scrimAlpha goes
 * from 0 to 1.
 */
private val animationSize = 200.dp
/**
 * Puts the header text below the 200 dp animation box so the two do not cover each other.
 */
private val headerTopPadding = 148.dp
