/*
 * Runs one action of the main screen per instance, picked by the fixed index given at construction
 * and applied to the payload passed to invoke. Each branch casts the payload to the type that
 * action expects and works on MainFragment, mostly through screenDestinations' fragmentManager and
 * mainViewModel. The actions update the menu-bar selection, swap screens, show or dismiss the
 * snackbar, and start the review or in-app update checks. Index 16 builds a second handler with
 * index 10 and registers it, wrapped in MainFragmentListener, for the AppUpdateInfo result, so
 * that result arrives in branch 10. Every branch returns Unit, and any index outside 0–17 falls
 * through to the else branch.
 */
package se.soltador.app.screen.main

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.review.ReviewManagerFactory
import se.soltador.app.extensions.ReplaceFragmentAnimation
import se.soltador.app.extensions.popBackStackToRoot
import se.soltador.app.extensions.replaceFragment
import se.soltador.app.feature.search.deals.DealsFragment
import se.soltador.app.feature.search.serp.SearchScreenStarter
import se.soltador.app.feature.search.shared.SearchContext
import se.soltador.app.feature.search.shared.model.SearchScreenArgs
import se.soltador.app.prod.R
import se.soltador.app.screen.account.myaccount.MyAccountModel
import se.soltador.app.screen.account.myaccount.MyAccountScreenStarter
import se.soltador.app.screen.bookings.mybookings.MyBookingsModel
import se.soltador.app.screen.bookings.mybookings.MyBookingsScreenStarter
import se.soltador.app.screen.developer.DeveloperSettingsScreenStarter
import se.soltador.app.screen.favorites.FavoritesFragment
import se.soltador.app.screen.forceupdate.ForceUpdateFragment
import se.soltador.app.screen.home.HomeFragment
import se.soltador.app.screen.home.HomeScreenStarter
import se.soltador.app.screen.place.details.PlaceArgs
import se.soltador.app.screen.place.details.PlaceScreenStarter
import se.soltador.app.screen.search.results.SearchResultsModel
import se.soltador.app.utils.CustomTabUtils
import se.soltador.design.mp.components.SnackbarData
import se.soltador.design.mp.components.menu.MenuBarItem

/**
 * Represents a handler class for handling events in MainFragment.
 */
class MainFragmentEventHandler(
    private val fragment: MainFragment,
    private val index: Int
) : (Any?) -> Any {
    /**
     * The cast at the top of each branch is a precondition: a payload of another type throws, and
     * so does null wherever the target type is non-null. Only branch 8 accepts null.
     */
    override fun invoke(item: Any?): Any {
        when (index) {
            0 -> {
                item as Unit
                val context = fragment.context
                // Without an attached context no review manager can be built, so this branch only
                // hides the keyboard.
                if (context == null) {
                    fragment.hideKeyboard()
                } else {
                    // Uses the application context when there is one, otherwise the fragment's own
                    // context.
                    val reviewManager = ReviewManagerFactory.create(context.applicationContext ?: context)
                    // ReviewTaskListener handles the result of the review request and receives
                    // both the fragment and the manager that made it.
                    reviewManager.requestReviewFlow().addOnCompleteListener(ReviewTaskListener(fragment, reviewManager))
                }
                return Unit
            }

            1 -> {
                item as Unit
                // The Home item is selected before the screen is shown, so the menu bar matches
                // the destination.
                fragment.viewModel.selectMenuBarItem(MenuBarItem.HOME)
                with(fragment.screenDestinations) { HomeScreenStarter.showHome(fragmentManager) }
                return Unit
            }

            2 -> {
                item as MyBookingsModel
                with(fragment.screenDestinations) {
                    mainViewModel.selectMenuBarItem(MenuBarItem.MY_BOOKINGS)
                    MyBookingsScreenStarter.showMyBookings(
                        fragmentManager,
                        mainViewModel,
                        item
                    )
                }
                return Unit
            }

            3 -> {
                item as Unit
                with(fragment.screenDestinations) {
                    mainViewModel.selectMenuBarItem(MenuBarItem.FAVORITES)
                    val fragmentTag = "FavoritesFragment"

                    // An existing FavoritesFragment is reused only when it is found by tag and the
                    // user is logged in, otherwise a new one is made. When logged out, the current
                    // fragment is also popped, so a logged-out user always gets a fresh instance
                    // in its place.
                    fragmentManager.replaceFragment(
                        newFragment = fragmentManager.findFragmentByTag(fragmentTag)
                            .takeIf {
                                it != null && mainViewModel.userSessionRepository.isLoggedIn()
                            }
                            ?: FavoritesFragment(),
                        tag = fragmentTag,
                        popCurrentFragment = !mainViewModel.userSessionRepository.isLoggedIn()
                    )
                }
                return Unit
            }

            4 -> {
                item as Unit
                with(fragment.screenDestinations) {
                    mainViewModel.selectMenuBarItem(MenuBarItem.DEALS)
                    mainViewModel.selectMenuBarItem(MenuBarItem.DEALS)

                    // Uses the same reuse and pop rule as favorites, under the "DealsFragment" tag
                    // with a fade animation.
                    fragmentManager.replaceFragment(
                        newFragment = fragmentManager.findFragmentByTag("DealsFragment")
                            .takeIf {
                                it != null &&
                                        mainViewModel.userSessionRepository.isLoggedIn()
                            } ?: DealsFragment(),
                        tag = "DealsFragment",
                        popCurrentFragment = !mainViewModel.userSessionRepository.isLoggedIn(),
                        animation = ReplaceFragmentAnimation.FADE_IN_FADE_OUT
                    )
                }
                return Unit
            }

            5 -> {
                item as MyAccountModel
                with(fragment.screenDestinations) {
                    mainViewModel.selectMenuBarItem(MenuBarItem.MY_ACCOUNT)
                    MyAccountScreenStarter.start(
                        manager = fragmentManager,
                        mainViewModel,
                        item
                    )
                }
                return Unit
            }

            6 -> {
                item as Unit
                with(fragment.screenDestinations) { DeveloperSettingsScreenStarter.show(fragmentManager) }
                return Unit
            }

            7 -> {
                item as PlaceArgs
                // Place details open with Home as the selected menu item.
                fragment.viewModel.selectMenuBarItem(MenuBarItem.HOME)
                with(fragment.screenDestinations) {
                    PlaceScreenStarter.start(
                        fragmentManager,
                        item,
                    )
                }
                return Unit
            }

            8 -> {
                // A non-null payload is shown through the binding, and null dismisses any snackbar
                // currently displayed.
                val snackbarData = item as SnackbarData?
                if (snackbarData != null) {
                    fragment.withBinding(SnackbarShower(snackbarData, fragment))
                } else {
                    fragment.snackbar?.dismiss()
                }
                return Unit
            }

            9 -> {
                item as Unit
                with(fragment.screenDestinations) {
                    // A new ForceUpdateFragment replaces the current screen every time, sliding
                    // up.
                    fragmentManager.replaceFragment(
                        newFragment = ForceUpdateFragment(),
                        tag = "ForceUpdateFragment",
                        animation = ReplaceFragmentAnimation.TRANSLATE_UP
                    )
                }
                return Unit
            }

            10 -> {
                item as AppUpdateInfo
                // Only an available update that allows the IMMEDIATE type counts. Any other
                // availability leaves isUpdateReady as it was.
                if (item.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                    item.isUpdateTypeAllowed(AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build())
                ) {
                    // The flag is set whatever the resume state, but updateEvent is emitted only
                    // while the view model reports the screen as resumed.
                    fragment.viewModel.isUpdateReady = true

                    if (fragment.viewModel.isResumed) {
                        fragment.viewModel.updateEvent.value = Unit
                    }
                }
                return Unit
            }

            11 -> {
                item as SearchResultsModel
                with(fragment.screenDestinations) {
                    // Opens search with the result's query and filters, tagged with
                    // SearchContext.NAVIGATION.
                    SearchScreenStarter.openSearchScreen(
                        args = SearchScreenArgs(
                            query = item.query,
                            filters = item.filters,
                            searchContext = SearchContext.NAVIGATION
                        ),
                        manager = fragmentManager,
                        mainViewModel = mainViewModel
                    )
                }
                return Unit
            }

            12 -> {
                item as String
                // requireContext throws if the fragment is not attached.
                CustomTabUtils.openUrlWithDefaultAnimation(fragment.requireContext(), item)
                return Unit
            }

            13 -> {
                item as Unit
                // Searches the parent fragment manager, not screenDestinations' manager. If there
                // is no HomeFragment there, or the tag belongs to another type, nothing happens.
                val homeFragment = fragment.parentFragmentManager.findFragmentByTag("HomeFragment") as? HomeFragment
                homeFragment?.skipViews = true
                return Unit
            }

            14 -> {
                item as Boolean
                fragment.updateConnectionBanner(item, true)
                return Unit
            }

            15 -> {
                item as String
                // The logged-in message, with the payload formatted into it, is suppressed while
                // the connection is lost.
                if (!fragment.isConnectionLost) {
                    fragment.viewModel.updateSnackbarData(
                        SnackbarData(fragment.getString(R.string.logged_in_message, item))
                    )
                }
                return Unit
            }

            16 -> {
                item as Unit
                // Only a success listener is attached, and it forwards the AppUpdateInfo to branch
                // 10.
                AppUpdateManagerFactory.create(fragment.requireContext()).appUpdateInfo
                    .addOnSuccessListener(
                        MainFragmentListener(
                            MainFragmentEventHandler(
                                fragment,
                                10
                            )
                        )
                    )
                return Unit
            }

            17 -> {
                item as Unit
                with(fragment.screenDestinations) {
                    // At the root, with an empty back stack, nothing happens, not even the review
                    // event. Otherwise reviewEvent fires before the stack is popped to its root.
                    if (fragmentManager.backStackEntryCount > 0) {
                        mainViewModel.reviewEvent.value = Unit
                        fragmentManager.popBackStackToRoot()
                    }
                }
                return Unit
            }

            else -> {
                item as Unit
                // Any unlisted index, including a negative one, pops the top screen or closes the
                // app.
                fragment.screenDestinations.let { it.popTopOrCloseApp() }
                return Unit
            }
        }
    }
}
