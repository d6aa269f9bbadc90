/*
 * Holds one reusable composable lambda that shows the review loading indicator.
 */
package se.soltador.app.screen.reviews.shared

import androidx.compose.runtime.Composable

object ComposableSingletonsReviewSection {
    val reviewSectionComposable: @Composable () -> Unit = { ReviewLoading() }
}
