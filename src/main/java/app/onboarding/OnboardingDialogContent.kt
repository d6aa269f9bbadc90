/*
 * Wires an onboarding dialog to the action its type calls for. Confirming launches a location or
 * notification permission request, asks for a payment card or opens app rating. It then hides the
 * dialog by copying the view model's state with visibility off and, for rating, stores a timestamp
 * in preferences. Dismissal is handed to a UiCallbackAction built from the caller's dismiss
 * callback and the view model.
 */
package app.onboarding

import android.Manifest
import android.content.Context
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.window.DialogProperties
import java.time.ZoneOffset
import se.soltador.app.screen.onboarding.v2.OnboardingDialog
import se.soltador.app.screen.onboarding.v2.OnboardingType
import se.soltador.app.screen.onboarding.v2.OnboardingUiState
import se.soltador.app.screen.onboarding.v2.OnboardingViewModel
import se.soltador.app.screen.placebundles.UiCallbackAction
import se.soltador.app.utils.DateTimeUtils
import se.soltador.app.utils.GeneralUtils
import se.soltador.app.utils.LocationUtils

@Composable
fun AnimatedVisibilityScope.OnboardingDialogContent(
    uiState: OnboardingUiState,
    dialogProperties: DialogProperties,
    type: OnboardingType,
    permissionLauncher: ManagedActivityResultLauncher<Array<out String>, Map<String, Boolean>>,
    notificationLauncher: ManagedActivityResultLauncher<String, Boolean>,
    onPaymentCardRequested: (() -> Unit)?,
    context: Context,
    viewModel: OnboardingViewModel,
    onDismiss: () -> Unit
) {
    // The caller's back-press, outside-click and secure flags are kept, but platform default width
    // is always turned off, whatever the caller passed.
    OnboardingDialog(
        state = uiState,
        dialogProperties = DialogProperties(
            dismissOnBackPress = dialogProperties.dismissOnBackPress,
            dismissOnClickOutside = dialogProperties.dismissOnClickOutside,
            securePolicy = dialogProperties.securePolicy,
            usePlatformDefaultWidth = false
        ),
        onAction = remember(
            type,
            permissionLauncher,
            notificationLauncher,
            onPaymentCardRequested,
            context,
            viewModel
        ) {
            {
                // The lambda is remembered on everything it captures, so a new type, launcher,
                // card callback, context or view model rebuilds it rather than keeping stale
                // references.
                when (type) {
                    OnboardingType.Location -> {
                        permissionLauncher.launch(LocationUtils.LOCATION_PERMISSIONS)
                    }

                    OnboardingType.Notification -> {
                        // Below Android 13 there is no runtime notification permission to request,
                        // so nothing is launched, yet the dialog still closes afterwards.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            notificationLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                        }
                    }

                    OnboardingType.AddPaymentCard -> {
                        // With no callback supplied this branch does nothing, and only the closing
                        // steps below run.
                        onPaymentCardRequested?.invoke()
                    }

                    OnboardingType.Rating -> GeneralUtils.rateApp(context)
                }

                // Close the onboarding dialog.
                viewModel.uiState = viewModel.uiState.copy(isVisible = false)

                // Store when the rating prompt was acted on.
                if (viewModel.type == OnboardingType.Rating) {
                    // This checks the view model's type, not the type parameter; the stored value
                    // is the current local date-time read at UTC offset and converted to epoch
                    // milliseconds.
                    viewModel.preferences.setRateAppDelayedTimestamp(
                        DateTimeUtils.nowLocalDateTime().toInstant(ZoneOffset.UTC).toEpochMilli()
                    )
                }
            }
        },
        onDismiss = remember(onDismiss, viewModel) {
            // Remembered on its inputs so the same dismiss object survives recomposition until
            // onDismiss or the view model changes.
            UiCallbackAction(4, onDismiss, viewModel)
        }
    )
}
