/*
 * Shows one lazy list item that refers to a full place page, with text as the place name and
 * onClick as the link. Every kind renders it the same way.
 */
package se.soltador.app.screen.place.details

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class ServiceContentItem(
    val text: String,
    val onClick: () -> Unit,
    val kind: Int,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        when (kind) {
            0 -> ReferPlaceContent(placeName = text, onGoToFullPlacePageClick = onClick)
            else -> ReferPlaceContent(placeName = text, onGoToFullPlacePageClick = onClick)
        }
    }
}
