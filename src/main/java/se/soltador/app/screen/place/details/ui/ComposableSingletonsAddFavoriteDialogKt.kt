/*
 * Keeps one composable lambda wrapping PreviewContentLambda, built untracked with a fixed key on
 * first access and shared after that.
 */
package se.soltador.app.screen.place.details.ui

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

import se.soltador.design.mp.components.PreviewContentLambda

internal object ComposableSingletonsAddFavoriteDialogKt {
  val `lambda-1`: ComposableLambda =
      composableLambdaInstance(-1796527867, false, PreviewContentLambda(0.toByte(), 10))
}
