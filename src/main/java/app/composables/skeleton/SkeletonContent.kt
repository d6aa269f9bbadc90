package app.composables.skeleton

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.soltador.app.prod.R
import se.soltador.app.screen.place.details.PlaceScreenSkeleton
import se.soltador.app.screen.place.details.ui.SectionHeader
import se.soltador.design.components.avatar.MerchantLogo
import se.soltador.design.components.avatar.MerchantLogoSize
import se.soltador.design.components.avatar.UserImagePlaceholder
import se.soltador.design.components.avatar.UserImageSize
import se.soltador.design.components.skeleton.SkeletonBox
import se.soltador.design.icons.Icons
import se.soltador.design.mp.components.BDHorizontalDivider
import se.soltador.design.theme.BokaTheme

/**
 * Content of a card skeleton: a title placeholder, two text placeholders next to a merchant
 * logo, a divider and a footer row with a user image and text placeholders.
 *
 * @param wide whether the title placeholder is drawn wide
 */
fun CardSkeletonContent(wide: Boolean): @Composable ColumnScope.() -> Unit = {
    val longSize = if (wide) 160.dp else 100.dp

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A plain Spacer with a background stands in for the title: 160dp wide when wide, else
        // 100dp, always 20dp high.
        Spacer(
            Modifier
                .width(longSize)
                .height(20.dp)
                .background(BokaTheme.colors.surface.surfaceSubtle, BokaTheme.shapes.small),
        )
    }

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.medium),
    ) {
        // weight(1F) gives the text placeholders whatever width is left after the logo and the
        // medium spacing.
        Column(
            modifier = Modifier.weight(1F),
            verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.small),
        ) {
            // Larger placeholder, 120dp by 24dp, above a 200dp by 18dp line.
            SkeletonBox(
                width = 120.dp,
                height = 24.dp,
                color = BokaTheme.colors.surface.surfaceSubtle,
            )

            SkeletonBox(
                width = 200.dp,
                height = 18.dp,
                color = BokaTheme.colors.surface.surfaceSubtle,
            )
        }

        // The logo keeps its fixed M size on the right, so only the text column shrinks on narrow
        // widths.
        MerchantLogo(null, MerchantLogoSize.M)
    }

    // Footer divider
    BDHorizontalDivider(color = BokaTheme.colors.surface.surfaceSubtle)

    // Footer contents
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        UserImagePlaceholder(UserImageSize.XS)

        SkeletonBox(
            width = 100.dp,
            height = 18.dp,
            color = BokaTheme.colors.surface.surfaceSubtle,
        )

        // The weighted spacer pushes the last placeholder to the row's end, leaving the image and
        // first text at the start.
        Spacer(Modifier.weight(1F))

        SkeletonBox(
            width = 128.dp,
            height = 18.dp,
            color = BokaTheme.colors.surface.surfaceSubtle,
        )
    }
}

/**
 * A place screen skeleton list item.
 *
 * @see PlaceScreenSkeleton
 */
fun PlaceSkeletonContent(wide: Boolean): @Composable LazyItemScope.() -> Unit = {
    val padding = BokaTheme.spacing.large

    PlaceScreenSkeleton(
        wide,
        true,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = padding, vertical = padding),
    )
}

/**
 * The service section header list item.
 *
 * @param wide whether the smt section title and brand icon are used
 */
fun ServiceSectionHeaderContent(wide: Boolean): @Composable LazyItemScope.() -> Unit = {
    SectionHeader(
        if (wide) {
            // The title and the icon are picked by the same flag, so the smt title always pairs
            // with the smt brand icon.
            stringResource(R.string.place_service_section_smt_title)
        } else {
            stringResource(R.string.place_service_section_title)
        },
        if (wide) Icons.Brand.sistaMinuten else Icons.Ui.service,
    )
}

/**
 * Another service section header list item with the same look.
 *
 * @param wide whether the smt section title and brand icon are used
 */
fun ServiceSectionHeaderItemContent(wide: Boolean): @Composable LazyItemScope.() -> Unit = {
    SectionHeader(
        if (wide) {
            // Same flag choice as ServiceSectionHeaderContent; both headers only look alike while
            // these two branches stay matched.
            stringResource(R.string.place_service_section_smt_title)
        } else {
            stringResource(R.string.place_service_section_title)
        },
        if (wide) Icons.Brand.sistaMinuten else Icons.Ui.service,
    )
}
