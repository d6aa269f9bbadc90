/*
 * Hosts the Compose home screen and connects its click handlers to the home and main view models.
 * onAttach creates the view model and the destinations. onCreate then registers observers that
 * turn view model events into navigation. onCreateView sets up session state and acts on a pending
 * web campaign push, and onViewCreated handles one pending deep link.
 */
package se.soltador.app.screen.home

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import se.soltador.app.common.general.DeeplinkParser
import se.soltador.app.common.model.PushNotification
import se.soltador.app.common.model.PushNotificationType
import se.soltador.app.extensions.obtainViewModel
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.firebase.FirebaseCrashlyticsKey
import se.soltador.app.screen.common.fragment.ComposeFragment
import timber.log.Timber

class HomeFragment : ComposeFragment() {

    /**
     * Place, category and search input clicks go through HomeViewModel events, banner clicks
     * through MainViewModel, and search navigation calls destinations directly.
     */
    override val content: @Composable () -> Unit = {
        HomeScreen(
            uiState = viewModel.uiState,
            onPlaceClicked = CompanyClickHandler(viewModel),
            onCategoryClicked = CategoryClickHandler(viewModel),
            onBannerClicked = BannerClickHandler(mainViewModel),
            onSearchInputClick = AutocompleteClickHandler(viewModel),
            navigateToSearchResult = SearchResultsHandler(destinations)
        )
    }


    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater,
        containerView: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Timber.d("onCreateView")
        // When skipViews is set, no view is returned and none of this setup runs; the flag is
        // cleared later.
        if (!skipViews) {
            mainViewModel.resetNavigation()
            mainViewModel.refreshStartingPoint()

            viewModel.run {
                // The listener is set only when the view model has a stateObserver; onDestroyView
                // clears it, so setting and clearing follow the view's lifetime.
                stateObserver?.let { locationManager.setAppSessionListener(it) }

                analytics.analyticsManager.logScreenEvent(Analytic.Event.SCREEN_SHOWN, Analytic.Screen.HOME)
                uiState = uiState.copy(appSessionLocation = locationManager.getSessionLocation())

                viewModelScope.launch { getAmplitudeFlags() }

                val pushNotification = repository.getPushNotification()

                if (pushNotification != null) {

                    // Only a DefaultPushNotification with a non-empty url and the push type
                    // WEB_URL_CAMPAIGN is acted on; any other stored notification is left as it
                    // is.
                    if (!pushNotification.url.isNullOrEmpty()) {

                        val pushNotificationType =
                            PushNotificationType.fromIdentifier(pushNotification.pushType)

                        if (pushNotificationType != null) {

                            when (pushNotification) {
                                is PushNotification.DefaultPushNotification -> {

                                    when (pushNotificationType) {
                                        PushNotificationType.WEB_URL_CAMPAIGN -> {
                                            // The observer registered in onCreate opens this URL
                                            // through MainViewModel.openUrl.
                                            lazyCategoriesEvent.value = pushNotification.url

                                            // The stored notification is replaced by a copy with
                                            // the second argument set to null, keeping the push
                                            // type, place id and booking starting point.
                                            val updatedPushNotification =
                                                PushNotification.DefaultPushNotification(
                                                    pushNotification.pushType,
                                                    null,
                                                    placeId = pushNotification.placeId,
                                                    bookingStartingPoint =
                                                        pushNotification.bookingStartingPoint
                                                )

                                            repository.setPushNotification(updatedPushNotification)
                                        }
                                        else -> {}
                                    }
                                }
                            }
                        }
                    }
                }
            }

            return super.onCreateView(inflater, containerView, savedInstanceState)
        }
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated")

        // A skipped pass clears the flag so that the next view creation runs normally.
        if (skipViews) {
            skipViews = false
            return
        }

        // A URI held by DeeplinkParser takes priority over the activity intent and is cleared
        // first, so it is handled only once.
        val deeplink = DeeplinkParser.lastUri

        if (deeplink != null) {
            DeeplinkParser.lastUri = null

            mainViewModel.run {
                Timber.d("Received deeplink from parser: $deeplink")
                handleDeepLink(handleImmediately = true, deeplink)
            }
            return
        }

        val intent = requireActivity().intent
        val data = intent?.data

        // Intent data is handled unless the flags are exactly NEW_TASK plus LAUNCHED_FROM_HISTORY;
        // if any flag is added or missing, the link is still handled.
        if (data != null &&
            intent.flags != (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY)
        ) {
            mainViewModel.run {
                Timber.d("Received deeplink from intent: $data")
                handleDeepLink(handleImmediately = true, data)
            }
        }

        // Clearing the data keeps a later onViewCreated from handling the same intent link again.
        intent?.data = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.run {
            // Each observer uses the fragment as its lifecycle owner and maps one view model event
            // to a destination, a URL or the Deals tab.
            lazyAnnouncements.observe(this@HomeFragment) {
                destinations.openSearchResults(it)
            }
            lazyBannerState.observe(this@HomeFragment) {
                destinations.openAutocompleteKeyword(it)
            }
            lazyErrorEvent.observe(this@HomeFragment) {
                destinations.openPlaceDetails(it)
            }
            lazyCategoriesEvent.observe(this@HomeFragment) {
                mainViewModel.openUrl(Uri.parse(it))
            }
            lazyCategoryClickEvent.observe(this@HomeFragment) {
                destinations.openCategory()
            }

            Timber.d("onCreate")
            // The view model's suspending onCreate is launched only while uiState has no recent
            // places.
            if (uiState.recentPlaces.isEmpty()) {
                viewModelScope.launch {
                    onCreate()
                }
            }
        }

        mainViewModel.run {
            isHomeScreenCreated = true
            // initialize runs only if the initializer reports that it has not run yet.
            if (!initializer.isInitialized()) {
                initialize()
            }
            amplitudeManager.getDeviceId()?.let {
                crashlyticsManager.setCustomKey(FirebaseCrashlyticsKey.AMPLITUDE_DEVICE_ID, it)
            }
            if (isHomeCreatedEventPending) {
                lazyHomeCreatedEvent.value = Unit
            }
            // Recent places are refreshed from the current user's item ids; a null user or an
            // empty list skips the update.
            userSessionRepository.user.value?.let { user ->
                val itemIds = user.recentPlaces
                if (itemIds.isNotEmpty()) {
                    updateRecentPlaces(itemIds)
                }
            }
        }
    }

    override fun onDestroyView() {
        Timber.d("onDestroyView")

        viewModel.locationManager.clearAppSessionListener()

        if (skipViews) {
            skipViews = false
        }

        super.onDestroyView()
    }

    /**
     * Set in onAttach; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: HomeViewModel

    lateinit var destinations: HomeScreenDestinations

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel = obtainViewModel(HomeViewModel::class.java)
        destinations = HomeScreenDestinations(parentFragmentManager, mainViewModel)
    }

    /**
     * When true, the next onCreateView returns null without setup; onViewCreated and onDestroyView
     * reset it to false.
     */
    var skipViews = false
}
