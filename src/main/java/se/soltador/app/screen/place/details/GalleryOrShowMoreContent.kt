/*
 * Composes one of two unrelated pieces chosen by kind. The data, onClick and the receiver are all
 * typed loosely and are cast inside invoke. Kind 0 expects a ColumnScope receiver, a List<String>
 * of image URLs and an (Int) -> Unit handler. Any other kind expects a LazyItemScope receiver, a
 * CalendarDays value and a no-argument callback. If the receiver or data does not match kind, the
 * cast throws a ClassCastException during composition.
 */
package se.soltador.app.screen.place.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.soltador.app.prod.R
import se.soltador.app.screen.place.details.ui.ImageGallery
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.ColoredButton
import se.soltador.design.theme.BokaTheme

// kind 0: image gallery inside a card (receiver is a ColumnScope);
// any other kind: "show more days" button as a lazy list item.
class GalleryOrShowMoreContent(
    val data: Any,
    val onClick: Function<*>,
    val kind: Int,
) {
    /**
     * The receiver is Any, so one operator can be called from both a column and a lazy item, and
     * each branch casts it to the scope it needs.
     */
    @Composable
    operator fun Any.invoke() {
        when (kind) {
            0 -> (this as ColumnScope).GalleryContent(
                images = data as List<String>,
                onClick = onClick as (Int) -> Unit,
            )
            else -> {
                val days = data as PlaceServiceTabContent.CalendarDays
                (this as LazyItemScope).ShowMore(days = days)
            }
        }
    }

    @Composable
    private fun ColumnScope.GalleryContent(images: List<String>, onClick: (Int) -> Unit) {
        // The title and the gallery are stacked with large spacing. Only the title has horizontal
        // padding, so the gallery spans the full width.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.large),
        ) {
            Text(
                text = stringResource(R.string.generic_all_images),
                modifier = Modifier.padding(
                    horizontal = BokaTheme.spacing.large,
                    vertical = 0.dp,
                ),
                color = BokaTheme.colors.text.primary,
                style = BokaTheme.typography.title.small,
            )
            // The gallery's callback argument is cast to Int before the tapped index is forwarded
            // to onClick.
            ImageGallery(
                images = images,
                onClick = { onClick(it as Int) },
                modifier = Modifier
                    .fillMaxWidth(),
            )
        }
    }

    @Composable
    private fun LazyItemScope.ShowMore(days: PlaceServiceTabContent.CalendarDays) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = BokaTheme.spacing.medium,
                    vertical = BokaTheme.spacing.small,
                ),
            contentAlignment = Alignment.Center,
        ) {
            // The button is disabled while days.isLoadingNextDays is true and becomes enabled
            // again once a recomposition sees it false.
            ColoredButton(
                text = stringResource(R.string.show_more_days),
                size = ButtonSize.MEDIUM,
                onClick = onClick as () -> Unit,
                modifier = Modifier,
                enabled = !days.isLoadingNextDays,
            )
        }
    }
}
