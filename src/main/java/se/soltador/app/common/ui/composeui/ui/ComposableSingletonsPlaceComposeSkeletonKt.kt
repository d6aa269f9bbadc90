/*
 * Creates two file-level ComposableLambda singletons that PlaceComposeSkeletonItem casts and
 * passes to BDListItem as its primary content and its row slot.
 */
package se.soltador.app.common.ui.composeui.ui

import app.actions.SkeletonSlotLambda
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import se.soltador.design.mp.components.PreviewContentLambda

val skeletonListItemContent: ComposableLambda = composableLambdaInstance(953204247, false, PreviewContentLambda(0.toByte(), 9))
val skeletonListItemSlot: ComposableLambda = composableLambdaInstance(31264907, false, SkeletonSlotLambda(0))
