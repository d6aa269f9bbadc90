/*
 * Renders a search-results banner row inside the app theme and wires its click to analytics
 * tracking and URL opening through the view model. Only the middle banner variant gets padding and
 * rounded clipping; the top variant is drawn with a bare modifier.
 */
package se.soltador.app.screen.search.results.adapter

import android.net.Uri

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip

import se.soltador.app.common.ui.composeui.banner.Banner
import se.soltador.app.manager.amplitude.BannerData
import se.soltador.app.manager.amplitude.bannerType
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticEntity
import se.soltador.app.screen.search.results.SearchResultsViewModel
import se.soltador.design.theme.BDTheme

class GiftCardThemeContent(
    private val listable: SearchResultsListable.BannerSearchResultsListable,
    private val viewModel: SearchResultsViewModel,
) {

    @Composable
    fun Content() {

        BDTheme(false, false, null) {

            val modifier = if (listable is SearchResultsListable.BannerSearchResultsListable.BannerSearchResultsMiddleListable) {
                Modifier
                    .padding(
                        horizontal = BDTheme.spacing.horizontal,
                        vertical = BDTheme.spacing.vertical
                    )
                    .clip(BDTheme.shapes.medium)
            } else {
                Modifier
            }
            // The click handler is remembered per view model, so recompositions reuse one lambda
            // until the view model instance changes.
            Banner(
                data = listable.banner,
                onClick = remember(viewModel) {
                    { banner: BannerData ->
                        viewModel.analytics.run {
                            // An event is tracked only when the banner has a CTA with an analytics
                            // event, and the banner type goes along as a property.
                            banner.cta?.analyticsEvent?.also { analyticsEvent ->
                                analyticsManager.trackEvent(
                                    analyticsEvent,
                                    Analytic.Screen.SEARCH_RESULTS,
                                    AnalyticEntity(Analytic.Property.BANNER_TYPE, bannerType(banner))
                                )
                            }
                        }
                        // Runs even without a CTA or URL, in which case null is passed; a present
                        // URL string is parsed without validation.
                        viewModel.openUrlEvent.k(banner.cta?.url?.let { Uri.parse(it) })
                    }
                },
                modifier = modifier
            )
        }
    }

}
