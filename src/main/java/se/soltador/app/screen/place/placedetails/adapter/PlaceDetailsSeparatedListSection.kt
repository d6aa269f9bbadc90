/*
 * Renders a separated list section by wrapping PlaceDetailsSeparatedListSectionListable's content
 * in BDTheme with fixed arguments; the wrapper adds no layout or state of its own.
 */
package se.soltador.app.screen.place.placedetails.adapter

import androidx.compose.runtime.Composable
import se.soltador.design.theme.BDTheme

internal class PlaceDetailsSeparatedListSection(
    private val separatedListSection: PlaceDetailsListable.SectionPlaceDetailsListable.SeparatedListSectionPlaceDetailsListable,
) {
    @Composable
    fun Content() {
        BDTheme(false, false, null) {
            PlaceDetailsSeparatedListSectionListable(separatedListSection).Content()
        }
    }
}
