/*
 * Shows the loading state for reviews as a circular progress indicator centered in a box that
 * fills all the space its parent allows.
 */
package se.soltador.app.screen.reviews.shared

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import se.soltador.design.mp.components.generic.BDCircularProgress

@Composable
fun ReviewLoading() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        BDCircularProgress()
    }
}
