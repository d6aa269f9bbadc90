/*
 * Renders one GiftCardWellnessCardSkeleton as plain composable content without a scope receiver.
 */
package se.soltador.app.screen.account.myaccount.v2.giftcardwellnesscard

import androidx.compose.runtime.Composable

internal val SkeletonPreviewLambda: @Composable () -> Unit = {
	GiftCardWellnessCardSkeleton()
}
