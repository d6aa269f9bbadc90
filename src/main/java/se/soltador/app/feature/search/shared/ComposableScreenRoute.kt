/*
 * Provides destination content for two search screens, each of which needs a view model built from
 * route data or from another view model. Invoke switches on variant, builds an initializer-based
 * factory, resolves the view model store owner from the composition and passes the view model
 * together with the stored callbacks to the screen. The untyped resultCallback and argument slots
 * are cast back to their types per variant.
 */
package se.soltador.app.feature.search.shared

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function4
import se.soltador.app.extensions.decodeBase64

/**
 * Composable navigation route content; [variant] 0 shows the date and time screen,
 * the other the keyword autocomplete screen.
 */
class ComposableScreenRoute private constructor(
    val variant: Int,
    val resultCallback: Function2<*, *, *>,
    val argument: Any?,
    val callback: Function0<Unit>
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {

    /**
     * Variant 1: the selection callback sits in the untyped argument slot, and resultCallback is
     * later cast to a two-argument callback for the autocomplete screen.
     */
    constructor(
        resultCallback: Function2<*, *, *>,
        selectionCallback: Function1<Any?, Unit>,
        callback: Function0<Unit>
    ) : this(1, resultCallback, selectionCallback, callback)

    /**
     * Variant 0: the date and time callback goes into resultCallback and the search view model
     * into argument.
     */
    constructor(
        dateAndTimeCallback: DateAndTimeCallback,
        callback: Function0<Unit>,
        searchViewModel: SearchViewModel
    ) : this(0, dateAndTimeCallback, searchViewModel, callback)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        `$changed`: Int
    ) {
        when (variant) {
            0 -> {
                val dateAndTimeCallback = resultCallback as DateAndTimeCallback
                val searchViewModel = argument as SearchViewModel

                val builder = InitializerViewModelFactoryBuilder()
                // The new view model wraps the existing SearchViewModel. The initializer runs only
                // if the store holds no SearchDateAndTimeViewModel yet.
                builder.addInitializer(SearchDateAndTimeViewModel::class) {
                    SearchDateAndTimeViewModel(searchViewModel)
                }
                val factory = builder.build()
                // With no ViewModelStoreOwner in the composition this throws before the screen is
                // drawn.
                val owner = LocalViewModelStoreOwner.getCurrent(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val extras = if (owner is HasDefaultViewModelProviderFactory) {
                    owner.defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                }
                SearchDateAndTimeScreen(
                    viewModel(SearchDateAndTimeViewModel::class, owner, null, factory, extras, composer),
                    dateAndTimeCallback,
                    callback,
                    composer,
                    0
                )
            }
            else -> {
                val selectionCallback = argument as Function1<Any?, Unit>
                // The query argument is passed through decodeBase64 and stays null when it is
                // absent.
                val query = backStackEntry.arguments?.getString("query")?.decodeBase64()
                // getBoolean gives false for an absent key, so the flag is true only when the
                // route sets it.
                val isSistaMinuten = backStackEntry.arguments?.getBoolean("isSistaMinuten") == true

                val builder = InitializerViewModelFactoryBuilder()
                // Query and flag are fixed when the view model is first created; a stored
                // SearchAutocompleteViewModel is reused as it is.
                builder.addInitializer(SearchAutocompleteViewModel::class) {
                    SearchAutocompleteViewModel(query, isSistaMinuten)
                }
                val factory = builder.build()
                val owner = LocalViewModelStoreOwner.getCurrent(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val extras = if (owner is HasDefaultViewModelProviderFactory) {
                    owner.defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                }
                SearchAutocompleteScreen(
                    viewModel(SearchAutocompleteViewModel::class, owner, null, factory, extras, composer),
                    resultCallback as Function2<Any?, Any?, Unit>,
                    selectionCallback,
                    callback,
                    composer,
                    0
                )
            }
        }
    }
}
