/*
 * Holds one place suggestion: a styled name, an optional image, address and distance, and the
 * PlacePreview it came from.
 */
package se.soltador.app.screen.search.v2.model

import androidx.compose.ui.text.AnnotatedString
import se.soltador.app.common.model.PlacePreview

data class SuggestedPlace(
    val id: Int,
    val name: AnnotatedString,
    val imageUrl: String?,
    val address: String?,
    val distance: Float?,
    val rawPlacePreview: PlacePreview,
)
