/*
 * Draws the search autocomplete body inside a column as one Function3 class whose kind picks the
 * part to draw. Kind 0 is the starting point. With no autocomplete results it shows a
 * popular-terms card and a recent-terms card, each only when its list is non-empty; otherwise it
 * shows a single results card. Each card's content is a new SearchResultsComposable with the same
 * state, model and modifier and kind 1, 2 or 3, so the class draws its own nested parts. Rows hand
 * clicks to SearchTermClickAction for stored terms and to SearchActionLambda types 2 and 3 for
 * autocomplete results.
 */
package se.soltador.app.feature.search.shared

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import se.soltador.app.feature.search.shared.ui.AnnotatedSearchResultItem
import se.soltador.app.feature.search.shared.ui.SearchResultItem
import se.soltador.app.feature.search.shared.ui.SearchResultItemWithSubtitle
import se.soltador.app.screen.search.autocomplete.keyword.model.AutocompleteItem
import se.soltador.design.components.Card
import se.soltador.design.components.search.CategoryTitle
import se.soltador.design.icons.Icons
import se.soltador.design.theme.BokaTheme

/**
 * modifier is applied to every row, not to the cards, which get their own horizontal padding from
 * the theme.
 */
class SearchResultsComposable(val state: SearchAutocompleteKeywordUiState, val model: SearchAutocompleteViewModel, val modifier: Modifier, val kind: Int) : Function3<ColumnScope, Composer, Int, Unit> {
    override operator fun invoke(it: ColumnScope, composer: Composer, int: Int) {
        when (kind) {
            0 -> {
                // When this check fails, only composer.G runs and nothing is drawn for this kind.
                if (composer.r(int and 1, int and 0x11 != 16)) {
                    // Results take precedence: any autocomplete result hides both the popular and
                    // the recent terms, even when those lists are filled.
                    if (state.autocompleteResults.isEmpty()) {
                        composer.O(2054672906)
                        if (state.popularSearchTerms.isNotEmpty()) {
                            composer.O(2054719437)
                            val contentPadding = PaddingValues(vertical = BokaTheme.spacing(composer).small)
                            Card(
                                Modifier.padding(horizontal = BokaTheme.spacing(composer).large),
                                contentPadding, 0L, null, 0.0f, null, null, null,
                                composableLambda(composer, -1108404447, true, SearchResultsComposable(state, model, modifier, 1)),
                                composer, 100663296, 252
                            )
                        } else {
                            composer.O(2050180076)
                        }
                        composer.I()
                        // Checked separately from the popular terms, so both cards can show
                        // together, or neither when both lists are empty.
                        if (state.recentSearchTerms.isNotEmpty()) {
                            composer.O(2055988484)
                            val contentPadding = PaddingValues(vertical = BokaTheme.spacing(composer).small)
                            Card(
                                Modifier.padding(horizontal = BokaTheme.spacing(composer).large),
                                contentPadding, 0L, null, 0.0f, null, null, null,
                                composableLambda(composer, -1277852200, true, SearchResultsComposable(state, model, modifier, 2)),
                                composer, 100663296, 252
                            )
                        } else {
                            composer.O(2050180076)
                        }
                        composer.I()
                        composer.I()
                    } else {
                        composer.O(2057047785)
                        val contentPadding = PaddingValues(vertical = BokaTheme.spacing(composer).small)
                        Card(
                            Modifier.padding(horizontal = BokaTheme.spacing(composer).large),
                            contentPadding, 0L, null, 0.0f, null, null, null,
                            composableLambda(composer, 480444111, true, SearchResultsComposable(state, model, modifier, 3)),
                            composer, 100663296, 252
                        )
                        composer.I()
                    }
                } else {
                    composer.G()
                }
            }
            1 -> {
                if (composer.r(int and 1, int and 0x11 != 16)) {
                    val title = stringResource(se.soltador.app.prod.R.string.smt_search_popular, composer)
                    // Unlike the recent-terms title below, this one adds extra-small bottom
                    // padding under the horizontal theme padding.
                    CategoryTitle(0, 0, composer, Modifier.padding(start = BokaTheme.spacing(composer).large, end = BokaTheme.spacing(composer).large, bottom = BokaTheme.spacing(composer).extraSmall), title)
                    // One row per term in list order, each with the search icon; duplicate terms
                    // give duplicate rows.
                    for (value in state.popularSearchTerms) {
                        val icon = Icons.Ui.search
                        // The click action is built from both model and value, so both are checked
                        // before it is reused.
                        val changed = composer.B(model) or composer.N(value)
                        var onClick = composer.z()
                        // Reuse the remembered click action unless its inputs changed
                        if (changed || onClick === Composer.Empty) {
                            // Popular terms pass 1 as the last argument and recent terms below
                            // pass 0; the rows are otherwise built the same way.
                            onClick = SearchTermClickAction(model, value, 1)
                            composer.s(onClick)
                        }
                        SearchResultItem(icon, value, onClick as () -> Unit, modifier, 0L, 0L, 0L, null, composer, 0, 240)
                    }
                } else {
                    composer.G()
                }
            }
            2 -> {
                if (composer.r(int and 1, int and 0x11 != 16)) {
                    val title = stringResource(se.soltador.app.prod.R.string.smt_search_recent, composer)
                    CategoryTitle(0, 0, composer, Modifier.padding(horizontal = BokaTheme.spacing(composer).large), title)
                    for (value in state.recentSearchTerms) {
                        val icon = Icons.Ui.search
                        val changed = composer.B(model) or composer.N(value)
                        var onClick = composer.z()
                        if (changed || onClick === Composer.Empty) {
                            onClick = SearchTermClickAction(model, value, 0)
                            composer.s(onClick)
                        }
                        SearchResultItem(icon, value, onClick as () -> Unit, modifier, 0L, 0L, 0L, null, composer, 0, 240)
                    }
                } else {
                    composer.G()
                }
            }
            else -> {
                if (composer.r(int and 1, int and 0x11 != 16)) {
                    // Rows follow the order of autocompleteResults, the same order used to compute
                    // the analytics position in SearchActionLambda type 3.
                    for (value in state.autocompleteResults) {
                        if (value is AutocompleteItem.SearchTerm) {
                            composer.O(540175709)
                            val icon = Icons.Ui.search
                            val title = value.text
                            val modelChanged = composer.B(model)
                            val changed = composer.B(value) or modelChanged
                            var onClick = composer.z()
                            if (changed || onClick === Composer.Empty) {
                                // Type 2 passes the suggestion's plain text to selectSuggestion.
                                onClick = SearchActionLambda(2, model, value)
                                composer.s(onClick)
                            }
                            // This branch calls composer.I itself and then continues, so the
                            // shared composer.I after the place branch is not reached a second
                            // time.
                            AnnotatedSearchResultItem(icon, title, onClick as () -> Unit, modifier, 0L, 0L, 0L, composer, 0)
                            composer.I()
                            continue
                        }
                        if (value is AutocompleteItem.Place) {
                            composer.O(540662254)
                            val place = value.place
                            val imageUrl = place.imageUrl
                            val icon = Icons.Payment.store
                            val name = place.name
                            val modelChanged = composer.B(model)
                            val changed = composer.B(value) or modelChanged
                            var onClick = composer.z()
                            if (changed || onClick === Composer.Empty) {
                                // Type 3 logs a company click with the row's position and asks the
                                // screen to open the place page.
                                onClick = SearchActionLambda(3, model, value)
                                composer.s(onClick)
                            }
                            // Shows the place image and name, with the store icon passed alongside
                            // the image URL.
                            SearchResultItemWithSubtitle(imageUrl, icon, name, onClick as () -> Unit, modifier, 0L, 0L, 0L, composer, 0)
                        } else {
                            // Items that are neither search terms nor places draw no row.
                            composer.O(533011609)
                        }
                        composer.I()
                    }
                } else {
                    composer.G()
                }
            }
        }
    }
}
