/*
 * Keeps two composable lambdas, one wrapping SkeletonSlotLambda and one wrapping
 * PreviewContentLambda, each built once with a fixed key and then shared.
 */
package se.soltador.app.screen.place.details.ui

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

import se.soltador.design.mp.components.PreviewContentLambda

import app.actions.SkeletonSlotLambda

internal object ComposableSingletonsGiftCardCardKt {
  val `lambda-1`: ComposableLambda =
      composableLambdaInstance(-1474721677, false, SkeletonSlotLambda(9))

  val `lambda-2`: ComposableLambda =
      composableLambdaInstance(-1461849529, false, PreviewContentLambda(0.toByte(), 19))
}
