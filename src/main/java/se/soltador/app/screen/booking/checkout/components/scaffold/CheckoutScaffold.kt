/*
 * Builds the checkout screen frame: a top bar with back navigation, a scrolling content column, a
 * floating footer, and a divider that grows as the user scrolls. CheckoutScaffold passes the
 * shared scaffold state into the inner content and turns non-blocking checkout errors into
 * snackbar text through getErrorMessage, calling onSnackbarShown after each one.
 * CheckoutScaffoldContentArea looks up the offsets stored in the scaffold state and animates the
 * column to the section the UI state names. It then reports back through onScrollDone.
 */
package se.soltador.app.screen.booking.checkout.components.scaffold

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import se.soltador.app.common.model.v4.PaymentMethod
import se.soltador.app.prod.R
import se.soltador.app.screen.booking.checkout.common.model.CheckoutError
import se.soltador.app.screen.booking.checkout.common.model.CheckoutErrorTypes
import se.soltador.app.screen.booking.checkout.common.ui.CheckoutUiState
import se.soltador.design.mp.components.SnackbarData
import se.soltador.design.mp.components.TopBar
import se.soltador.design.mp.components.scaffold.ScaffoldDefaults
import se.soltador.design.mp.components.scaffold.Scaffold
import se.soltador.design.mp.components.theme.BDTheme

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
    content: @Composable () -> Unit
) {
    // The context is read here, during composition, because getErrorMessage needs it inside the
    // LaunchedEffect below, where composition locals cannot be read.
    val context = LocalContext.current

    Scaffold(
        header = { TopBar(title = title, onBack = navigateBack) },
        containerColor = BDTheme.colors.background,
        contentPadding = ScaffoldDefaults.defaultPadding,
        loadingState = uiState.loadingState,
        // The content area scrolls itself, through scaffoldState.
        scrollState = null,
    ) {
        CheckoutScaffoldContent(
            uiState = uiState,
            scaffoldState = scaffoldState,
            onScrollDone = onScrolledToError,
            onRetry = onTryAgainClick,
            floatingFooter = floatingFooter,
            content = content,
        )
    }

    // The effect is keyed on the error value, so each new error restarts it once. Blocking errors
    // and a null error show nothing here.
    LaunchedEffect(uiState.checkoutError) {
        val error = uiState.checkoutError
        if (error is CheckoutError.NonBlocking) {
            showSnackbar(
                SnackbarData(
                    text = getErrorMessage(error.type, context)
                )
            )

            // This line is reached only for non-blocking errors, after the snackbar request has
            // been made.
            onSnackbarShown()
        }
    }
}

@Composable
fun CheckoutScaffoldContentArea(
    uiState: CheckoutUiState,
    scaffoldState: CheckoutScaffoldState,
    onScrollDone: () -> Unit,
    floatingFooter: @Composable () -> Unit,
    content: @Composable () -> Unit,
    modifier: Modifier,
) {
    // Gives the divider's fraction from 0 to 1. For example, with maxValue 1000 and value 100, the
    // divisor is min(1000, 200) = 200, so the fraction is 0.5. From value 200 upward the fraction
    // is capped at 1. When the content cannot scroll (maxValue 0), the fraction stays 0, which
    // also avoids dividing by zero.
    val scrollProgress = with(scaffoldState.scrollState) {
        val maxFadeDistance = minOf(maxValue.toFloat(), MaxFadeDistance.value)
        if (maxValue <= 0) {
            0f
        } else {
            minOf(value.toFloat() / maxFadeDistance, 1f)
        }
    }

    Box(modifier = modifier) {
        // The content scrolls on the same scrollState that the section effect animates, so the
        // programmatic scrolls move this column.
        Column(
            modifier = Modifier.verticalScroll(scaffoldState.scrollState)
        ) {
            content()
        }

        val density = LocalDensity.current
        val imeInsets = WindowInsets.ime
        // The floating footer is hidden while the keyboard is open
        val isKeyboardVisible by remember { derivedStateOf { imeInsets.getBottom(density) > 0 } }
        // The footer appears only once scaffoldState.scrollProgress is above zero and no keyboard
        // is open. It enters by sliding up from its own full height.
        AnimatedVisibility(
            visible = scaffoldState.scrollProgress.value > 0f && !isKeyboardVisible,
            modifier = Modifier.align(Alignment.BottomCenter),
            enter = slideInVertically(initialOffsetY = { it }),
            exit = if (isKeyboardVisible) {
                // A zero-length exit removes the footer at once when the keyboard opens, rather
                // than sliding it while the keyboard rises.
                slideOutVertically(animationSpec = tween(durationMillis = 0))
            } else {
                slideOutVertically(targetOffsetY = { it })
            }
        ) {
            floatingFooter()
        }

        // The divider uses the Box's default top-start alignment. Its height is the small spacing
        // times scrollProgress: zero at the top of the content and full height once the fade
        // distance is scrolled.
        Spacer(
            modifier = Modifier
                .background(BDTheme.colors.divider)
                .height(BDTheme.spacing.small * scrollProgress)
                .fillMaxWidth()
        )
    }

    // Runs only when errorMessage changes. Keys with no stored offset in scaffoldState.values are
    // ignored and onScrollDone is not called.
    LaunchedEffect(uiState.sectionToScrollTo) {
        // A null section means no scroll is requested.
        uiState.sectionToScrollTo?.let { key ->
            scaffoldState.values[key]?.let { value ->
                scaffoldState.scrollState.animateScrollTo(
                    value = value,
                    animationSpec = tween(
                        durationMillis = 600,
                        easing = FastOutSlowInEasing
                    )
                )

                // This is called only after the animation finishes. If a new key cancels the
                // effect first, animateScrollTo throws on cancellation and this call is skipped.
                onScrollDone()
            }
        }
    }
}

/**
 * The distance over which the divider grows. Its raw number, 200, is compared directly with scroll
 * positions in pixels.
 */
private val MaxFadeDistance = 200.dp

/**
 * Maps an error type to the text shown to the user. Types not matched below fall back to the
 * generic error message.
 */
fun getErrorMessage(type: CheckoutErrorTypes, context: Context): String =
    when (type) {
        CheckoutErrorTypes.ChangeBookingTimeError -> {
            context.getString(R.string.change_booking_time_error_dialog_message)
        }

        is CheckoutErrorTypes.TimeSlotNotAvailableError -> {
            // Only two payment methods add a suffix. Any other method gives null, which selects
            // the messages without extra info.
            val paymentProviderString = when (type.paymentMethod) {
                PaymentMethod.KlarnaPaymentMethod -> {
                    context.getString(R.string.slot_not_available_dialog_message_klarna_suffix)
                }

                PaymentMethod.QliroPaymentMethod -> {
                    context.getString(R.string.slot_not_available_dialog_message_qliro_suffix)
                }

                else -> null
            }

            when {
                // The four branches cover waitlist or not, with or without a suffix. When there is
                // a suffix, it is passed as the string's format argument.
                type.fromWaitlist && paymentProviderString == null -> {
                    context.getString(
                        R.string.slot_not_available_dialog_message_default_confirmation_waitlist
                    )
                }

                type.fromWaitlist && paymentProviderString != null -> {
                    context.getString(
                        R.string.slot_not_available_dialog_message_default_confirmation_waitlist_with_extra_info,
                        paymentProviderString
                    )
                }

                paymentProviderString == null -> {
                    context.getString(R.string.slot_not_available_dialog_message_default_confirmation)
                }

                else -> {
                    context.getString(
                        R.string.slot_not_available_dialog_message_default_confirmation_with_extra_info,
                        paymentProviderString
                    )
                }
            }
        }

        is CheckoutErrorTypes.BackendMessageError -> {
            // Text from the backend takes priority. Null text falls back to the generic message.
            type.text ?: context.getString(R.string.generic_error_message)
        }

        is CheckoutErrorTypes.GenericError -> context.getString(type.text)
        is CheckoutErrorTypes.GiftCardError -> context.getString(type.error.description)
        else -> context.getString(R.string.generic_error_message)
    }
