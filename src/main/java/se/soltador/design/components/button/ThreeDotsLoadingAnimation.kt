/*
 * Plays an endlessly looping three-dot Lottie animation loaded from a raw resource, recoloured at
 * runtime to the given color. The loaded composition feeds both the progress animator and the
 * LottieAnimation that draws it.
 */
package se.soltador.design.components.button

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import se.soltador.app.prod.R

/**
 * The key path uses Lottie wildcards, with "**" matching any layer depth and "*" any child of
 * "Object", so each matched shape's colour becomes color's ARGB int.
 */
@Composable
fun ThreeDotsLoadingAnimation(color: Color, modifier: Modifier) {

    // apply color to the 3 dots
    val dotsColor = rememberLottieDynamicProperties(
        rememberLottieDynamicProperty(
            property = LottieProperty.COLOR,
            value = color.toArgb(),
            keyPath = *arrayOf("**", "Object", "*"),
        )
    )

    val composition = rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(R.raw.lottie_loading_white_dots)
    )

    // composition.value stays null until the resource is parsed, so progress and drawing begin
    // only once it arrives.
    val progress by animateLottieCompositionAsState(
        composition = composition.value,
        iterations = LottieConstants.IterateForever,
    )

    LottieAnimation(
        composition = composition.value,
        progress = { progress },
        dynamicProperties = dotsColor,
        modifier = modifier,
    )
}
