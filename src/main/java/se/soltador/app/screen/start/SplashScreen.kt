/*
 * Shows a pulsing logo in the middle of the screen and reacts to SplashViewModel state. A
 * navigation target calls onComplete once, and an error message shows a snackbar with a retry
 * action. If the state allows it, a double tap opens developer settings. Retry clears the error
 * and reloads the profile with a minimum delay, so a new failure shows a new snackbar.
 */
package se.soltador.app.screen.start

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlin.time.Duration.Companion.seconds
import se.soltador.app.prod.R
import se.soltador.design.mp.components.SnackBarAction
import se.soltador.design.mp.components.SnackBarColor
import se.soltador.design.mp.components.SnackbarData

/**
 * Upper limit on the logo's height; the logo's width is set by the screen.
 */
internal val logoSize = 400.dp

@Composable
fun SplashScreen(
    onComplete: (Boolean) -> Unit,
    openDeveloperSettings: () -> Unit,
    viewModel: SplashViewModel = viewModel(),
    showSnackBar: (SnackbarData) -> Unit,
) {
    val uiState = viewModel.uiState
    // The Box fills the screen in both branches, so the double-tap area, when enabled, covers the
    // whole screen.
    Box(
        modifier = Modifier
            .then(
                if (viewModel.uiState.allowDeveloperSettingsShortcut) {
                    // Hidden shortcut: a double tap anywhere opens the developer settings
                    Modifier.fillMaxSize()
                        .pointerInput(Unit) { detectTapGestures(onDoubleTap = { openDeveloperSettings() }) }
                } else {
                    // Same size, but with no gesture handling.
                    Modifier.fillMaxSize()
                },
            ),
        contentAlignment = Alignment.Center,
    ) {
        PulsatingLogo()
    }

    uiState.navigationTarget?.let {
        // Keyed on Unit, so it runs once while a target is present. Only MY_ACCOUNT passes true;
        // HOME passes false.
        LaunchedEffect(Unit) { onComplete(it == SplashNavigationTarget.MY_ACCOUNT) }
    }

    if (uiState.errorMessage != null) {
        val context = LocalContext.current
        // Keyed on Unit, so the snackbar shows once each time this branch enters composition, not
        // on every recomposition.
        LaunchedEffect(Unit) {
            // errorMessage holds a string resource id, which is turned into text here.
            val errorMessage = context.getString(uiState.errorMessage)
            val retryMessage = context.getString(R.string.try_again)
            showSnackBar(
                SnackbarData(
                    errorMessage,
                    SnackBarAction(
                        retryMessage,
                        SnackBarColor.INFO_BLUE,
                        false,
                        {
                            // Clearing the error first takes this branch out of composition, so a
                            // later failure starts the effect again and shows a fresh snackbar.
                            viewModel.uiState = viewModel.uiState.copy(errorMessage = null)
                            // 1.seconds.inWholeMilliseconds is 1000.
                            viewModel.loadProfile(minimumDelayMillis = 1.seconds.inWholeMilliseconds)
                        },
                    ),
                    0L,
                ),
            )
        }
    }
}

/**
 * Fades the logo alpha from 1 to 0.5 over 600 ms and back (Reverse), a 1200 ms cycle that starts
 * after a 3000 ms offset.
 */
@Composable
private fun PulsatingLogo() {
    val infiniteTransition = rememberInfiniteTransition(label = "pulsating logo")
    val pulsatingAnimation = tween<Float>(durationMillis = 600)
    val alpha by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = .5f,
        animationSpec = infiniteRepeatable(
            animation = pulsatingAnimation,
            repeatMode = RepeatMode.Reverse,
            initialStartOffset = StartOffset(offsetMillis = 3000),
        ),
        label = "pulsating logo alpha",
    )

    // Width is 80% of the parent and height is width / 6.2, capped at logoSize. For example, a 400
    // dp parent gives 320 dp by about 51.6 dp. A null contentDescription marks the image as
    // decorative.
    Image(
        painter = painterResource(R.drawable.soltador_logo_neg),
        contentDescription = null,
        modifier = Modifier
            .heightIn(max = logoSize)
            .fillMaxWidth(.8f)
            .aspectRatio(6.2f)
            .graphicsLayer { this.alpha = alpha },
    )
}
