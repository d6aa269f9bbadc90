/*
 * Renders a titled grid of home categories, three to a row, each an image with its caption below.
 * CategorySection splits the list into rows and gives each item an equal-weight Box, so every
 * row's width is shared evenly among its items. CategoryItem draws the image at a fixed size and
 * limits the caption to the same width. A tap on an item goes through a throttled click handler
 * and reaches CategorySection's onClick with that item's data.
 */
package se.soltador.app.common.ui.composeui.homecategory

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import se.soltador.app.common.model.HomeCategoryData
import se.soltador.design.theme.BokaTheme
import se.soltador.design.util.rememberThrottledClick

/**
 * Used for both the image and the caption, so the caption wraps under the image instead of growing
 * wider than it.
 */
val itemWidth = 106.dp
val itemHeight = 85.dp

@Composable
fun CategoryItem(
    data: HomeCategoryData,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        // Whole item is clickable without a ripple.
        modifier = modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = rememberThrottledClick(onClick),
        ),
        verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.small),
    ) {
        // Crop fills the fixed 106×85 dp box before the medium shape clips its corners; the
        // caption string doubles as the content description.
        Image(
            painter = painterResource(data.imageRes),
            contentDescription = stringResource(data.stringRes),
            modifier = Modifier
                .size(
                    width = itemWidth,
                    height = itemHeight,
                ).clip(BokaTheme.shapes.medium)
                .clickable(onClick = rememberThrottledClick(onClick)),
            contentScale = ContentScale.Crop,
        )
        // The caption has the same width as the image, so centred text lines up under the picture.
        Text(
            text = stringResource(data.stringRes),
            modifier = Modifier.width(itemWidth),
            color = BokaTheme.colors.text.primary,
            textAlign = TextAlign.Center,
            style = BokaTheme.typography.label.medium,
        )
    }
}

@Composable
fun CategorySection(
    title: String,
    categories: List<HomeCategoryData>,
    onClick: (HomeCategoryData) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        Text(
            text = title,
            modifier = Modifier.padding(
                start = BokaTheme.spacing.large,
                bottom = BokaTheme.spacing.large,
            ),
            style = BokaTheme.typography.title.medium,
        )
        // For example, 7 categories give rows of 3, 3 and 1. The index only decides top padding:
        // the first row has none, so it sits directly under the title's bottom padding.
        categories
            .chunked(3)
            .mapIndexed { index, rowItems ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = BokaTheme.spacing.large)
                        .padding(top = if (index == 0) 0.dp else BokaTheme.spacing.large),
                    horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.small),
                ) {
                    // Weight splits the row among the items actually present, so a final row of
                    // one item fills the whole width and its item stays at the start. With two
                    // items, each gets half, and the second is centred in its half.
                    rowItems.forEachIndexed { i, item ->
                        Box(
                            modifier = Modifier.weight(1f),
                            contentAlignment =
                                when (i) {
                                    0 -> Alignment.CenterStart
                                    2 -> Alignment.CenterEnd
                                    else -> Alignment.Center
                                },
                        ) {
                            // Wraps the section callback so the tapped item's data is passed up.
                            CategoryItem(
                                data = item,
                                onClick = {
                                    onClick(item)
                                },
                            )
                        }
                    }
                }
            }
    }
}
