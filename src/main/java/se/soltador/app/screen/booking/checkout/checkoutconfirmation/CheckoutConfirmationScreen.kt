/*
 * Renders the screen shown after a checkout completes: an animated header, a scrolling summary of
 * product, services, gift cards, price and payment method, and a list of action buttons chosen by
 * the view model. Each composition reads model.uiState and turns its one-shot flags (error,
 * calendar, favorite change, bundle checkout) into snackbars, navigation or an activity launch.
 * After acting on a flag, the screen calls back into the model so the flag is cleared. Scroll
 * progress is computed once and shared: the header fades its animation with it, and the toolbar
 * appears only past 0.75. Adding to the calendar goes through launchAddToCalendar, which picks the
 * first calendar intent that resolves or reports a missing calendar app.
 */
package se.soltador.app.screen.booking.checkout.checkoutconfirmation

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
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import kotlin.math.min
import se.soltador.app.common.model.CalendarEvent
import se.soltador.app.prod.R
import se.soltador.app.screen.booking.checkout.common.model.CheckoutServiceSectionViewData
import se.soltador.app.screen.booking.checkout.common.model.ProductInfoData
import se.soltador.app.screen.booking.checkout.components.CheckoutServiceSectionView
import se.soltador.app.screen.booking.checkout.components.GiftCardSection
import se.soltador.app.screen.booking.checkout.components.PriceSummary
import se.soltador.app.screen.booking.checkout.components.ProductInfo
import se.soltador.app.screen.booking.checkout.giftcard.model.GiftCard
import se.soltador.app.screen.booking.checkout.payment.DisplayablePaymentOption
import se.soltador.app.screen.booking.checkout.payment.PaymentOptionBase
import se.soltador.app.screen.onboarding.v2.OnboardingScreen
import se.soltador.app.utils.GeneralUtils
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.PrimaryButton
import se.soltador.design.components.button.SecondaryButton
import se.soltador.design.components.buttons.TertiaryButton
import se.soltador.design.components.toolbar.Toolbar
import se.soltador.design.components.toolbar.ToolbarNavigationType
import se.soltador.design.icons.Icons
import se.soltador.design.mp.components.BDHorizontalDivider
import se.soltador.design.mp.components.BDSpanStyle
import se.soltador.design.mp.components.BDStyledText
import se.soltador.design.mp.components.SnackbarData
import se.soltador.design.mp.components.generic.IconSlot
import se.soltador.design.mp.components.scaffold.Scaffold
import se.soltador.design.mp.components.scaffold.ScaffoldDefaults
import se.soltador.design.mp.components.theme.BDTheme

/**
 * Serves as the height of the animation box, as part of the spacer above the scrolling content,
 * and as the scroll distance over which progress goes from 0 to 1.
 */
private val LogoSize = 200.dp
/**
 * Used both as the top offset of the header text and in the spacer, so header and scrolling
 * content line up at scroll position 0.
 */
private val ContentTopPadding = 148.dp

@Composable
fun CheckoutConfirmationScreen(
    navigateBack: () -> Unit,
    navigateToBookingDetails: (Int) -> Unit,
    navigateToPunchCards: () -> Unit,
    navigateToCheckoutForBundle: (Boolean) -> Unit,
    bookAgain: () -> Unit,
    showSnackbar: (SnackbarData) -> Unit,
    showShareDialog: (String) -> Unit,
    model: CheckoutConfirmationViewModel
) {
    val context = LocalContext.current
    val state = model.uiState
    val scrollState = rememberScrollState()
    // 0 while the logo is fully visible, 1 once it has been scrolled past; the scroll value is in
    // pixels, so the logo height is converted to pixels too
    val logoSizePx = with(LocalDensity.current) { LogoSize.toPx() }
    // Example: at density 2 the logo is 400px, so a scroll of 100px gives 0.25, and a scroll of
    // 600px is capped at 1.
    val overrideProgress = min(scrollState.value / logoSizePx, 1f)

    Scaffold(contentPadding = null, scrollState = null) {
        // Box draws its children in order. The header sits at the bottom, the scrolling column
        // slides over it, the toolbar stays on top, and the onboarding dialog comes last.
        Box {
            CheckoutConfirmationHeader(
                stringResource(state.checkoutInfoType.getConfirmationTitle()),
                state.productInfoData.title,
                overrideProgress,
            )
            // Scrolling is done here with its own scrollState, and that same state drives
            // progress. The spacer has no background, so at scroll 0 the header shows through the
            // first 348dp (200 + 148). The summary and buttons have a background color and cover
            // the header as they scroll up.
            Column(Modifier.verticalScroll(scrollState)) {
                Spacer(Modifier.height(LogoSize + ContentTopPadding))
                CheckoutConfirmationSummary(
                    state.productInfoData,
                    state.usedPaymentOption,
                    state.price,
                    state.shouldDisplayPayTodayInfo,
                    state.services,
                    state.giftCards,
                )
                // The order of suggestedUserActions decides which button becomes the primary one.
                CheckoutConfirmationButtons(
                    buttons = state.suggestedUserActions,
                    loadingButtons = state.userActionLoadingStates,
                    isFavorite = state.isFavorite,
                    onAddToCalendarClick = model::addToCalendar,
                    onBookingDetailsClick = { navigateToBookingDetails(state.confirmedId) },
                    onFavoriteClick = model::toggleFavorite,
                    onBookAgainClick = bookAgain,
                    onBookTimeClick = model::handleBookWithBundleClick,
                    onPunchCardsClick = navigateToPunchCards,
                    onShareClick = { showShareDialog(state.shareLinkInfo?.url ?: "") },
                    onCloseClick = navigateBack,
                )
            }
            CheckoutConfirmationToolbar(navigateBack, overrideProgress)
            // The onboarding prompt the view model chose after its pause, as a full-width dialog.
            state.onboardingType?.let { OnboardingScreen(it, DialogProperties(usePlatformDefaultWidth = false)) }
        }
    }

    // This runs directly in composition, not in an effect. Without resetError the flag would stay
    // set, and each recomposition would show the snackbar again.
    if (state.hasError) {
        showSnackbar(SnackbarData(context.getString(R.string.generic_error_message)))
        model.resetError()
    }

    // The launcher is registered on every composition, outside the calendar condition, so it
    // exists before a launch is needed. The activity result is ignored.
    val activityLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    if (state.showCalendar) {
        // LaunchedEffect(Unit) runs once while showCalendar stays true. Clearing the flag removes
        // the effect, so a later true value starts a new launch.
        LaunchedEffect(Unit) {
            model
                .buildCalendarEvent()
                .let { launchAddToCalendar(context, activityLauncher, it) }
            model.clearAddToCalendar()
        }
    }

    if (state.favoriteAdjusted) {
        LaunchedEffect(Unit) {
            // isFavorite is read after the toggle: true gives the saved message, false the removed
            // one.
            val message =
                context.getString(
                    if (state.isFavorite) R.string.saved_to_favorites
                    else R.string.removed_from_favorites)
            showSnackbar(SnackbarData(message))
            model.dismissDialog()
        }
    }

    // Either flag triggers navigation. The Boolean passed is the employee-picker flag, so when
    // both flags are set the picker variant wins. markBookTimeSelected is called afterwards so the
    // effect does not repeat.
    if (state.startCheckoutForBundle || state.startCheckoutEmployeePickerForBundle) {
        LaunchedEffect(Unit) {
            navigateToCheckoutForBundle(state.startCheckoutEmployeePickerForBundle)
            model.markBookTimeSelected()
        }
    }

    // The system back gesture leads to the same navigateBack as the close button and toolbar.
    BackHandler(onBack = navigateBack)
}

/**
 * Stays fixed behind the scrolling column; only the animation fades with progress, while the texts
 * are covered by the content scrolling over them. The title column is offset by ContentTopPadding
 * from the top of this box, below the system-bar padding.
 */
@Composable
private fun CheckoutConfirmationHeader(
    title: String,
    placeName: String,
    progress: Float,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(BDTheme.colors.background, RectangleShape)
            .systemBarsPadding(),
        contentAlignment = Alignment.TopCenter
    ) {
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.login_success_anim_icon))
        Box(modifier = Modifier.size(LogoSize)) {
            LottieAnimation(
                composition = composition,
                modifier = Modifier.align(Alignment.Center).alpha(1 - progress)
            )
        }
        Column(
            modifier = Modifier.padding(top = ContentTopPadding),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = title,
                modifier = Modifier.padding(
                    start = BDTheme.spacing.extraLarge,
                    end = BDTheme.spacing.extraLarge,
                    bottom = BDTheme.spacing.large
                ),
                style = BDTheme.typography.title
            )
            // placeName is both inserted into the string resource and matched as a span, so that
            // part is drawn in the current content color while the rest uses textSecondary.
            BDStyledText(
                stringResource(R.string.booking_completed_header_body_text, placeName),
                arrayOf(placeName to BDSpanStyle.COLORED(LocalContentColor.current)),
                Modifier.padding(
                    start = BDTheme.spacing.extraLarge,
                    end = BDTheme.spacing.extraLarge,
                    bottom = BDTheme.spacing.large
                ),
                BDTheme.typography.body,
                BDTheme.colors.textSecondary,
                TextAlign.Center,
            )
        }
    }
}

@Composable
private fun CheckoutConfirmationToolbar(onClose: () -> Unit, progress: Float) {
    // The toolbar only becomes visible once the logo is mostly scrolled away
    val backgroundColor = Color.White.copy(alpha = if (progress > 0.75f) 1f else 0f)
    // The title is empty. contentColor switches between transparent and opaque white at 0.75. The
    // shadow scales with progress only above that threshold: at 0.8 it is 80% of the toolbar
    // elevation, and at 0.75 or below there is none.
    Toolbar(
        "",
        ToolbarNavigationType.CLOSE,
        onClose,
        Modifier
            .fillMaxWidth()
            .shadow(BDTheme.elevation.toolbar * (progress.takeIf { it > 0.75f } ?: 0f)),
        contentColor = backgroundColor,
    )
}

/**
 * Buttons are drawn in list order, and any button found in loadingButtons shows its loading state.
 * A close button is always added at the end, even when the list is empty.
 */
@Composable
private fun CheckoutConfirmationButtons(
    buttons: List<CheckoutConfirmationButton>,
    loadingButtons: Set<CheckoutConfirmationButton>,
    isFavorite: Boolean,
    onAddToCalendarClick: () -> Unit,
    onBookingDetailsClick: () -> Unit,
    onFavoriteClick: (Boolean) -> Unit,
    onBookAgainClick: () -> Unit,
    onBookTimeClick: () -> Unit,
    onPunchCardsClick: () -> Unit,
    onShareClick: () -> Unit,
    onCloseClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .background(BDTheme.colors.background, RectangleShape)
            .padding(BDTheme.spacing.large),
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.large)
    ) {
        buttons.forEachIndexed { index, button ->
            val onClick = remember(button, isFavorite) {
                when (button) {
                    CheckoutConfirmationButton.ADD_TO_CALENDAR -> onAddToCalendarClick
                    CheckoutConfirmationButton.ADD_TO_FAVORITES -> { { onFavoriteClick(!isFavorite) } }
                    CheckoutConfirmationButton.BOOK_TIME -> onBookTimeClick
                    CheckoutConfirmationButton.SHOW_PUNCH_CARDS -> onPunchCardsClick
                    CheckoutConfirmationButton.SHARE_WITH_FRIEND -> onShareClick
                    CheckoutConfirmationButton.BOOK_AGAIN -> onBookAgainClick
                    CheckoutConfirmationButton.BOOKING_DETAILS -> onBookingDetailsClick
                }
            }
            // Only the favorite button changes its text and icon with state; every other button
            // takes them from its enum entry.
            val textRes = when (button) {
                CheckoutConfirmationButton.ADD_TO_FAVORITES ->
                    if (isFavorite) R.string.checkout_completed_added_as_favorite
                    else R.string.checkout_completed_add_as_favorite
                else -> button.titleRes
            }
            val iconRes = when (button) {
                CheckoutConfirmationButton.ADD_TO_FAVORITES ->
                    if (isFavorite) Icons.Ui.FavoriteFilled else Icons.Ui.Favorite
                else -> button.iconRes
            }
            val isLoading = loadingButtons.contains(button)
            // The first button is the primary action, the rest are secondary
            if (index == 0) {
                PrimaryButton(
                    stringResource(textRes),
                    ButtonSize.MEDIUM,
                    onClick,
                    Modifier.fillMaxWidth(),
                    loading = isLoading,
                    content = IconSlot(iconRes),
                )
            } else {
                SecondaryButton(
                    stringResource(textRes),
                    ButtonSize.MEDIUM,
                    onClick,
                    Modifier.fillMaxWidth(),
                    loading = isLoading,
                    leadingContent = IconSlot(iconRes),
                )
            }
        }
        // Close is rendered after all suggested actions.
        TertiaryButton(
            stringResource(R.string.close),
            onCloseClick,
            Modifier.fillMaxWidth(),
        )
    }
}

/**
 * Content order is the product, then each service and each gift card followed by a divider, then
 * the price, then the payment method.
 */
@Composable
private fun CheckoutConfirmationSummary(
    productInfo: ProductInfoData,
    paymentOption: DisplayablePaymentOption?,
    price: String?,
    isPaid: Boolean,
    services: List<CheckoutServiceSectionViewData>,
    giftCards: List<GiftCard>,
) {
    Column(
        modifier = Modifier
            .background(BDTheme.colors.background, RectangleShape)
            .padding(PaddingValues(horizontal = BDTheme.spacing.large))
    ) {
        ProductInfo(productInfo, contentPadding = PaddingValues(vertical = BDTheme.spacing.medium))
        for (service in services) {
            CheckoutServiceSectionView(service)
            BDHorizontalDivider()
        }
        for (card in giftCards) {
            GiftCardSection(card.valueLabel, card.type, card.code, card.expiresAt)
            BDHorizontalDivider()
        }
        // isPaid receives the view model's shouldDisplayPayTodayInfo flag.
        PriceSummary(price, Modifier.padding(vertical = BDTheme.spacing.small), isPaid)
        // Without a payment option, the payment method section is left out entirely.
        if (paymentOption != null) {
            val title = stringResource(R.string.payment_method_title)
            PaymentOptionBase(
                title,
                paymentOption.title,
                paymentOption.image,
                Modifier,
                false,
                PaddingValues(vertical = BDTheme.spacing.medium),
            )
        }
    }
}

/**
 * Tries createCalendarIntent with true, then with false, keeping each only if some activity
 * resolves it. If neither resolves, the missing-app handler is called and nothing is launched.
 */
fun launchAddToCalendar(
    context: Context,
    activityLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    event: CalendarEvent,
) {
    // Prefer the first intent variant and fall back to the second one if nothing can handle it
    val intent =
        GeneralUtils.createCalendarIntent(event, true)
            .takeIf { it.resolveActivity(context.packageManager) != null }
            ?: GeneralUtils.createCalendarIntent(event, false)
                .takeIf { it.resolveActivity(context.packageManager) != null }
    if (intent == null) {
        GeneralUtils.handleMissingCalendarApp(context)
        return
    }
    // Resolving the intent and launching it are separate steps. If the launch still finds no
    // activity, the resulting exception leads to the same missing-app handling.
    try {
        activityLauncher.launch(intent)
    } catch (e: ActivityNotFoundException) {
        GeneralUtils.handleMissingCalendarApp(context)
    }
}
