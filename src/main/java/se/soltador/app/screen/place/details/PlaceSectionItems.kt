/*
 * Draws one of three place-screen pieces chosen by kind: a loading header skeleton, a bundle
 * category section header, or an info highlight card. content must match the kind, so a
 * PlaceUiState for 0, a SlotViewBundleCategory for 1 and a String otherwise; a mismatch makes the
 * cast throw.
 */
package se.soltador.app.screen.place.details

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.soltador.app.screen.place.details.ui.SectionHeader
import se.soltador.design.components.HighlightCardText
import se.soltador.design.components.HighlightCardVariant
import se.soltador.design.icons.Icons
import se.soltador.design.theme.BokaTheme

// Shared by the skeleton box content (kind 0) and lazy list items, so the receiver is untyped.
@Suppress("FunctionName")
class PlaceSectionItems(
    private val kind: Int,
    private val content: Any,
) : @Composable (Any) -> Unit {
    @Composable
    override fun invoke(scope: Any) {
        when (kind) {
            0 -> {
                val state = content as PlaceUiState
                val place = state.place
                // For kind 0, scope must be a BoxScope so the skeleton can match its parent's
                // size. isCompact is true only when a place is loaded and has a location, and
                // isLoading is always true on this path.
                PlaceHeaderSkeleton(
                    isCompact = place != null && place.location != null,
                    isLoading = true,
                    modifier = with(scope as BoxScope) { Modifier.matchParentSize() },
                )
            }
            1 -> SectionHeader(
                title = (content as SlotViewBundleCategory).name,
                iconRes = Icons.Payment.bundle,
            )
            else -> HighlightCardText(
                icon = Icons.Shapes.info,
                text = content as String,
                variant = HighlightCardVariant.INFO,
                modifier = Modifier.fillMaxWidth().padding(
                    start = BokaTheme.spacing.medium,
                    top = BokaTheme.spacing.medium,
                    end = BokaTheme.spacing.medium,
                ),
            )
        }
    }
}
