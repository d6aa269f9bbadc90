/*
 * Renders a checkout screen inside the design-system Scaffold, showing a full-screen retry state
 * for blocking errors and the scrollable content area otherwise. Non-blocking errors are turned
 * into a localized snackbar message by an effect keyed on the error, and then onSnackbarShown is
 * called. The content area takes its ScrollState, footer visibility flag and message-to-offset map
 * from CheckoutScaffoldState. It grows a top spacer as the user scrolls and slides the floating
 * footer according to that flag and the keyboard inset. When uiState.message has a registered
 * offset, it animates the scroll there and then calls onScrollDone.
 */
package se.soltador.app.screen.booking.v2.components.scaffold

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import se.soltador.app.common.model.v4.PaymentMethod
import se.soltador.app.prod.R
import se.soltador.app.screen.booking.v2.common.model.CheckoutError
import se.soltador.app.screen.booking.v2.common.model.CheckoutErrorTypes
import se.soltador.app.screen.booking.v2.common.ui.CheckoutUiState
import se.soltador.design.components.AppBar
import se.soltador.design.components.EmptyState
import se.soltador.design.components.EmptyStateWithAction
import se.soltador.design.components.SnackbarData
import se.soltador.design.components.scaffold.Scaffold
import se.soltador.design.components.scaffold.ScaffoldDefaults
import se.soltador.design.theme.BDTheme

// Scroll distance over which the top spacer grows to its full height.
private val maxScrollRange = 200f

/**
 * Scaffold for the checkout screens. Shows the loading state, a blocking error state with a retry
 * action, non-blocking errors as snackbars, and scrolls to the position registered for the
 * current message.
 */
@Composable
fun CheckoutScaffold(
    uiState: CheckoutUiState,
    scaffoldState: CheckoutScaffoldState,
    title: String,
    navigateBack: () -> Unit,
    showSnackbar: (SnackbarData) -> Unit,
    onScrolledToError: () -> Unit,
    onTryAgainClick: () -> Unit,
    onSnackbarShown: () -> Unit,
    floatingFooter: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    // The context is captured during composition because the LaunchedEffect below resolves strings
    // outside composition, where stringResource cannot be called.
    val context = LocalContext.current

    // snackbarHostState is null because snackbars are delivered through the showSnackbar callback.
    // scrollable is false because the content area scrolls itself with the ScrollState held in
    // scaffoldState.
    Scaffold(
        header = { AppBar(title = title, iconClickListener = navigateBack) },
        backgroundColor = BDTheme.colors.backgroundPrimary,
        contentPadding = ScaffoldDefaults.contentPadding,
        loadingState = uiState.loadingState,
        snackbarHostState = null,
        background = { alpha ->
            val backgroundColor =
                if (uiState.error is CheckoutError.Blocking) BDTheme.colors.backgroundPrimary else BDTheme.colors.backgroundSecondary
            SolidColor(backgroundColor.copy(alpha = alpha))
        },
        bottomBar = {},
        scrollable = false,
        content = {
            if (uiState.error is CheckoutError.Blocking) {
                // Show the blocking error state with a retry action
                EmptyState(
                    title = stringResource(id = R.string.oops),
                    subtitle = stringResource(id = R.string.generic_error_message_try_again),
                    action = EmptyStateWithAction(
                        actionText = stringResource(id = R.string.try_again),
                        onClick = onTryAgainClick
                    ),
                    backgroundShowAnimation = R.raw.background_alert_animation,
                )
            } else {
                // This branch is only reached when the error is not Blocking. onScrolledToError is
                // handed down as the callback for finishing a scroll to a registered position.
                CheckoutScaffoldContentArea(
                    modifier = Modifier
                        .fillMaxSize(),
                    uiState = uiState,
                    scaffoldState = scaffoldState,
                    floatingFooter = floatingFooter,
                    onScrollDone = onScrolledToError,
                    content = content,
                )
            }
        },
    )

    // Keyed on the error value, so the effect relaunches only when the error changes; setting an
    // equal error again shows no new snackbar. Null and Blocking errors fall through without doing
    // anything.
    LaunchedEffect(
        key1 = uiState.error,
        block = {
            val error = uiState.error

            if (error is CheckoutError.NonBlocking) {
                val type = error.type

                val text = when (type) {
                    CheckoutErrorTypes.ChangeBookingTimeError ->
                        context.getString(R.string.change_booking_time_error_dialog_message)

                    is CheckoutErrorTypes.TimeSlotNotAvailableError -> {
                        // Klarna and Qliro each map to a provider-specific suffix string. Any
                        // other payment method gives null, which later selects a message variant
                        // without the extra info.
                        val paymentMedium: String? = when (type.paymentMethod) {
                            PaymentMethod.KlarnaPaymentMethod ->
                                context.getString(R.string.slot_not_available_dialog_message_klarna_suffix)
                            PaymentMethod.QliroPaymentMethod ->
                                context.getString(R.string.slot_not_available_dialog_message_qliro_suffix)
                            else -> null
                        }

                        val fromWaitlist = type.fromWaitlist

                        // The four branches cover every combination of waitlist and provider. For
                        // example, fromWaitlist true with Klarna formats the
                        // waitlist_with_extra_info string with the Klarna suffix, while false with
                        // no provider gives the plain default confirmation.
                        when {
                            fromWaitlist && paymentMedium == null ->
                                context.getString(R.string.slot_not_available_dialog_message_default_confirmation_waitlist)

                            fromWaitlist && paymentMedium != null ->
                                context.getString(
                                    R.string.slot_not_available_dialog_message_default_confirmation_waitlist_with_extra_info,
                                    paymentMedium
                                )

                            paymentMedium != null ->
                                context.getString(
                                    R.string.slot_not_available_dialog_message_default_confirmation_with_extra_info,
                                    paymentMedium
                                )
                            else ->
                                context.getString(R.string.slot_not_available_dialog_message_default_confirmation)
                        }
                    }

                    is CheckoutErrorTypes.BackendMessageError -> type.text
                        ?: context.getString(R.string.generic_error_message)

                    is CheckoutErrorTypes.GenericError -> context.getString(type.text)

                    else -> context.getString(R.string.generic_error_message)
                }

                showSnackbar.invoke(
                    SnackbarData(
                        message = text,
                    )
                )

                // This runs only for NonBlocking errors, and only after the snackbar data has been
                // handed to showSnackbar.
                onSnackbarShown.invoke()
            }
        }
    )
}

/**
 * Hosts the scrolling content, the floating footer and a top spacer whose height follows the
 * scroll offset. It also performs the scroll to a message's registered position.
 */
@Composable
fun CheckoutScaffoldContentArea(
    uiState: CheckoutUiState,
    scaffoldState: CheckoutScaffoldState,
    onScrollDone: () -> Unit,
    floatingFooter: @Composable () -> Unit,
    content: @Composable () -> Unit,
    modifier: Modifier,
) {
    val scrollState = scaffoldState.scrollState

    // The coefficient is the scroll offset divided by the smaller of maxValue and maxScrollRange,
    // capped at 1. With maxValue 150 and value 75 it is 0.5. With maxValue 1000 it is 0.5 at value
    // 100 and 1 from value 200 on. A maxValue of 0, meaning the content fits, gives 0 and avoids
    // dividing by zero.
    val animationPathCoeff = if (scrollState.maxValue <= 0) {
        0f
    } else {
        minOf(scrollState.maxValue.toFloat(), maxScrollRange).let {
            minOf(scrollState.value.toFloat() / it, 1f)
        }
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {

        // Contextual Screen scroll area, filled with the contextual scroll properties of it's
        // content.
        Column(
            modifier = Modifier.verticalScroll(
                state = scrollState
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = { content() }
        )

        // Becomes true while the keyboard inset is non-zero.
        val visibility: State<Boolean> = transitionInsetsState()
        // The floating footer is hidden while the keyboard is open.
        val footerTransition = scaffoldState.derivedState.value && !visibility.value

        AnimatedVisibility(
            modifier = Modifier.align(Alignment.BottomCenter),
            visible = footerTransition,
            enter = slideInVertically { fullHeight -> fullHeight },
            exit = if (visibility.value) {
                // When the footer hides because the keyboard opened, it disappears at once with a
                // 0 ms exit. Otherwise it slides down by its full height.
                slideOutVertically(animationSpec = tween(durationMillis = 0))
            } else {
                slideOutVertically { fullHeight -> fullHeight }
            },
            content = {
                floatingFooter()
            }
        )

        // Declared after the Column, so it draws above the scrolled content at the top of the Box.
        // Its height runs from 0 to the small spacing value as the coefficient goes from 0 to 1.
        Spacer(
            modifier = Modifier
                .background(BDTheme.backgrounds.surface)
                .height(height = BDTheme.spacing.small * animationPathCoeff)
                .fillMaxWidth(1f)
        )
    }

    // Scrolls to the position registered for the current message, then reports that it is done.
    LaunchedEffect(
        key1 = uiState.message,
        block = {
            uiState.message?.let {
                // If no position is registered for the message, nothing scrolls and onScrollDone
                // is not called. animateScrollTo suspends for the 600 ms animation, so
                // onScrollDone runs only after it finishes. It is skipped if a new message cancels
                // the effect first.
                scaffoldState.positions[it]?.let { y ->
                    scaffoldState.scrollState.animateScrollTo(y, tween(600))
                    onScrollDone()
                }
            }
        }
    )
}

// Whether the keyboard currently takes up space at the bottom of the window.
@Composable
private fun transitionInsetsState(): State<Boolean> {
    val density = LocalDensity.current
    val ime = WindowInsets.ime
    // remember has no keys, so density and the ime insets from the first composition are kept.
    // derivedStateOf notifies readers only when the boolean flips, not on every change of the
    // keyboard inset during its animation.
    return remember { derivedStateOf { ime.getBottom(density) > 0 } }
}
