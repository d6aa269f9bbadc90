/*
 * Draws a full-screen column in the brand color holding one promotional carousel of three fixed
 * pages, each built from an icon, subtitle, body text and small background drawable. The
 * carousel's action calls navigateToSmt, and system back calls navigateBack. Each time the
 * carousel's size changes, its height is written to local state.
 */
package se.soltador.app.screen.rennenor

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.stringResource

import se.soltador.app.common.ui.composeui.promocarousel.PromotionalCarousel
import se.soltador.app.common.ui.composeui.promocarousel.PromotionalItem
import se.soltador.app.common.ui.composeui.promocarousel.PromotionalItemAction
import se.soltador.app.prod.R
import se.soltador.design.icons.Icons

/**
 * These colors are public top-level values, so other files can use them; brandColor fills this
 * screen's background.
 */
val brandColor = Color(0xFF001A33)
val accentColor = Color(0xFF1F4063)

/**
 * The list is built once and shared by every composition; each item passes null first, followed by
 * an icon and resource ids.
 */
private val promotionalItems = listOf(
    PromotionalItem(
        null,
        Icons.Brand.sistaMinuten,
        R.string.smt_promo_subtitle_1,
        R.string.smt_promo_body_1,
        R.drawable.small_bg_1
    ),
    PromotionalItem(
        null,
        Icons.Brand.Scissors,
        R.string.smt_promo_subtitle_2,
        R.string.smt_promo_body_2,
        R.drawable.small_bg_2
    ),
    PromotionalItem(
        null,
        Icons.Ui.rocket,
        R.string.smt_promo_subtitle_3,
        R.string.smt_promo_body_3,
        R.drawable.small_bg_3
    ),
)

@Composable
fun RenneNorScreen(
    navigateBack: () -> Unit,
    navigateToSmt: () -> Unit,
) {
    // Holds the carousel's last measured height in pixels; it stays 0 until the first layout
    // reports a size, and remember keeps it across recompositions.
    val pagerHeight = remember { mutableIntStateOf(0) }

    Column(
        Modifier
            .fillMaxSize()
            .background(brandColor, RectangleShape),
        Arrangement.Top,
        Alignment.CenterHorizontally,
    ) {
        PromotionalCarousel(
            headerTitle = stringResource(R.string.smt_promo_title_top),
            onPageChanged = { },
            items = promotionalItems,
            backgroundImageOverlay = { },
            modifier = Modifier
                .fillMaxWidth()
                .weight(1F)
                .onSizeChanged { pagerHeight.intValue = it.height },
            action = PromotionalItemAction(action = navigateToSmt)
        )
    }
    // Placed outside the column, so system back runs navigateBack while this composable is on
    // screen.
    BackHandler(onBack = navigateBack)
}
