/*
 * Supplies lazy list items for the home screen from uiState, passing target on as the item
 * callback. Mode 0 shows the category section. Any other mode shows the recent places section, but
 * only when there are recent places. Each mode checks composer.r first and skips through
 * composer.G() when it reports no work.
 */
package se.soltador.app.screen.home

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.StringResources_androidKt
import se.soltador.app.common.model.HomeCategoryData
import se.soltador.app.common.ui.composeui.homecategory.HomeCategoryKt
import se.soltador.design.theme.BokaTheme
import se.soltador.app.prod.R

class HomeLazyItemsLambda(
    val uiState: HomeScreenUiState,
    val target: Function1<*, *>,
    val mode: Int
) :
    Function3<LazyItemScope, Composer, Int, Unit> {

    override fun invoke(
        lazyItemScope: LazyItemScope,
        composer: Composer,
        flags: Int
    ) {
        when (mode) {
            0 -> {
                if (composer.r(flags and 1, (flags and 0x11) != 16)) {
                    val string = StringResources_androidKt.b(R.string.categories, composer)
                    val list3: List<HomeCategoryData> = uiState.categories
                    val modifier = PaddingKt.j(
                        Modifier.Companion,
                        0f, BokaTheme.getSpacing(composer).small, 0f, 0f,
                        13
                    )
                    // The categories string is the section title, and target becomes the callback
                    // that categorySection receives.
                    HomeCategoryKt.categorySection(string, list3, target, modifier, composer, 0, 0)
                } else {
                    composer.G()
                }
            }

            else -> {
                if (composer.r(flags and 1, (flags and 0x11) != 16)) {
                    // Both branches open a group with distinct keys, and composer.I() closes it
                    // afterwards. An empty recentPlaces still yields a balanced empty group but no
                    // section.
                    if (uiState.recentPlaces.isNotEmpty()) {
                        composer.O(-1760748116)
                        HomeScreenKt.placesSection(
                            uiState.recentPlaces,
                            target, composer, 0
                        )
                    } else {
                        composer.O(-1766955494)
                    }
                    composer.I()
                } else {
                    composer.G()
                }
            }
        }
    }
}
