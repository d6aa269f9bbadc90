/*
 * Renders a full-screen promotional carousel of the four items in bundlePromoItems, under one
 * shared header, on the theme's surface color. When the page changes, the carousel callback stores
 * the new zero-based index in remembered state and passes it to logScreenPage, so the caller can
 * record each page view. The carousel's action calls navigateToPromo, and a system back press
 * calls navigateBack. A second composable value wraps the screen with empty callbacks, so it can
 * be shown without navigation or logging.
 */
package se.soltador.app.screen.bundlepromo

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import se.soltador.app.common.ui.composeui.promocarousel.PromotionalCarousel
import se.soltador.app.common.ui.composeui.promocarousel.PromotionalItem
import se.soltador.app.common.ui.composeui.promocarousel.PromotionalItemAction
import se.soltador.app.prod.R
import se.soltador.design.theme.BDTheme

/**
 * Order sets the page index reported to logScreenPage (0 to 3). All four pages share one title (the
 * carousel's header) and differ in subtitle, icon, image and body.
 */
val bundlePromoItems: List<PromotionalItem> = listOf(
    PromotionalItem(
        icon = R.drawable.ic_search_check,
        title = R.string.bundle_promo_subtitle_1,
        backgroundImage = 2131165340,
        body = R.string.bundle_promo_body_1,
    ),
    PromotionalItem(
        icon = R.drawable.ic_calendar_check,
        title = R.string.bundle_promo_subtitle_2,
        backgroundImage = 2131165341,
        body = R.string.bundle_promo_body_2,
    ),
    PromotionalItem(
        icon = R.drawable.ic_heart,
        title = R.string.bundle_promo_subtitle_3,
        backgroundImage = 2131165342,
        body = R.string.bundle_promo_body_3,
    ),
    PromotionalItem(
        icon = R.drawable.ic_account,
        title = R.string.bundle_promo_subtitle_4,
        backgroundImage = 2131165343,
        body = R.string.bundle_promo_body_4,
    ),
)

@Composable
fun BundlePromoScreen(
    navigateBack: () -> Unit,
    navigateToPromo: () -> Unit,
    logScreenPage: (Int) -> Unit
) {
    // Remembered across recompositions and starts at 0, which matches the carousel's first page
    // before any change is reported.
    val currentScreenIndex = remember { mutableIntStateOf(0) }

    Column(
        modifier = Modifier.fillMaxSize().background(BDTheme.colors.surface, RectangleShape),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // weight(1f) makes the carousel take all the height left in the Column, and the empty
        // overlay lambda draws nothing over the background images.
        PromotionalCarousel(
            headerTitle = stringResource(R.string.bundle_promo_title),
            onPageChanged = { newIndex: Int ->
                currentScreenIndex.intValue = newIndex
                logScreenPage(newIndex)
            },
            items = bundlePromoItems,
            backgroundImageOverlay = { },
            modifier = Modifier.fillMaxHeight().weight(1f),
            action = PromotionalItemAction(action = navigateToPromo)
        )
    }

    // While this screen is in composition, a back press calls navigateBack instead of going
    // through the default back handling.
    BackHandler(onBack = navigateBack)
}

// Screen content with no-op callbacks.
internal val bundlePromoScreenContent: @Composable () -> Unit = {
    BundlePromoScreen(
        navigateBack = {},
        navigateToPromo = {},
        logScreenPage = {}
    )
}
