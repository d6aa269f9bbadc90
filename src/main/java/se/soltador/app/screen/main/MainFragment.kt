/*
 * Runs the app's main screen: a Compose menu bar over a fragment container, plus a connection
 * banner and snackbars, all driven by MainViewModel. onAttach gets the view model and screen
 * navigator and adds a back-stack listener that keeps the menu selection in line with the top
 * fragment. onCreate sends each view model event to MainFragmentEventHandler by index.
 * onViewCreated restores saved state or opens the splash screen, then watches the user session to
 * turn push extras into deep links. shouldResetToHome is set in onAttach, read during view
 * creation and cleared in onResume.
 */
package se.soltador.app.screen.main

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.google.android.material.snackbar.Snackbar

import kotlinx.coroutines.launch

import se.soltador.app.DependencyProvider
import se.soltador.app.common.model.BookingFlowStartingPoint
import se.soltador.app.common.model.PushNotification
import se.soltador.app.common.model.PushNotificationType
import se.soltador.app.component.BannerInfoBackgroundType
import se.soltador.app.core.util.launchWhenLifecycleResumed
import se.soltador.app.databinding.FragmentMainBinding
import se.soltador.app.extensions.obtainMainViewModel
import se.soltador.app.extensions.popBackStackToRoot
import se.soltador.app.feature.search.deals.DealsFragment
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticEntity
import se.soltador.app.manager.firebase.FirebaseRemoteConfigManager
import se.soltador.app.manager.firebase.FirebaseRemoteKey
import se.soltador.app.prod.R
import se.soltador.app.screen.account.myaccount.MyAccountFragment
import se.soltador.app.screen.bookings.mybookings.MyBookingsFragment
import se.soltador.app.screen.common.fragment.BaseFragment
import se.soltador.app.screen.common.fragment.BaseViewBindingFragment
import se.soltador.app.screen.common.fragment.ComposeFragment
import se.soltador.app.screen.favorites.FavoritesFragment
import se.soltador.app.screen.home.HomeFragment
import se.soltador.app.utils.GeneralUtils
import se.soltador.design.mp.components.menu.MenuBarItem
import se.soltador.design.misc.SharedMenuBarComposeBridge

class MainFragment : BaseViewBindingFragment<FragmentMainBinding>() {

    /**
     * Both lateinit fields are set in onAttach, which runs before onCreate, so onCreate and every
     * later callback can read them; reading them any earlier throws.
     */
    internal lateinit var viewModel: MainViewModel
    internal lateinit var screenDestinations: MainScreenDestinations
    /**
     * The menu bar AnimatorSet that is playing now, kept so the next playMenuBarAnimation can stop
     * it before it starts another.
     */
    private var menuBarAnimatorSet: AnimatorSet? = null
    /**
     * Kept so that onDetach removes the same listener instance that onAttach registered on the
     * parent fragment manager.
     */
    private var backStackChangedListener: FragmentManager.OnBackStackChangedListener? = null
    internal var isConnectionLostShown = false
    /**
     * True while the last reported state was disconnected; updateConnectionBanner uses it so that
     * it shows a banner only when the state changes.
     */
    internal var isConnectionLost = false
    /**
     * Set in onAttach and cleared in onResume, so it only steers the creation callbacks that run
     * between the two.
     */
    private var shouldResetToHome = false
    /**
     * The snackbar on screen now, set and cleared by SnackbarStateCallback.
     */
    internal var snackbar: Snackbar? = null
    internal var bottomSystemBarInset: Int = -1

    /**
     * Keys are exact runtime classes, so the back-stack listener finds no menu item for a subclass
     * of these fragments and resets the menu bar.
     */
    private val menuItemByFragmentClass = mapOf(
        HomeFragment::class.java to MenuBarItem.HOME,
        MyBookingsFragment::class.java to MenuBarItem.MY_BOOKINGS,
        FavoritesFragment::class.java to MenuBarItem.FAVORITES,
        DealsFragment::class.java to MenuBarItem.DEALS,
        MyAccountFragment::class.java to MenuBarItem.MY_ACCOUNT
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)

        viewModel = requireActivity().obtainMainViewModel()
        screenDestinations = MainScreenDestinations(parentFragmentManager, viewModel)

        // True when the parent fragment manager already holds more than one fragment while the
        // view model is not yet marked initialized. For example, two fragments with isInitialized
        // false give true, and a single fragment gives false.
        shouldResetToHome = parentFragmentManager.fragments.size > 1
            && viewModel.isInitialized.not()
        if (shouldResetToHome) {
            // Clear any existing back stack
            parentFragmentManager.popBackStackToRoot()
            // Index 1 is the same handler that homeEvent uses in onCreate; here it is fired once
            // with Unit.
            MainFragmentEventHandler(this, 1)(Unit)
            // Drops the data URI from the activity's intent, so nothing that reads that intent
            // later sees it.
            requireActivity().intent?.data = null
        }

        // The view model is marked only after the reset check, so later attaches that use the same
        // view model never reset.
        if (viewModel.isInitialized.not()) {
            viewModel.isInitialized = true
        }

        val listener = FragmentManager.OnBackStackChangedListener addOnBackStackChangedListener@{
            val lastAddedFragment =
                parentFragmentManager.fragments.lastOrNull() ?: return@addOnBackStackChangedListener
            // Any fragment that is not a ComposeFragment counts as using a transition; a
            // ComposeFragment decides through shouldUseTransition().
            val shouldUseTransition = (lastAddedFragment is ComposeFragment)
                .not() || (lastAddedFragment as ComposeFragment).shouldUseTransition()
            if (shouldUseTransition.not()) {
                // Skip if the fragment we're going back to should not use a transition
                return@addOnBackStackChangedListener
            }

            // The class of the top fragment picks the menu item, so a FavoritesFragment on top
            // selects FAVORITES; an unmapped fragment clears the selection through resetMenuBar.
            if (menuItemByFragmentClass.containsKey(lastAddedFragment::class.java)) {
                viewModel.selectMenuBarItem(
                    menuItemByFragmentClass[lastAddedFragment::class.java]
                )
                viewModel.updateSelection()
            } else {
                viewModel.resetMenuBar()
            }
        }
        parentFragmentManager.addOnBackStackChangedListener(listener)
        backStackChangedListener = listener
    }

    override fun onDetach() {
        // Removing the listener keeps repeated attach cycles from stacking listeners on the parent
        // fragment manager.
        backStackChangedListener?.let { parentFragmentManager.removeOnBackStackChangedListener(it) }
        backStackChangedListener = null
        super.onDetach()
    }

    internal fun findContainerFragment(): BaseFragment<*>? {
        // Looks up the fragment that fills fragmentContainerMain; the result is null when there is
        // none or when it is not a BaseFragment.
        val currentFragment = parentFragmentManager.findFragmentById(R.id.fragmentContainerMain)
        return when (currentFragment) {
            is BaseFragment<*> -> currentFragment
            else -> null
        }
    }

    /** Hides the soft keyboard of the window, if one is shown. */
    fun hideKeyboard() {
        // Returns quietly when the fragment is detached or no view has focus, because the window
        // token comes from the focused view.
        val focused = activity?.currentFocus ?: return
        val inputMethodManager = focused.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(focused.windowToken, 0)
    }

    fun handleIntentWithoutComposeFragment() {
        // Returns without effect when the fragment is not attached to a context.
        val context = context ?: return
        GeneralUtils.hideSoftKeyboard(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Side effects, each opened by the MainFragmentEventHandler of its index
        val forceUpdateEvent = viewModel.forceUpdateEvent
        val inAppUpdateCheckEvent = viewModel.inAppUpdateCheckEvent
        // These observers are bound to the fragment's own lifecycle rather than
        // viewLifecycleOwner, so they stay registered when the view is recreated.
        viewModel.reviewEvent.observe(this) { MainFragmentEventHandler(this, 0)(it) }
        viewModel.homeEvent.observe(this) { MainFragmentEventHandler(this, 1)(it) }
        viewModel.myBookingsEvent.observe(this) { MainFragmentEventHandler(this, 2)(it) }
        viewModel.favoritesEvent.observe(this) { MainFragmentEventHandler(this, 3)(it) }
        viewModel.dealsEvent.observe(this) { MainFragmentEventHandler(this, 4)(it) }
        viewModel.myAccountEvent.observe(this) { MainFragmentEventHandler(this, 5)(it) }
        // Null places are ignored; only a place that is not null reaches handler 7.
        viewModel.openedPlaceEvent.observe(this) { place -> place?.let { MainFragmentEventHandler(this, 7)(it) } }
        viewModel.snackbarEvent.observe(this) { MainFragmentEventHandler(this, 8)(it) }
        forceUpdateEvent.observe(this) { MainFragmentEventHandler(this, 9)(it) }
        viewModel.searchResultsEvent.observe(this) { MainFragmentEventHandler(this, 11)(it) }
        viewModel.uriLiveEvent.observe(this) { MainFragmentEventHandler(this, 12)(it) }
        // With isInit true, updateConnectionBanner stays silent on a first connected report and on
        // repeated disconnected reports.
        viewModel.connectionLiveEvent.observe(this) { updateConnectionBanner(it, isInit = true) }
        viewModel.emailEvent.observe(this) { MainFragmentEventHandler(this, 15)(it) }
        inAppUpdateCheckEvent.observe(this) { MainFragmentEventHandler(this, 16)(it) }
        viewModel.resetEvent.observe(this) { MainFragmentEventHandler(this, 17)(it) }
        viewModel.finishEvent.observe(this) { MainFragmentEventHandler(this, 18)(it) }

        // The update checks run only on a first creation; a fragment recreated from saved state
        // skips them, so they do not run again.
        if (savedInstanceState == null) {
            // Assigning the value triggers the handler-16 observer registered above once the
            // fragment becomes active.
            inAppUpdateCheckEvent.value = Unit

            if (shouldShowForceUpdateAskDialog(viewModel.remoteConfig)) {
                forceUpdateEvent.value = Unit
            }
        }

        lifecycleScope.launch {
            // This is collected in the fragment's lifecycleScope from onCreate on, so bar colors
            // apply before any view exists and keep applying until the fragment is destroyed.
            viewModel.systemBarsColorState.collect { updateSystemBarsColor(it) }
        }
    }

    // Compares the app version with the minimum version from the remote config
    private fun shouldShowForceUpdateAskDialog(remoteConfig: FirebaseRemoteConfigManager): Boolean {
        // Returns true only when the remote flag is on and the remote minimum version is higher
        // than currentVersion.
        if (remoteConfig.getBoolean(FirebaseRemoteKey.SHOW_FORCE_UPDATE_ASK).not()) {
            return false
        }

        val currentVersion = "7.3.0"
        val minVersion = remoteConfig.getString(FirebaseRemoteKey.FORCE_UPDATE_MIN_APP_VERSION)
        var result = 0
        // An equal or empty minimum leaves result at 0, so no dialog is shown.
        if (currentVersion != minVersion && minVersion.isNotEmpty()) {
            val currentParts = currentVersion.split(Regex("\\.")).dropLastWhile { it.isEmpty() }.toTypedArray()
            val minParts = minVersion.split(Regex("\\.")).dropLastWhile { it.isEmpty() }.toTypedArray()
            // Parts are compared in pairs up to the length of the shorter list, and the first pair
            // that differs decides: 1 means the current version is older, -1 means it is newer.
            val length = Math.min(currentParts.size, minParts.size)
            for (i in 0 until length) {
                try {
                    // Example with min "7.4": index 0 compares 7 with 7, then index 1 finds 3 < 4,
                    // so result is 1 and the dialog shows.
                    val currentPart = Integer.valueOf(currentParts[i])
                    val minPart = Integer.valueOf(minParts[i])
                    if (currentPart < minPart) {
                        result = 1
                        break
                    } else if (currentPart > minPart) {
                        result = -1
                        break
                    }
                } catch (e: NumberFormatException) {
                    // Not a number, stop comparing
                    break
                }
            }
            if (result == 0 && currentParts.size != minParts.size) {
                result = if (currentParts.size > minParts.size) -1 else 1
            }
        }
        return result > 0
    }

    private fun onSnackBarStateChanged(message: String?) {
        // The previous snackbar is always dismissed first, so a null message only clears the one
        // on screen.
        snackbar?.dismiss()
        if (message == null) return
        // SnackbarStateCallback records the shown bar in snackbar, so the next call can dismiss
        // it.
        Snackbar.make(withBinding().root, message, Snackbar.LENGTH_LONG)
            .addCallback(SnackbarStateCallback(this))
            .show()
    }

    companion object {
        /**
         * Bundle key under which onSaveInstanceState stores the selected menu item.
         */
        private const val SELECTED_MAIN_MENU_ITEM = "SELECTED_MAIN_MENU_ITEM"
    }

    /**
     * Keeps the inflated binding in _binding before returning its root view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = FragmentMainBinding.inflate(inflater).apply { _binding = this }.root

    override fun onResume() {
        super.onResume()

        // The view model's isResumed mirrors whether this fragment is resumed.
        viewModel.isResumed = true
        // Clearing the flag here ends the reset window opened in onAttach, so later view
        // recreations restore the saved menu item as usual.
        shouldResetToHome = false
    }

    override fun onPause() {
        viewModel.isResumed = false

        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // HOME is stored when no item is selected, so a restore always finds a value.
        outState.putSerializable(
            SELECTED_MAIN_MENU_ITEM,
            (viewModel.menuBarState.value.selected ?: MenuBarItem.HOME)
        )

        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Window insets for this view go to a MainWindowInsetsListener built with this fragment.
        view.setOnApplyWindowInsetsListener(MainWindowInsetsListener(this))

        // Seeds the Compose menu state and starts collecting menu bar states for this view.
        configureBottomNavigationView()

        // Restore state and update views
        if (savedInstanceState != null) {
            // Connection
            val isConnected = viewModel.connectionLiveEvent.value
            // With isInit false a banner always shows for the saved state: the success banner when
            // connected, the no-connection banner otherwise.
            if (isConnected != null) {
                updateConnectionBanner(isConnected, isInit = false)
            }

            // Update menu
            updateMenuBarVisibility(viewModel.menuBarState.value, pushMenuByPriority = false)

            // Apply system bars color
            updateSystemBarsColor(viewModel.systemBarsColorState.value)

            // Saved selected menu bar item
            if (shouldResetToHome.not()) {
                // Skipped while resetting to home, so the saved item does not override the reset;
                // onViewStateRestored then selects HOME if the user is logged in.
                val selectedMainMenuItem = savedInstanceState.getSerializable(SELECTED_MAIN_MENU_ITEM) as MenuBarItem?
                if (selectedMainMenuItem != null) {
                    viewModel.selectMenuBarItem(selectedMainMenuItem)
                }
            }
        } else {
            // A fresh start opens the start screen, as a new session does below.
            screenDestinations.openSplashFragment()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Runs for each logged-in state emitted while this view exists, and every true value
            // checks the activity intent again for push extras.
            DependencyProvider.provideUserSessionRepository()
                .loggedInState
                .collect { ready ->
                    if (ready.not()) {
                        // User is not ready
                        return@collect
                    }

                    val activity = activity ?: return@collect
                    val intent = activity.intent
                    // Both the URL extra and the push type extra must be present; the place id and
                    // starting point are optional.
                    if (intent != null && intent.hasExtra("NOTIFICATION_EXTRA_URL")
                        && intent.hasExtra("NOTIFICATION_EXTRA_PUSH_TYPE")
                    ) {
                        val pushType = intent.getStringExtra("NOTIFICATION_EXTRA_PUSH_TYPE")
                        val pushNotification = if (pushType != null) {
                            val url = intent.getStringExtra("NOTIFICATION_EXTRA_URL")
                            // CIO_DEEPLINK pushes go straight to handleDeepLink and build no
                            // PushNotification, so none of the steps after the extras are removed
                            // run for them.
                            if (PushNotificationType.fromIdentifier(pushType) != PushNotificationType.CIO_DEEPLINK) {
                                PushNotification.DefaultPushNotification(
                                    pushType,
                                    url = url,
                                    placeId = intent.getStringExtra("NOTIFICATION_EXTRA_PLACE_ID"),
                                    bookingStartingPoint = intent.getStringExtra("NOTIFICATION_EXTRA_BOOKING_STARTING_POINT")
                                )
                            } else {
                                viewModel.handleDeepLink(handleImmediately = false, uri = Uri.parse(url))
                                null
                            }
                        } else {
                            null
                        }

                        // Remove extras to not handle them again
                        this@MainFragment.activity?.intent?.let {
                            // With the extras removed, a later true emission or a new view
                            // collecting again finds nothing to replay.
                            it.removeExtra("NOTIFICATION_EXTRA_URL")
                            it.removeExtra("NOTIFICATION_EXTRA_PUSH_TYPE")
                            it.removeExtra("NOTIFICATION_EXTRA_PLACE_ID")
                            it.removeExtra("NOTIFICATION_EXTRA_BOOKING_STARTING_POINT")
                            it.removeExtra("NOTIFICATION_EXTRA_CIO_DELIVERY_ID")
                            it.removeExtra("NOTIFICATION_EXTRA_CIO_DELIVERY_TOKEN")
                        }

                        if (pushNotification != null) {
                            val appSessionRepository = viewModel.appSessionRepository
                            val pushType = pushNotification.pushType
                            val startingPointFromNotification =
                                pushNotification.bookingStartingPoint
                            // The starting point is stored only when the notification carried one.
                            if (startingPointFromNotification != null) {
                                appSessionRepository.setStartingPointFromNotification(
                                    BookingFlowStartingPoint.FromNotification(
                                        startingPointFromNotification
                                    )
                                )
                            }
                            val placeId = pushNotification.placeId
                            // The company id property is added only when a place id exists; the
                            // type is always logged.
                            viewModel.analytics.analyticsManager.logEvent(
                                Analytic.Event.PUSH_OPENED,
                                placeId?.let { AnalyticEntity(Analytic.Property.COMPANY_ID, it) },
                                AnalyticEntity(Analytic.Property.TYPE, pushType)
                            )
                            appSessionRepository.setPushNotification(pushNotification)

                            // WEB_URL_CAMPAIGN pushes are stored but are not opened as deep links
                            // here; pushes of other types that carry a URL are opened.
                            if (PushNotificationType.fromIdentifier(pushType) !=
                                PushNotificationType.WEB_URL_CAMPAIGN
                            ) {
                                val url = pushNotification.url
                                if (url != null) {
                                    val uri = Uri.parse(url)
                                    // pendingDeepLink is set before handleDeepLink is called with
                                    // handleImmediately false.
                                    viewModel.pendingDeepLink = true
                                    viewModel.handleDeepLink(handleImmediately = false, uri = uri)
                                }
                            }
                        }
                    }
                }
        }

        // Each false session event reopens the splash screen once the fragment is resumed; true
        // values are ignored.
        viewLifecycleOwner.lifecycleScope.launch {
            DependencyProvider.provideUserSessionRepository()
                .sessionEventFlow
                .collect { logout ->
                    if (logout) {
                        return@collect
                    }

                    // Skip when the start screen is already on top
                    val lastFragment = parentFragmentManager.fragments.lastOrNull()
                    val lastTag = lastFragment?.tag
                    // A top fragment tagged "StartFragment" means the start screen is already
                    // shown, so no second one is opened.
                    if (lastTag != "StartFragment") {
                        launchWhenLifecycleResumed {
                            // Make sure the lifecycle is resumed to avoid the "Can not perform this action after onSaveInstanceState"
                            screenDestinations.openSplashFragment()
                        }
                    }
                }
        }
    }

    private fun configureBottomNavigationView() {
        // Seeded with the current state, so the Compose menu has a value before the first
        // collected state arrives.
        val menuBarComposeState = mutableStateOf(viewModel.menuBarState.value)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the fragment is resumed and restarts on each resume; each
            // state updates the Compose menu and animates the bar.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.menuBarState.collect {
                    menuBarComposeState.value = it
                    updateMenuBarVisibility(it, pushMenuByPriority = true)
                }
            }
        }

        withBinding().composeView.setContent {
            // MainMenuBarContent receives the fragment and the shared Compose state, and its
            // result is invoked as the composable content.
            MainMenuBarContent(this, menuBarComposeState)()
        }
    }

    /**
     * Shows a banner only when the connection state changes. With isInit true, a connected report
     * while not lost does nothing, and a disconnected report while already lost does nothing. For
     * example, the observer reports false and then true: the first shows the no-connection banner
     * and sets lost, the second clears lost and shows the restored banner.
     */
    internal fun updateConnectionBanner(connected: Boolean, isInit: Boolean) {
        if (connected) {
            if (isInit && isConnectionLost.not()) {
                return
            }
            isConnectionLost = false
            withBinding().bannerInfo.apply {
                setTitleText(getString(R.string.connection_restored))
                backgroundType = BannerInfoBackgroundType.SUCCESS
                // The success banner is shown for 1500 ms; the no-connection banner below is shown
                // with no duration argument.
                show(1500L)
            }
            return
        }

        if (isInit.not() || isConnectionLost.not()) {
            isConnectionLost = true
            withBinding().bannerInfo.apply {
                setTitleText(getString(R.string.no_connection))
                backgroundType = BannerInfoBackgroundType.DEFAULT
                show()
            }
        }

        findContainerFragment()
    }

    private fun updateSystemBarsColor(systemBarsColor: MainViewModel.SystemBarsColor) {
        // Each branch returns early when the fragment is detached and keeps both bars transparent;
        // they differ only in style. LIGHT makes both bars light, LIGHT_DARK makes the status bar
        // light and the navigation bar dark, and DARK makes both dark.
        when (systemBarsColor) {
            MainViewModel.SystemBarsColor.LIGHT -> {
                val activity = activity ?: return
                activity.enableEdgeToEdge(
                    statusBarStyle = SystemBarStyle.light(
                        scrim = Color.TRANSPARENT,
                        darkScrim = Color.TRANSPARENT
                    ),
                    navigationBarStyle = SystemBarStyle.light(
                        scrim = Color.TRANSPARENT,
                        darkScrim = Color.TRANSPARENT
                    )
                )
            }

            MainViewModel.SystemBarsColor.LIGHT_DARK -> {
                val activity = activity ?: return
                activity.enableEdgeToEdge(
                    statusBarStyle = SystemBarStyle.light(
                        scrim = Color.TRANSPARENT,
                        darkScrim = Color.TRANSPARENT
                    ),
                    navigationBarStyle = SystemBarStyle.dark(
                        scrim = Color.TRANSPARENT
                    )
                )
            }

            MainViewModel.SystemBarsColor.DARK -> {
                val activity = activity ?: return
                activity.enableEdgeToEdge(
                    statusBarStyle = SystemBarStyle.dark(
                        scrim = Color.TRANSPARENT
                    ),
                    navigationBarStyle = SystemBarStyle.dark(
                        scrim = Color.TRANSPARENT
                    )
                )
            }
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // Only during the reset window, and only for a logged-in user, is HOME forced as the
        // selected item.
        if (shouldResetToHome) {
            if (DependencyProvider.provideUserSessionRepository().isLoggedIn()) {
                viewModel.selectMenuBarItem(MenuBarItem.HOME)
            }
        }
    }

    private fun updateMenuBarVisibility(state: MenuBarState, pushMenuByPriority: Boolean) {
        // With pushMenuByPriority true the bar animates to its target; with false it jumps
        // straight there, which is how the restore in onViewCreated uses it.
        when (state.visibility) {
            MenuBarVisibility.SHOWING -> withBinding {
                if (pushMenuByPriority) {
                    playMenuBarAnimation(
                        translationY = ObjectAnimator.ofFloat(
                            composeView,
                            "translationY",
                            0f
                        ),
                        translationYForVisibility = ObjectAnimator.ofFloat(
                            shadowView,
                            "translationY",
                            0f
                        )
                    )
                } else {
                    // Set menu without animation
                    composeView.translationY = 0f
                    shadowView.translationY = 0f
                }
            }

            MenuBarVisibility.HIDING -> withBinding {
                // Hiding moves the bar and its shadow down by the bar's own height, so a 200 px
                // bar gets translationY 200. Before layout the height, and so the offset, is 0.
                val hiddenOffset = composeView.height.toFloat()
                if (pushMenuByPriority) {
                    playMenuBarAnimation(
                        translationY = ObjectAnimator.ofFloat(
                            composeView,
                            "translationY",
                            hiddenOffset
                        ),
                        translationYForVisibility = ObjectAnimator.ofFloat(
                            shadowView,
                            "translationY",
                            hiddenOffset
                        )
                    )
                } else {
                    // Set menu without animation
                    composeView.translationY = hiddenOffset
                    shadowView.translationY = hiddenOffset
                }
            }
        }
    }

    internal fun playMenuBarAnimation(
        translationY: ObjectAnimator,
        translationYForVisibility: ObjectAnimator
    ) {
        // A running set has its listeners removed and is stopped before the new one starts, so two
        // sets never drive the same views.
        val currentAnimatorSet = menuBarAnimatorSet
        if (currentAnimatorSet != null) {
            currentAnimatorSet.removeAllListeners()
            currentAnimatorSet.cancel()
        }
        menuBarAnimatorSet = null
        val animatorSet = AnimatorSet()
        menuBarAnimatorSet = animatorSet
        // The bar and its shadow move together as one set.
        animatorSet.playTogether(translationY, translationYForVisibility)
        animatorSet.start()

        // Sync the compose menu bar state once the animation has ended
        translationY.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // This listener sits on the bar animator, not on the set. When the animation ends,
                // it reads the view model's current visibility rather than the target of this
                // animation and copies it into the shared Compose menu bar state as visible.
                val isShowing =
                    viewModel.menuBarState.value.visibility == MenuBarVisibility.SHOWING
                val composeState = SharedMenuBarComposeBridge.state
                composeState.value = composeState.value.copy(visible = isShowing)
            }

            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {}
        })
    }

}
