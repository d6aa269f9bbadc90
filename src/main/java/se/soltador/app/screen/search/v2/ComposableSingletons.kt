/*
 * Keeps composable lambdas as vals on objects, so each is one shared instance reused across
 * compositions rather than a new lambda each time. The search and calendar icons are drawn from
 * drawable resources with no content description. searchIconLambdaAlt and searchIconLambda draw
 * the same Image. The screen lambda builds its own view model and wires the screen to it.
 */
package se.soltador.app.screen.search.v2

import androidx.compose.foundation.Image
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import se.soltador.app.prod.R
import se.soltador.app.screen.search.autocomplete.keyword.AutocompleteKeywordModel
import se.soltador.app.screen.search.autocomplete.keyword.AutocompleteKeywordStartFrom

internal object ComposableSingletons {
    object AutocompleteKeywordScreenKt {
        val searchIconLambdaAlt: @Composable () -> Unit = {
            Image(
                painterResource(
                    R.drawable.ic_search
                ),
                contentDescription = null
            )
        }

        /**
         * Uses Icon rather than Image, so this drawable is tinted with the current content color,
         * unlike the two search images.
         */
        val calendarIconLambda: @Composable () -> Unit = {
            Icon(
                painterResource(
                    R.drawable.ic_calendar
                ),
                contentDescription = null
            )
        }

        val searchIconLambda: @Composable () -> Unit = {
            Image(
                painterResource(
                    R.drawable.ic_search
                ),
                contentDescription = null
            )
        }

        val keywordScreenLambda: @Composable () -> Unit = {
            val context = LocalContext.current
            val viewModel = remember(context) {
                  // Because remember is keyed on the context, the view model is built once and
                  // rebuilt only when the LocalContext instance changes. It starts from HOME, with
                  // null as the model's second argument and an environment that wraps that same
                  // context.
                  AutocompleteKeywordViewModel(
                    AutocompleteKeywordModel(
                        AutocompleteKeywordStartFrom.HOME, null
                    ),
                    AndroidAutocompleteEnvironment(
                        context
                    )
                )
            }
            // Callbacks are left as no-ops here
            AutocompleteKeywordScreen(
                viewModel,
                {},
                {},
                {},
                {},
                {}
            )
        }
    }
}
