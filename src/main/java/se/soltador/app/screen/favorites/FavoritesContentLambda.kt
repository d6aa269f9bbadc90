/*
 * Builds the favorites screen for a FavoritesFragment, with the branch picked by id. Id 1 wraps an
 * id-0 instance in ProvideTheme. Id 0 holds a MutableState first filled from the user session's
 * logged-in flag. While that flag is false it shows LoginNavigation; once true it gets a
 * FavoritesViewModel through a factory and hands it, with navigation, place, banner and snackbar
 * callbacks, to FavoritesScreen. Any other id draws an AppHeader titled with the favorites string
 * around the receiver lambda. Each callback is kept while the value from z() is not
 * Composer.Empty, and rebuilt when B returns true for its dependency.
 */
package se.soltador.app.screen.favorites

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotStateKt
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.ViewModelKt
import kotlin.reflect.KFunction
import se.soltador.app.common.model.PartialPlaceDetails
import se.soltador.app.manager.amplitude.BannerData
import se.soltador.app.screen.account.login.LoginNavigation
import se.soltador.app.screen.booking.changeemployee.ChangeEmployeeDefaultsSupplier
import se.soltador.design.components.toolbar.AppHeader
import se.soltador.design.mp.components.SnackbarData
import se.soltador.design.mp.components.theme.ProvideTheme

/**
 * The id picks the branch in invoke. The receiver must be a FavoritesFragment for ids 0 and 1 and
 * a ComposableLambdaImpl for any other id, or the cast throws ClassCastException.
 */
class FavoritesContentLambda(
    @JvmField val id: Int,
    @JvmField val receiver: Any?
) : Function2<Any?, Any?, Any?> {

    /**
     * p1 must be a Composer and p2 an Int in every branch, and the result is always Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (id) {
            0 -> {
                val fragment = receiver as FavoritesFragment
                val composer = p1 as Composer
                val intValue = p2 as Int
                // The body runs only when r returns true; otherwise G is called instead. The
                // second argument to r is false only when the low two bits of p2 equal 2; for
                // example, p2 = 6 gives 6 and 3 = 2.
                if (composer.r(intValue and 1, (intValue and 3) != 2)) {
                    val empty = Composer.Empty
                    // isLoggedIn() is called only when the slot holds Composer.Empty. Later passes
                    // read the flag from the stored MutableState instead of the session.
                    var loggedInState: Any? = composer.z()
                    if (loggedInState === empty) {
                        loggedInState = SnapshotStateKt.f(fragment.userSession.isLoggedIn())
                        composer.s(loggedInState)
                    }
                    val state = loggedInState as MutableState<*>
                    // Until the user is logged in, the login flow is shown instead of the favorites.
                    if (!(state.value as Boolean)) {
                        composer.O(1421022337)
                        val model = fragment.mainViewModel
                        var cachedAction: Any? = composer.z()
                        if (cachedAction === empty) {
                            cachedAction = ChangeEmployeeDefaultsSupplier(27)
                            composer.s(cachedAction)
                        }
                        val function = cachedAction as Function0<Unit>
                        var cachedStateAction: Any? = composer.z()
                        if (cachedStateAction === empty) {
                            // The same MutableState object is handed to FavoritesStateLambda, so
                            // the login callback works on the state this branch reads.
                            cachedStateAction = FavoritesStateLambda(0, state)
                            composer.s(cachedStateAction)
                        }
                        LoginNavigation(model, function, cachedStateAction as Function0<Unit>, null, 2, false, false,
                            composer, 221616, 72)
                        composer.I()
                        return Unit
                    }
                    composer.O(1419574141)
                    composer.I()
                    // The factory has one initializer for FavoritesViewModel. Together with the
                    // owner and extras below, it is passed to ViewModelKt.a, whose result is cast
                    // to FavoritesViewModel.
                    val builder = InitializerViewModelFactoryBuilder()
                    builder.addInitializer(FavoritesViewModel::class,
                        `FavoritesFragment$content$lambda$0$0$$inlined$bdViewModel$1`())
                    val factory = builder.build()
                    // If LocalViewModelStoreOwner.a returns null, composition aborts with
                    // IllegalStateException. This content must therefore be composed where a
                    // LocalViewModelStoreOwner is provided.
                    val owner = LocalViewModelStoreOwner.a(composer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    // An owner that implements HasDefaultViewModelProviderFactory supplies its
                    // default creation extras; any other owner gets CreationExtras.Empty.
                    val extras = if (owner is HasDefaultViewModelProviderFactory)
                        owner.defaultViewModelCreationExtras
                    else
                        CreationExtras.Empty
                    val favoritesViewModel = ViewModelKt.a(FavoritesViewModel::class, owner, null, factory, extras,
                        composer) as FavoritesViewModel
                    // The callback is a bound reference to the fragment's popAndNavigateToHome. It
                    // is rebuilt when B reports the fragment changed, so it never points at a
                    // stale fragment.
                    val fragmentChanged = composer.B(fragment)
                    var cachedNavigateHome: Any? = composer.z()
                    if (fragmentChanged || cachedNavigateHome === empty) {
                        cachedNavigateHome = fragment::popAndNavigateToHome
                        composer.s(cachedNavigateHome)
                    }
                    val navigateHome = cachedNavigateHome as KFunction<*>
                    val mainViewModel = fragment.mainViewModel
                    // mainViewModel is read from the fragment on each pass, and the
                    // updateSnackbarData reference is rebuilt whenever B reports a different view
                    // model.
                    val mainViewModelChanged = composer.B(mainViewModel)
                    var cachedSnackbarUpdate: Any? = composer.z()
                    if (mainViewModelChanged || cachedSnackbarUpdate === empty) {
                        cachedSnackbarUpdate = mainViewModel::updateSnackbarData
                        composer.s(cachedSnackbarUpdate)
                    }
                    val updateSnackbarData = cachedSnackbarUpdate as KFunction<*>
                    val onNavigateHome = navigateHome as Function0<Unit>
                    // Each of the three fragment-bound actions below calls B(fragment) again and
                    // has its own stored value, so each is checked and rebuilt on its own.
                    val placeChanged = composer.B(fragment)
                    var cachedPlaceAction: Any? = composer.z()
                    if (placeChanged || cachedPlaceAction === empty) {
                        // With id 0, FavoritesActionLambda treats its argument as place details
                        // and starts checkout for it.
                        cachedPlaceAction = FavoritesActionLambda(fragment, 0)
                        composer.s(cachedPlaceAction)
                    }
                    val onPlaceClick = cachedPlaceAction as Function1<PartialPlaceDetails, Unit>
                    val fragmentActionChanged = composer.B(fragment)
                    var cachedFragmentAction: Any? = composer.z()
                    if (fragmentActionChanged || cachedFragmentAction === empty) {
                        cachedFragmentAction = FavoritesFragmentAction(fragment, 1)
                        composer.s(cachedFragmentAction)
                    }
                    val fragmentAction = cachedFragmentAction as Function0<Unit>
                    val bannerChanged = composer.B(fragment)
                    var cachedBannerAction: Any? = composer.z()
                    if (bannerChanged || cachedBannerAction === empty) {
                        // With id 1, FavoritesActionLambda handles banner clicks and launches only
                        // for a banner whose cta has a url.
                        cachedBannerAction = FavoritesActionLambda(fragment, 1)
                        composer.s(cachedBannerAction)
                    }
                    // The argument order is the view model, home navigation, place click, the id-1
                    // fragment action, banner click, then snackbar update.
                    FavoritesScreen(favoritesViewModel, onNavigateHome, onPlaceClick, fragmentAction,
                        cachedBannerAction as Function1<BannerData, Unit>,
                        updateSnackbarData as Function1<SnackbarData, Unit>, composer, 0)
                } else {
                    composer.G()
                }
            }
            // Id 1 is the outer entry. It applies theming and composes a new id-0 instance bound
            // to the same fragment as its content.
            1 -> {
                val fragment = receiver as FavoritesFragment
                val composer = p1 as Composer
                val intValue = p2 as Int
                if (composer.r(1 and intValue, (intValue and 3) != 2)) {
                    ProvideTheme(false, false,
                        ComposableLambdaKt.b(-899572859, FavoritesContentLambda(0, fragment), composer),
                        composer, 384)
                } else {
                    composer.G()
                }
            }
            else -> {
                // For any other id, the receiver is passed to AppHeader as its slot content, under
                // the generic favorites title.
                val impl = receiver as ComposableLambdaImpl
                val composer = p1 as Composer
                val intValue = p2 as Int
                if (composer.r(intValue and 1, (intValue and 3) != 2)) {
                    AppHeader(StringResources_androidKt.b(se.soltador.app.prod.R.string.generic_favorites, composer),
                        null, impl as Function2<Composer, Int, Unit>, composer, 384, 2)
                } else {
                    composer.G()
                }
            }
        }
        return Unit
    }
}
