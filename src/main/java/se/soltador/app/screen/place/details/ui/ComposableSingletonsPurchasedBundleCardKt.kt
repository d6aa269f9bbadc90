/*
 * Keeps a single composable lambda wrapping SkeletonSlotLambda, created untracked with a fixed key
 * when the object first initializes.
 */
package se.soltador.app.screen.place.details.ui

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

import app.actions.SkeletonSlotLambda

internal object ComposableSingletonsPurchasedBundleCardKt {
  val `lambda-1`: ComposableLambda =
      composableLambdaInstance(-542351719, false, SkeletonSlotLambda(10))
}
