/*
 * Keeps two composable lambdas, both wrapping PreviewContentLambda with a zero byte and the ints
 * 20 and 21, built once and then shared.
 */
package se.soltador.app.screen.place.details.ui

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

import se.soltador.design.mp.components.PreviewContentLambda

internal object ComposableSingletonsPlaceSectionHeaderKt {
  val `lambda-1`: ComposableLambda =
      composableLambdaInstance(988769925, false, PreviewContentLambda(0.toByte(), 20))

  val `lambda-2`: ComposableLambda =
      composableLambdaInstance(1829665128, false, PreviewContentLambda(0.toByte(), 21))
}
