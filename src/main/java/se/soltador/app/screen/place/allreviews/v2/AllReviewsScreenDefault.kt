/*
 * Previews AllReviewsScreen with no-op handlers for its three events. Each handler is wrapped in
 * remember so the same lambda instance is reused across recompositions.
 */
package se.soltador.app.screen.place.allreviews.v2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun AllReviewsScreenDefault() {
    val zeroEvent = remember { {} }
    val fourtyEvent = remember { { _: Any? -> } }
    val oneEvent = remember { { _: Any? -> } }

    AllReviewsScreen(
        loadedEvent = zeroEvent,
        paginateEvent = fourtyEvent,
        refreshEvent = oneEvent
    )
}
