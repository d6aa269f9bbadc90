/*
 * Shows one onboarding step as a dialog card with an illustration, a title, a body and two
 * buttons, all taken from the OnboardingType in the view model's uiState. OnboardingScreen owns
 * the permission launchers and decides what the primary button does, while OnboardingDialog and
 * its helpers only lay out the content and pass clicks on. A primary click first calls
 * viewModel.dismiss, then requests a permission, hands off to onPaymentCardRequested, or opens the
 * store for rating. Permission results go to the view model and then to onDone.
 */
package se.soltador.app.screen.onboarding.v2

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import se.soltador.app.utils.GeneralUtils
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.ColoredButton
import se.soltador.design.components.button.OutlinedButton
import se.soltador.design.mp.components.theme.BDTheme

/**
 * Fixed width of the dialog column in OnboardingDialog, and internal, so it is visible across the
 * module.
 */
internal val CardWidth = 330.dp

/**
 * Centres the type's icon drawable; contentDescription is null, so accessibility services treat
 * the image as decorative.
 */
@Composable
private fun OnboardingIllustration(
    type: OnboardingType,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(type.icon),
            contentDescription = null,
            modifier = Modifier,
        )
    }
}

/**
 * Stacks the title and body strings, both centre-aligned, with medium theme spacing between them.
 */
@Composable
private fun OnboardingText(
    @StringRes titleRes: Int,
    @StringRes bodyRes: Int,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.medium),
    ) {
        Text(
            textAlign = TextAlign.Center,
            text = stringResource(titleRes),
            style = BDTheme.typography.title
        )
        Text(
            textAlign = TextAlign.Center,
            text = stringResource(bodyRes),
            style = BDTheme.typography.body
        )
    }
}

/**
 * Puts the primary action as an OutlinedButton on top and the secondary action as a ColoredButton
 * below, each filling the width, with labels from the type's button string resources.
 */
@Composable
internal fun OnboardingButtons(
    type: OnboardingType,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.padding(horizontal = BDTheme.spacing.medium, vertical = 0.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        OutlinedButton(
            modifier = Modifier.fillMaxWidth().padding(top = BDTheme.spacing.large),
            text = stringResource(type.primaryButtonText),
            onClick = onPrimaryClick,
            size = ButtonSize.MEDIUM
        )
        ColoredButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = BDTheme.spacing.medium),
            text = stringResource(type.secondaryButtonText),
            onClick = onSecondaryClick,
            size = ButtonSize.MEDIUM
        )
    }
}

/**
 * When onDone is null, permission results still reach the view model but the caller is not told.
 * When onPaymentCardRequested is null, the payment step only dismisses.
 */
@Composable
internal fun OnboardingScreen(
    onboardingType: OnboardingType,
    properties: DialogProperties = DialogProperties(),
    onDone: (() -> Unit)? = null,
    onPaymentCardRequested: (() -> Unit)? = null,
    viewModel : OnboardingViewModel = viewModel(
        factory = viewModelFactory {
            // viewModel() reuses any OnboardingViewModel already held by the current
            // ViewModelStoreOwner, so this factory runs only the first time and a later
            // onboardingType does not replace it.
            initializer {
                OnboardingViewModel(onboardingType)
            }
        }
    )
) {
    // state.isVisible drives the animation below, and state.type drives the dialog content.
    val state = viewModel.uiState
    val context = LocalContext.current

    // Reports the location outcome to the view model and then calls onDone, whether or not access
    // was granted.
    val onLocationPermissionResult: (Boolean) -> Unit = { granted ->
        viewModel.onLocationPermissionResult(granted)
        onDone?.invoke()
    }

    // The granted state is read back from the system rather than from the dialog result.
    val locationPermissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestMultiplePermissions(),
        onResult = { _ ->
            onLocationPermissionResult(
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            )
        }
    )

    // Same order as the location handler: the view model gets the result first, then onDone runs
    // on both grant and denial.
    val onNotificationPermissionResult: (Boolean) -> Unit = { granted ->
        viewModel.onNotificationPermissionResult(granted)
        onDone?.invoke()
    }

    // granted comes from areNotificationsEnabled rather than from the request result, so it
    // reflects the app-level notification setting.
    val notificationPermissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = { _ ->
            onNotificationPermissionResult(
                NotificationManagerCompat.from(context).areNotificationsEnabled()
            )
        }
    )

    // Both launchers are created above, outside this block, so they stay registered while the
    // content slides out after dismiss. The slide offset is the full height, so the card enters
    // from below and leaves downward.
    AnimatedVisibility(
        visible = state.isVisible,
        enter = slideInVertically { it },
        exit = slideOutVertically { it }
    ) {
        // The primary button always calls dismiss first and then starts the action for the
        // current step.
        OnboardingDialog(
            state = state,
            properties = properties,
            onPrimaryClick = {
                viewModel.dismiss()
                when (onboardingType) {
                    is OnboardingType.Location -> locationPermissionLauncher.launch(
                        arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        )
                    )

                    is OnboardingType.Notification ->
                        notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)

                    is OnboardingType.AddPaymentCard -> onPaymentCardRequested?.invoke()

                    is OnboardingType.Rating -> {
                        // The Play Store is opened and onDone called only from IDLE. In any other
                        // rating state the click does nothing beyond dismiss.
                        if(onboardingType.ratingState == RatingState.IDLE) {
                            // onDone runs right after the store link is opened, without waiting
                            // for the user to come back.
                            GeneralUtils.openStoreLink(context)
                            onDone?.invoke()
                        }
                    }

                }
            },
            onDismiss = {
                if(onboardingType.isSkippable)
                    viewModel.dismiss()
            },
        )
    }
}

/**
 * The same onDismiss handles the Dialog's dismiss requests and the secondary button, so for a step
 * whose isSkippable is false neither of them closes the card.
 */
@Composable
private fun OnboardingDialog(
    state : OnboardingUiState,
    properties: DialogProperties,
    onPrimaryClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    Dialog(
        onDismissRequest = onDismiss,
        properties = properties,
    ) {
        Column(
            modifier = Modifier.width(CardWidth),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            OnboardingIllustration(type = state.type)
            OnboardingText(
                titleRes = state.type.title,
                bodyRes = state.type.description,
                modifier = Modifier.padding(horizontal = BDTheme.spacing.medium),
            )
            OnboardingButtons(
                type = state.type,
                onPrimaryClick = onPrimaryClick,
                onSecondaryClick = onDismiss,
            )
        }
    }
}
