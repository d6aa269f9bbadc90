/*
 * Wraps one GiftCardWellnessCardSkeleton as ColumnScope content for column-based slots.
 */
package se.soltador.app.screen.account.myaccount.v2.giftcardwellnesscard

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal val GiftCardWellnessCardSkeletonListLambda: @Composable ColumnScope.() -> Unit = {
	GiftCardWellnessCardSkeleton()
}
