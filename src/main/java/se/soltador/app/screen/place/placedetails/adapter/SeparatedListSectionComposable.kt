/*
 * Draws the title of a separated list section as a full-width header band on a fixed background
 * colour, in the heading colour and subtitle style. Unlike the other rows here, it is not wrapped
 * in a BDTheme call and reads BDTheme spacing, colours and typography directly.
 */
package se.soltador.app.screen.place.placedetails.adapter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource

import se.soltador.app.prod.R
import se.soltador.design.theme.BDTheme

class SeparatedListSectionComposable(
    val separatedListSectionListable: PlaceDetailsListable.SectionPlaceDetailsListable.SeparatedListSectionPlaceDetailsListable
) {

    @Composable
    fun Content() {
        Text(
            text = separatedListSectionListable.title,
            modifier = Modifier
                .fillMaxWidth(1f)
                .background(
                    colorResource(id = R.color.ghost_white_lighter),
                    RectangleShape
                )
                .padding(
                    start = BDTheme.spacing.medium,
                    top = (BDTheme.spacing.xxSmall + BDTheme.spacing.small),
                    end = BDTheme.spacing.medium,
                    bottom = BDTheme.spacing.xxSmall
                ),
            color = BDTheme.colors.headingColor,
            style = BDTheme.typography.subtitle
        )
    }

}
