/*
 * Holds ten composable lambdas as vals of one internal singleton, so each is built once, when the
 * object is first touched, and then shared by every reader. Two of them wrap SkeletonSlotLambda
 * and eight wrap PreviewContentLambda. Each goes through composableLambdaInstance with its own
 * fixed key and with tracking set to false.
 */
package se.soltador.app.screen.place.details.ui

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

import se.soltador.design.mp.components.PreviewContentLambda

import app.actions.SkeletonSlotLambda

internal object ComposableSingletonsBasePlaceScreenItemCardKt {
  /**
   * Kotlin initializes all ten vals in declaration order on the object's first access, so reading
   * lambda-10 also builds lambda-1 through lambda-9.
   */
  val `lambda-1`: ComposableLambda =
      composableLambdaInstance(1489356391, false, SkeletonSlotLambda(7))

  val `lambda-2`: ComposableLambda =
      composableLambdaInstance(1690007037, false, PreviewContentLambda(0.toByte(), 11))

  val `lambda-3`: ComposableLambda =
      composableLambdaInstance(682337605, false, PreviewContentLambda(0.toByte(), 12))

  val `lambda-4`: ComposableLambda =
      composableLambdaInstance(-1885089463, false, PreviewContentLambda(0.toByte(), 13))

  val `lambda-5`: ComposableLambda =
      composableLambdaInstance(-1213875750, false, PreviewContentLambda(0.toByte(), 14))

  val `lambda-6`: ComposableLambda =
      composableLambdaInstance(649090078, false, SkeletonSlotLambda(8))

  val `lambda-7`: ComposableLambda =
      composableLambdaInstance(200832564, false, PreviewContentLambda(0.toByte(), 15))

  val `lambda-8`: ComposableLambda =
      composableLambdaInstance(-1801849988, false, PreviewContentLambda(0.toByte(), 16))

  val `lambda-9`: ComposableLambda =
      composableLambdaInstance(506932864, false, PreviewContentLambda(0.toByte(), 17))

  val `lambda-10`: ComposableLambda =
      composableLambdaInstance(1298216657, false, PreviewContentLambda(0.toByte(), 18))
}
