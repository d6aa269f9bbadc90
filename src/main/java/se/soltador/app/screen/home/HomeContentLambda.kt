/*
 * Builds the Compose content for the home screen from a HomeFragment. The home screen's callbacks
 * are bound to the fragment's viewModel, mainViewModel and screenDestinations. When the main view
 * model's promo flag is true, a tap-catching overlay and the promo tooltip are stacked on top of
 * the screen. A contentType of 0 renders all of this directly, and any other value renders the
 * same content wrapped in ProvideTheme.
 */
package se.soltador.app.screen.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import se.soltador.design.mp.components.menu.applyMenuBarPadding
import se.soltador.design.mp.components.theme.ProvideTheme
import se.soltador.design.theme.BokaTheme

/**
 * Holds the fragment whose view models and destinations feed every callback; contentType picks
 * between the plain content and the themed wrapper.
 */
class HomeContentLambda(
    private val fragment: HomeFragment,
    private val contentType: Int,
) {
    @Composable
    fun Content() {
        if (contentType == 0) {
            // Box children stack in declaration order, so the catcher covers HomeScreen and the
            // tooltip, declared last, sits above the catcher and receives its own taps.
            Box(contentAlignment = Alignment.TopStart) {
                HomeScreen(
                    uiState = fragment.viewModel.uiState,
                    onSearchResultItemTap = fragment.viewModel::handleRecentItemClick,
                    onCategoryItemTab = fragment.viewModel::handleCategoryClick,
                    onBannerClick = fragment.mainViewModel::bannerClick,
                    onSearchBoxClick = fragment.viewModel::handleKeywordToolbarClick,
                    onKeywordSearchClicked = fragment.screenDestinations::toSearchResults
                )

                // This flag is read during composition; while it is false, neither the catcher nor
                // the tooltip is composed.
                if (fragment.mainViewModel.showSistaMinutenPromo.value) {
                    // Full-screen catcher that dismisses the promo on a tap outside the tooltip
                    Spacer(
                        Modifier
                            .fillMaxSize()
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = fragment.mainViewModel::dismissSistaMinutenPromo,
                            )
                    )

                    // The tooltip is pinned to the bottom centre, and its bottom offset is the sum
                    // of the menu-bar padding, the navigation-bar inset and the bottomInset
                    // spacing, applied in that order.
                    sistaMinutenPromoTooltip(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .applyMenuBarPadding(showMenu = true)
                            .navigationBarsPadding()
                            .padding(
                                start = BokaTheme.spacing.small,
                                end = BokaTheme.spacing.small,
                                bottom = BokaTheme.spacing.bottomInset,
                            ),
                        onCtaClick = remember(fragment) {
                            // The action is remembered with the fragment as its key, so one
                            // instance is reused across recompositions until the fragment changes.
                            HomeFragmentAction(0, fragment)
                        },
                    )
                }
            }
        } else {
            ProvideTheme(false, false) {
                // The nested instance uses type 0, so this branch adds only the theme provider and
                // the recursion stops after one level.
                HomeContentLambda(
                    fragment = fragment,
                    contentType = 0
                ).Content()
            }
        }
    }
}
