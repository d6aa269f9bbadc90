/*
 * Shows a looping loader animation, loaded with Lottie from the raw component_loader resource.
 */
package se.soltador.design.mp.components

import androidx.compose.runtime.Composable
import se.soltador.design.mp.R
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun BDProgress(
    modifier: Modifier = Modifier,
) {
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.component_loader))
    // IterateForever keeps restarting the animation, so the loader plays until it leaves
    // composition. Progress is passed as a lambda, so reading it is deferred to the animation
    // rather than done here.
    val progress by animateLottieCompositionAsState(composition = composition, iterations = LottieConstants.IterateForever)

    LottieAnimation(
        composition = composition,
        progress = { progress },
        modifier = modifier,
    )
}
