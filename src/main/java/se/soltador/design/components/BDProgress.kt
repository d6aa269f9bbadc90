/*
 * Shows a Lottie animation from a raw resource that loops forever, sized and placed only by the
 * caller's modifier.
 */
package se.soltador.design.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import se.soltador.app.prod.R

@Composable
fun BDProgress(modifier: Modifier = Modifier) {
    // The composition loads asynchronously and is null until ready, so nothing is drawn at first.
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.soltador_progress)
    )

    val progress by animateLottieCompositionAsState(
        composition,
        iterations = LottieConstants.IterateForever
    )

    // Progress is passed as a lambda so the animated value is read at draw time instead of
    // recomposing on every frame.
    LottieAnimation(
        composition = composition,
        progress = { progress },
        modifier = modifier
    )
}
