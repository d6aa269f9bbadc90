/*
 * Shows one place's details screen as a bottom sheet over a header with logo, summary, gallery and
 * payment banner, plus a sectioned list with four tabs. The view model is created in onAttach and
 * observed from onCreate, so it outlives view recreation; onViewCreated then rebuilds the views
 * from the last values of its events. Bottom-sheet slides and list scrolls flow back into
 * view-model flags (isLoadingPlaceDetails, isAwaitingResponse, selectedTabType), and
 * applyToolbarStyle and the tab helpers redraw from those flags. Navigation requests arrive as
 * events and are passed to PlaceDetailsScreenDestinations.
 */
package se.soltador.app.screen.place.placedetails.fragment

import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.selviren.mobile.sdk.api.KlarnaEnvironment
import com.selviren.mobile.sdk.api.KlarnaLoggingLevel
import com.selviren.mobile.sdk.api.KlarnaRegion
import com.selviren.mobile.sdk.api.KlarnaTheme
import com.selviren.mobile.sdk.api.osm.KlarnaOSMView
import se.soltador.app.ViewModelFactory
import se.soltador.app.common.listener.RecyclerViewListener
import se.soltador.app.common.model.Deeplink
import se.soltador.app.component.dialog.CustomDialog
import se.soltador.app.component.dialog.LoadingDialog
import se.soltador.app.databinding.FragmentPlaceDetailsBinding
import se.soltador.app.databinding.LayoutDetailsHeaderToolbarBinding
import se.soltador.app.extensions.animateTextColor
import se.soltador.app.extensions.fadeIn
import se.soltador.app.extensions.fadeOut
import se.soltador.app.extensions.getParcelableCompat
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.prod.R
import se.soltador.app.screen.account.login.v2.LoginScreenStarter
import se.soltador.app.screen.common.fragment.BaseContactPlaceFragment
import se.soltador.app.screen.main.MainViewModel
import se.soltador.app.screen.place.placedetails.PlaceDetailsDialog
import se.soltador.app.screen.place.placedetails.PlaceDetailsModel
import se.soltador.app.screen.place.placedetails.PlaceDetailsRatingHeaderType
import se.soltador.app.screen.place.placedetails.PlaceDetailsStartingPointModel
import se.soltador.app.screen.place.placedetails.PlaceDetailsTabType
import se.soltador.app.screen.place.placedetails.adapter.PlaceDetailsAdapter
import se.soltador.app.screen.place.placedetails.adapter.PlaceDetailsListable
import se.soltador.app.screen.place.placedetails.viewmodel.PlaceDetailsViewModel
import se.soltador.app.utils.DrawableUtils
import se.soltador.app.utils.FormatUtils
import se.soltador.app.utils.ImageUtils
import se.soltador.design.theme.BDTheme

/**
 * The view model must be set in onAttach before onCreate runs, and binding(null) is only usable
 * between onCreateView and onDestroyView.
 */
class PlaceDetailsFragment : BaseContactPlaceFragment<FragmentPlaceDetailsBinding>() {

    private lateinit var viewModel: PlaceDetailsViewModel
    /**
     * Built in onAttach from the parent fragment manager, so every screen it opens is shown by the
     * fragment that hosts this one.
     */
    private lateinit var screenDestinations: PlaceDetailsScreenDestinations

    /**
     * Last style chosen by applyToolbarStyle; favoriteEvent reuses it so the heart icon matches
     * the current tint without recomputing the style.
     */
    private var toolbarStyle: PlaceDetailsToolbarStyle? = null

    /**
     * Set in onViewCreated and cleared in onDestroyView, so it is null whenever no view exists and
     * the expand event then does nothing.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    /**
     * Lazy so one helper is reused, because a snap helper can only be attached to one RecyclerView
     * at a time.
     */
    private val gallerySnapHelper by lazy { PagerSnapHelper() }

    /**
     * Slide offset at which the toolbar switches between its transparent and opaque styles.
     */
    private var expandThreshold: Float = 0.5f
    /**
     * Previous slide offset, compared with the new one to tell whether the sheet is moving down.
     */
    private var lastSlideOffset: Float = 0f
    /**
     * Mirrors whether the header toolbar shadow is showing, so onSlide shows it only once per
     * downward drag.
     */
    private var scrimVisible: Boolean = false
    private var toolbarAnimator: AnimatorSet? = null

    /**
     * Last measured height of the payment banner in pixels; saved across recreation so the list
     * padding and banner frame keep their size before the banner renders again.
     */
    private var klarnaBannerHeight: Int = 0

    /**
     * Drives the toolbar style and its shadow from sheet movement and records in the view model
     * whether the sheet rests expanded.
     */
    private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback
            = object : BottomSheetBehavior.BottomSheetCallback() {
        // Both crossing checks use strict comparisons, so an offset of exactly 0.5 changes
        // nothing; the flag guards make each crossing restyle the toolbar only once rather than on
        // every frame.
        override fun onSlide(view: View, slideOffset: Float) {
            if (slideOffset > expandThreshold &&
                !viewModel.isLoadingPlaceDetails
            ) {
                // isLoadingPlaceDetails is the flag applyToolbarStyle reads to choose the opaque
                // style, so setting it before the call selects that style.
                viewModel.isLoadingPlaceDetails = true

                applyToolbarStyle(true)
            }
            if (slideOffset < expandThreshold &&
                viewModel.isLoadingPlaceDetails
            ) {
                viewModel.isLoadingPlaceDetails = false

                // The flag is now false, so applyToolbarStyle picks the transparent style and
                // hides the shadow.
                applyToolbarStyle(true)
            }
            // Shows the shadow while the sheet moves down but is still above the threshold; for
            // example 0.9 then 0.8 with a threshold of 0.5 shows it, while 0.8 then 0.9 does not.
            if (!scrimVisible &&
                slideOffset < lastSlideOffset &&
                slideOffset > expandThreshold
            ) {
                scrimVisible = true
                binding(null).shadowViewHeaderToolbar.visibility = View.VISIBLE
            }

            lastSlideOffset = slideOffset
        }

        override fun onStateChanged(view: View, newState: Int) {
            // Stored so onDestroyView and bindToolbar can restore an expanded sheet and its hidden
            // shadow after the view is recreated.
            viewModel.isAwaitingResponse =
                newState == BottomSheetBehavior.STATE_EXPANDED
            if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                hideScrim()
            }
        }
    }

    /**
     * Keeps the highlighted tab in step with the section at the top of the list and sends the
     * review summary analytics event once when the review area comes into view.
     */
    private val recyclerViewScrollListener = object : RecyclerView.OnScrollListener() {

        // Only drags by the user update the tab; scrolls started by code, such as a tab click
        // scrolling to its section, do not.
        private var isDragging: Boolean = false
        // Last seen visible range, starting at -1 so the first real range always counts as a
        // change.
        private var firstVisiblePosition: Int = -1
        private var lastVisiblePosition: Int = -1

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> isDragging = false
                RecyclerView.SCROLL_STATE_DRAGGING -> isDragging = true
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (isDragging) {
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager

                if (layoutManager != null) {
                    val firstPosition = layoutManager.findFirstVisibleItemPosition()
                    val lastPosition = layoutManager.findLastVisibleItemPosition()

                    // Skips the tab search when the visible range has not changed since the last
                    // scroll callback.
                    if (firstPosition != firstVisiblePosition ||
                        lastVisiblePosition != lastPosition
                    ) {
                        firstVisiblePosition = firstPosition
                        lastVisiblePosition = lastPosition

                        viewModel.run {
                            if (firstPosition != -1) {
                                // The tab whose section contains the first visible item becomes selected
                                var newType = PlaceDetailsTabType.SERVICES
                                var index = 0
                                // tabIndexes holds (start position, tab) pairs in list order. Each
                                // pair wins when the first visible position falls before the next
                                // pair's start; the last pair wins when the position is at or past
                                // its start. For example with starts 0, 5, 12, 20 and position 7
                                // the second pair wins, and with position 25 the last one does. An
                                // empty list keeps SERVICES.
                                for (currentPair in tabIndexes) {
                                    // After the increment, index points at the pair following
                                    // currentPair.
                                    index++
                                    if (index >= tabIndexes.size) {
                                        if (firstPosition >= currentPair.first) {
                                            newType = currentPair.second
                                        }
                                        continue
                                    }
                                    if (firstPosition < tabIndexes[index].first) {
                                        newType = currentPair.second
                                        break
                                    }
                                }

                                // Emitting the old tab before the new one lets the observers fade
                                // out the previous indicator and fade in the next, and the check
                                // skips both when the section has not changed.
                                val previousType = selectedTabType
                                if (newType != previousType) {
                                    selectedTabEvent.value = previousType
                                    selectedTabIndexEvent.value = newType
                                    selectedTabType = newType
                                }
                            }
                        }
                    }
                }
            }

            (recyclerView.layoutManager as? LinearLayoutManager)?.run {
                viewModel.run {
                    // Uses the last fully visible row, so the event fires only once a row is
                    // entirely on screen.
                    val position = findLastCompletelyVisibleItemPosition()
                    if (position >= 0 && position < listables.size) {
                        val analytics = analytics
                        // The threshold is the start of the second-to-last section in tabIndexes,
                        // so tabIndexes needs at least two entries here; tracked is set first so
                        // the event is sent once per analytics object.
                        if (!analytics.tracked &&
                            tabIndexes[tabIndexes.size - 2].first <= position
                        ) {
                            analytics.tracked = true
                            analytics.analyticsHelper.trackEvent(
                                Analytic.Event.REVIEW_SUMMARY_VIEWED,
                                Analytic.Screen.COMPANY_DETAILS,
                                *analytics.companyInfoEntities,
                                analytics.ratingScoreEntity,
                                analytics.ratingCountEntity,
                                analytics.reviewCountEntity,
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Used by the error layout's retry button; it reruns the view model's requests.
     */
    override fun getRetryCallback(): () -> Unit {
        return { viewModel.makeRequests() }
    }

    override fun setupViews() {
        // Reads the field into a local so the binding lambda pads the list by the last known
        // banner height, which is 0 on first creation.
        val bannerHeight = klarnaBannerHeight
        binding { recyclerViewDetails.updatePadding(top = bannerHeight) }
        bindToolbar()
    }

    override fun setupObservers() {}

    /**
     * Keys the view model by the place id taken from either starting point, so each place gets its
     * own instance in this fragment's store. The factory must hold the model before the provider
     * asks it to build one. If the arguments carry no model, viewModel stays unset and onCreate
     * fails on first access.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        arguments?.getParcelableCompat(PLACE_DETAILS_MODEL, PlaceDetailsModel::class.java)?.let { placeDetailsModel ->

            val placeDetailsKey: String = when (val startingPoint = placeDetailsModel.startingPoint) {
                is PlaceDetailsStartingPointModel.PlacePreviewPlaceDetailsModel -> {
                    startingPoint.placePreview.id.toString()
                }
                is PlaceDetailsStartingPointModel.PlaceIdPlaceDetailsModel -> {
                    startingPoint.placeId.toString()
                }
            }
            val factory = ViewModelFactory.getInstance()
            factory.placeDetailsModel = placeDetailsModel
            viewModel = ViewModelProvider(this, factory)[placeDetailsKey, PlaceDetailsViewModel::class.java]
        }

        // mainViewModel comes from the base fragment; destinations are rebuilt on every attach so
        // they never hold a stale fragment manager.
        screenDestinations = PlaceDetailsScreenDestinations(parentFragmentManager, mainViewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing bundle or key both give 0, meaning no banner height is known yet.
        klarnaBannerHeight = savedInstanceState?.getInt(LATEST_KLARNA_BANNER_HEIGHT, 0) ?: 0

        // Observers use the fragment as lifecycle owner rather than the view, so each is
        // registered once per fragment and survives view recreation.
        viewModel.apply {
            placeDetailsLoadedEvent.observe(this@PlaceDetailsFragment) {
                bindHeaderSummary()
                bindToolbar()
            }
            addToFavoritesEvent.observe(this@PlaceDetailsFragment) { result: Boolean? ->
                if (result == true) {
                    screenDestinations.openFavoritesDialog(placeName)
                }
            }
            // While the favourite request runs, the loading interceptors over both toolbar buttons
            // become clickable and swallow taps.
            favoriteLoadingEvent.observe(this@PlaceDetailsFragment) { isLoading: Boolean ->
                setToolbarButtonsClickable(isLoading)
            }
            favoriteEvent.observe(this@PlaceDetailsFragment) { updateFavoriteIcon(toolbarStyle) }
            shareEvent.observe(this@PlaceDetailsFragment) { screenDestinations.openShare(it) }
            serviceClickedEvent.observe(this@PlaceDetailsFragment) { screenDestinations.openService(it) }
            employeeClickedEvent.observe(this@PlaceDetailsFragment) { screenDestinations.openEmployee(it) }
            // Offset 0 puts the target row flush with the top of the list.
            scrollToPositionEvent().observe(this@PlaceDetailsFragment) { position: Int ->
                (binding(null).recyclerViewDetails.layoutManager as? LinearLayoutManager)
                    ?.scrollToPositionWithOffset(position, 0)
            }
            bookingEvent.observe(this@PlaceDetailsFragment) { screenDestinations.openBooking(it) }
            // The view model's onLoggedIn runs right away only when a session already exists;
            // otherwise the login overlay is shown and the callback is not run from here.
            loginRequiredEvent.observe(this@PlaceDetailsFragment) { origin: LoginScreenStarter.LoginFlowOrigin ->
                ensureLoggedIn(origin) { viewModel.onLoggedIn(origin) }
            }
            giftCardEvent.observe(this@PlaceDetailsFragment) { screenDestinations.openGiftCard(it) }
            valueCardEvent.observe(this@PlaceDetailsFragment) { screenDestinations.openValueCard(it) }
            bundleEvent.observe(this@PlaceDetailsFragment) { screenDestinations.openBundle(it) }
            waitlistEvent.observe(this@PlaceDetailsFragment) { screenDestinations.openWaitlistApply(it) }
            openingHoursEvent.observe(this@PlaceDetailsFragment) { screenDestinations.openOpeningHours(it) }
            imageGalleryEvent.observe(this@PlaceDetailsFragment) { screenDestinations.openImageGallery(it) }
            reviewsEvent.observe(this@PlaceDetailsFragment) { screenDestinations.openReviews() }
            reportPlaceEvent.observe(this@PlaceDetailsFragment) { screenDestinations.openReportPlace(it) }
            messageEvent.observe(this@PlaceDetailsFragment) { message: String ->
                Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
            }
            openUrlEvent.observe(this@PlaceDetailsFragment) { screenDestinations.openUrl(it) }
            galleryImagesEvent.observe(this@PlaceDetailsFragment) { images: List<String> ->
                binding(null).recyclerViewDetailsHeaderGallery.visibility =
                    if (images.isEmpty()) View.GONE else View.VISIBLE
            }
            loadingStateEvent.observe(this@PlaceDetailsFragment) { visible: Boolean ->
                setLoadingVisible(visible)
            }
            loadingDialogEvent.observe(this@PlaceDetailsFragment) { showLoading: Boolean ->
                loadingDialog?.cancel()
                if (showLoading) {
                    // Cancelling the old dialog before showing the new one avoids stacking two
                    // dialogs; on hide the reference is cleared after cancelling.
                    val dialog = CustomDialog.create(requireContext(), LoadingDialog(0))
                    loadingDialog = dialog
                    dialog.show()
                } else {
                    loadingDialog = null
                }
            }
            errorStateEvent.observe(this@PlaceDetailsFragment) { visible: Boolean -> setErrorVisible(visible) }
            // The adapter may be null after onDestroyView, in which case the list is skipped but
            // the shadow visibility still updates.
            listablesEvent.observe(this@PlaceDetailsFragment) { items: List<PlaceDetailsListable> ->
                (binding(null).recyclerViewDetails.adapter as? PlaceDetailsAdapter)?.submitList(items)
                setListVisible(items.isNotEmpty())
            }
            scrollToTopEvent.observe(this@PlaceDetailsFragment) {
                binding(null).recyclerViewDetails.scrollToPosition(0)
            }
            serviceErrorEvent.observe(this@PlaceDetailsFragment) { hideFirstTabGroup() }
            previewTabsEvent.observe(this@PlaceDetailsFragment) { hideSecondTabGroup() }
            callEvent.observe(this@PlaceDetailsFragment) { screenDestinations.openDialer(it) }
            mapEvent.observe(this@PlaceDetailsFragment) { screenDestinations.openMap(it) }
            emailEvent.observe(this@PlaceDetailsFragment) { screenDestinations.openEmail(it) }
            websiteEvent.observe(this@PlaceDetailsFragment) { screenDestinations.openWebsite(it) }
            selectedTabEvent.observe(this@PlaceDetailsFragment) { previousType: PlaceDetailsTabType ->
                deselectTab(previousType)
            }
            selectedTabIndexEvent.observe(this@PlaceDetailsFragment) { newType: PlaceDetailsTabType ->
                selectTab(newType)
            }
            expandBottomSheetEvent.observe(this@PlaceDetailsFragment) {
                // Works only while a view exists, since the behavior reference is cleared with the
                // view.
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            }
            headerSummaryEvent.observe(this@PlaceDetailsFragment) { bindHeaderSummary() }
            socialMediaEvent.observe(this@PlaceDetailsFragment) { screenDestinations.openSocialMedia(it) }
            ratingHeaderEvent.observe(this@PlaceDetailsFragment) { type: PlaceDetailsRatingHeaderType ->
                showRatingHeader(type)
            }
            logoEvent.observe(this@PlaceDetailsFragment) { loadHeaderLogo() }
            // Passed as a function reference; the animate parameter takes its default of true for
            // values that arrive later.
            clientIdEvent.observe(this@PlaceDetailsFragment, ::configureKlarnaOnSiteMessagingView)
            aboutEvent.observe(this@PlaceDetailsFragment) { screenDestinations.openAbout(it) }
            employeesEvent.observe(this@PlaceDetailsFragment) { screenDestinations.openEmployees(it) }
            serviceInfoEvent.observe(this@PlaceDetailsFragment) { screenDestinations.openServiceInfo(it) }
            bookAgainEvent.observe(this@PlaceDetailsFragment) { screenDestinations.openBookAgain(it) }
            cancellationPolicyEvent.observe(this@PlaceDetailsFragment) {
                screenDestinations.openCancellationPolicy(it)
            }
            buyBundleEvent.observe(this@PlaceDetailsFragment) { dialog: PlaceDetailsDialog ->
                screenDestinations.showDialog(dialog)
            }
            bundleInfoEvent.observe(this@PlaceDetailsFragment) { screenDestinations.openBundleInfo(it) }
            klarnaInfoEvent.observe(this@PlaceDetailsFragment) { screenDestinations.openKlarnaInfo(it) }
            closeScreenEvent.observe(this@PlaceDetailsFragment) { parentFragmentManager.popBackStack() }

            // Initial loading and one-time actions run only on first creation, not after
            // recreation from saved state, so requests, the dialog and the tracking are not
            // repeated.
            if (savedInstanceState == null) {
                makeRequests()
                updateRatingHeader()

                val startingPointModel = startingPoint
                if (startingPointModel is PlaceDetailsStartingPointModel.PlacePreviewPlaceDetailsModel
                        .BookingDetailsPlacePreviewPlaceDetailsModel &&
                    startingPointModel.bookAgainFailed
                ) {
                    // Reuses the bundle dialog event to show the failed book-again dialog when the
                    // screen was opened after that failure.
                    buyBundleEvent.value = PlaceDetailsDialog.BookAgainFailed
                } else if (startingPointModel is PlaceDetailsStartingPointModel
                        .PlaceIdPlaceDetailsModel.DefaultPlaceIdPlaceDetailsModel
                ) {
                    val placeDetailsDeeplink = startingPointModel.placeDetailsDeeplink
                    if (placeDetailsDeeplink is Deeplink.PlaceDetailsDeeplink.GiftValueCardPlaceDetailsDeeplink) {
                        // A gift or value card deeplink is handled as if the login flow had just
                        // finished with that deeplink's value.
                        onLoginFlowResult(placeDetailsDeeplink.value)
                    }
                }
                // Records one impression for a promoted search result, using its position and bid
                // id.
                placePreview?.topSearch?.let {
                    searchResultsRepository.trackTopSearchImpression(
                        viewModelScope,
                        getPosition(),
                        it.bidId
                    )
                }
            }
        }
    }

    /**
     * Only entering transitions with a real animation resource get the listener; exits and
     * transitions without a resource use the default behavior.
     */
    override fun onCreateAnimation(
        transit: Int,
        enter: Boolean,
        nextAnim: Int
    ): Animation? {
        if (!enter || nextAnim == 0) {
            return super.onCreateAnimation(transit, enter, nextAnim)
        }
        return AnimationUtils.loadAnimation(context, nextAnim).apply {
            setAnimationListener(
                object : Animation.AnimationListener {
                    // isEnterAnimationHandled lives in the view model, so only the first enter
                    // animation sets these flags, and returning from the back stack does not.
                    override fun onAnimationStart(animation: Animation) {
                        val viewModel = viewModel
                        if (!viewModel.isEnterAnimationHandled) {
                            viewModel.isEnterAnimationRunning = true
                        }
                    }

                    override fun onAnimationRepeat(animation: Animation) = Unit

                    override fun onAnimationEnd(animation: Animation) {
                        val viewModel = viewModel
                        if (!viewModel.isEnterAnimationHandled) {
                            viewModel.isEnterAnimationRunning = false
                            // Requests that finished during the enter animation are delivered now
                            if (!viewModel.isInitialLoadFinished) {
                                // Passing true resumes the paused request helper so results held
                                // back during the animation are delivered now.
                                viewModel.loadingRequestHelper?.resume(true)
                            }
                            viewModel.isEnterAnimationHandled = true
                        }
                    }
                }
            )
        }
    }

    /**
     * Inflating with a null parent is why the InflateParams lint warning is suppressed.
     */
    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Hides the bottom navigation for as long as this screen is being built and shown.
        mainViewModel.hideBottomNavigation()
        // Reset before a new view is built so state tied to the old view does not carry over.
        viewModel.resetViewState()
        val binding = FragmentPlaceDetailsBinding.inflate(inflater, null, false)
        // Stored in the base class field that binding() and binding(null) read.
        _binding = binding
        return binding.root
    }

    override fun onDestroy() {
        // Clears the opened place so the main screen no longer treats this place as open.
        mainViewModel.openedPlaceEvent.value = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Detaching the adapter releases the view holders created for the destroyed view.
        binding { recyclerViewDetails.adapter = null }
        bottomSheetBehavior?.let { behavior ->
            behavior.removeBottomSheetCallback(bottomSheetCallback)
            // Saves the sheet state so onViewCreated can expand it again on the new view.
            viewModel.isAwaitingResponse = behavior.state == BottomSheetBehavior.STATE_EXPANDED
        }
        bottomSheetBehavior = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Once the user owns bundles, the bundle promotion row is removed and the list rebuilt;
        // this runs on every resume, so buying a bundle on another screen is reflected on return.
        if (viewModel.hasPlaceData() &&
            viewModel.configRepository.getConfig().isBundlesEnabled &&
            viewModel.bundlesRepository.hasBundles()
        ) {
            viewModel.run {
                listables.remove(PlaceDetailsListable.BundlePromoListable)
                updateListables()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved so the next instance reserves the banner space before the banner renders again.
        outState.putInt(LATEST_KLARNA_BANNER_HEIGHT, klarnaBannerHeight)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dark system bars are the default on entry; applyToolbarStyle later changes them to match
        // the toolbar.
        mainViewModel.setDarkSystemBars()

        bindHeaderSummary()

        // Renders without animation and with the saved height so a recreated view shows the banner
        // without the slide-in.
        configureKlarnaOnSiteMessagingView(viewModel.clientIdEvent.value, false)

        binding {
            bottomSheetBehavior = BottomSheetBehavior.from<View>(constraintLayoutDetailsBottomSheet).also { behavior ->
                behavior.addBottomSheetCallback(bottomSheetCallback)
                // Restores the expanded state recorded by onStateChanged or onDestroyView.
                if (viewModel.isAwaitingResponse) {
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }

        binding(null).includeDetailTabs.run {
            viewDetailsTabsClickServices.setOnClickListener { viewModel.onTabClicked(PlaceDetailsTabType.SERVICES) }
            viewDetailsTabsClickEmployees.setOnClickListener { viewModel.onTabClicked(PlaceDetailsTabType.EMPLOYEES) }
            viewDetailsTabsClickReviews.setOnClickListener { viewModel.onTabClicked(PlaceDetailsTabType.REVIEWS) }
            viewDetailsTabsClickAbout.setOnClickListener { viewModel.onTabClicked(PlaceDetailsTabType.ABOUT) }
        }

        // Applies the stored tab directly, since selectedTabIndexEvent is only emitted when the
        // tab changes.
        selectTab(viewModel.selectedTabType)

        // Makes the horizontal gallery stop on one image per fling.
        binding { gallerySnapHelper.attachToRecyclerView(recyclerViewDetailsHeaderGallery) }

        // The full-screen interceptor blocks taps until place data is loaded.
        binding(null).viewDetailsFullClickInterceptor.isClickable = !viewModel.hasPlaceData()

        val listables = viewModel.listablesEvent.value ?: emptyList()
        val diffCallback = PlaceDetailsAdapter.PlaceDetailsDiffCallback()
        val adapter = PlaceDetailsAdapter(diffCallback, viewModel)
        // Prefills the adapter with the last list so a recreated view shows content without
        // waiting for a new event.
        if (listables.isNotEmpty()) {
            adapter.submitList(listables)
        }

        binding(null).recyclerViewDetails.run {
            addOnScrollListener(recyclerViewScrollListener)
            // The second listener reports the first fully visible and last accepted rows to the
            // view model on each scroll.
            addOnScrollListener(
                RecyclerViewListener.getScrollListenerFirstCompleteLastAcceptedItems { firstPosition, lastPosition ->
                    viewModel.onVisibleItemsChanged(firstPosition, lastPosition)
                }
            )
            // Fixed size means changes to the adapter's items do not trigger a new layout of the
            // RecyclerView itself.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }

        // Restore the state of events emitted while the view did not exist
        viewModel.loadingStateEvent.value?.let {
            setLoadingVisible(it)
        }

        // Same handling as the loadingDialogEvent observer, so a dialog shown before recreation is
        // shown again.
        viewModel.loadingDialogEvent.value?.let { showLoading ->
            if (showLoading) {
                loadingDialog?.cancel()
                val dialog = CustomDialog.create(requireContext(), LoadingDialog(0))
                loadingDialog = dialog
                dialog.show()
            } else {
                loadingDialog?.cancel()
                loadingDialog = null
            }
        }

        viewModel.errorStateEvent.value?.let {
            setErrorVisible(it)
        }

        // These events are only checked for a value; any value means the tab group is hidden.
        viewModel.serviceErrorEvent.value?.let {
            hideFirstTabGroup()
        }

        viewModel.previewTabsEvent.value?.let {
            hideSecondTabGroup()
        }

        viewModel.listablesEvent.value?.let {
            setListVisible(it.isNotEmpty())
        }

        // The waitlist and login screens deliver their results under these keys, and the view
        // model reads the bundles.
        setFragmentResultListener(WaitlistApplyRequestKey) { _, bundle ->
            viewModel.onWaitlistApplyResult(bundle)
        }

        setFragmentResultListener(LoginRequestKey) { _, bundle ->
            viewModel.onLoginResult(bundle)
        }
    }

    /**
     * Called with the favourite loading state, so true makes the interceptors clickable and blocks
     * both buttons, and false lets taps reach them.
     */
    fun setToolbarButtonsClickable(clickable: Boolean) {
        binding(null).includeDetailsHeaderToolbar.viewDetailsToolbarFavoriteLoadingClickInterceptor.isClickable = clickable
        binding(null).includeDetailsHeaderToolbar.viewDetailsToolbarShareLoadingClickInterceptor.isClickable = clickable
    }

    /**
     * Fills the name, address, rating and logo only when the place is displayed as slots;
     * otherwise the summary is left unchanged.
     */
    private fun bindHeaderSummary() {
        val headerSummary = binding(null).includeDetailsHeaderSummary
        val viewModel = viewModel
        if (viewModel.isDisplayAsSlots()) {
            headerSummary.textDetailsSummaryName.text = viewModel.placeName
            val placePreview = viewModel.placePreview
            // The preview's partial address wins whenever a preview exists, even when it has no
            // address; the full contact address is used only without a preview.
            val address: String? = if (placePreview != null) {
                placePreview.partialAddress?.let(FormatUtils::format)
            } else {
                viewModel.placeDetails.contact.address?.let(FormatUtils::format)
            }
            val addressText = headerSummary.textDetailsSummaryAddress
            // A null address hides the line instead of showing empty text.
            addressText.visibility = if (address != null) {
                addressText.text = address
                View.VISIBLE
            } else {
                View.GONE
            }
            // Replays the current rating header, since the header views may be new.
            viewModel.ratingHeaderEvent.value?.let(::showRatingHeader)
            loadHeaderLogo()
        }
    }

    /**
     * Shows a text in place of the rating stars; the stars become INVISIBLE rather than GONE, so
     * the text can take their place without moving the layout.
     */
    private fun showRatingHeaderText(
        text: String,
        textColorRes: Int = R.color.east_bay,
        onClick: (() -> Unit)? = null
    ) {
        val headerSummary = binding(null).includeDetailsHeaderSummary
        val reviewsInfoText = headerSummary.textDetailsSummaryReviewsInfo
        reviewsInfoText.text = text
        reviewsInfoText.visibility = View.VISIBLE
        // A click listener is set only when onClick is given.
        if (onClick != null) {
            reviewsInfoText.setOnClickListener { onClick() }
        }
        reviewsInfoText.setTextColor(ContextCompat.getColor(reviewsInfoText.context, textColorRes))
        headerSummary.ratingAverageLayoutDetailsSummary.visibility = View.INVISIBLE
    }

    /**
     * Maps each rating header state to either the text line, the star layout or neither.
     */
    private fun showRatingHeader(type: PlaceDetailsRatingHeaderType) {
        when (type) {
            is PlaceDetailsRatingHeaderType.RatingHeaderHidden -> {
                val headerSummary = binding(null).includeDetailsHeaderSummary
                headerSummary.textDetailsSummaryReviewsInfo.visibility = View.GONE
                headerSummary.ratingAverageLayoutDetailsSummary.visibility = View.GONE

                // Without a rating the address ends at the logo instead
                val addressText = headerSummary.textDetailsSummaryAddress
                // Assumes the address text sits directly inside a ConstraintLayout; the cast fails
                // otherwise.
                val layout = addressText.parent as ConstraintLayout
                val constraintSet = ConstraintSet()
                constraintSet.clone(layout)
                // The old end constraint is cleared before the new one is connected, so the
                // address is tied only to the logo.
                constraintSet.clear(addressText.id, ConstraintSet.END)
                constraintSet.setMargin(
                    addressText.id,
                    ConstraintSet.END,
                    resources.getDimensionPixelSize(R.dimen.margin_8)
                )
                constraintSet.connect(
                    addressText.id,
                    ConstraintSet.END,
                    headerSummary.viewDetailsSummaryBackgroundLogo.id,
                    ConstraintSet.START
                )
                constraintSet.applyTo(layout)
            }
            is PlaceDetailsRatingHeaderType.RatingHeaderLoading -> {
                showRatingHeaderText(getString(R.string.loading_rating), R.color.manatee)
            }
            is PlaceDetailsRatingHeaderType.RatingHeaderNoReviews -> {
                showRatingHeaderText(getString(R.string.there_are_no_reviews))
            }
            is PlaceDetailsRatingHeaderType.RatingHeaderReviews -> {
                // The count is passed twice: once to pick the plural form and once as the format
                // argument.
                val quantityString = resources.getQuantityString(
                    R.plurals.count_reviews,
                    type.numberOfReviews,
                    type.numberOfReviews
                )
                showRatingHeaderText(quantityString, onClick = { screenDestinations.openReviews() })
            }
            is PlaceDetailsRatingHeaderType.RatingHeaderScoreAndCount -> {
                val score = type.score
                val onClick = { screenDestinations.openReviews() }
                val headerSummary = binding(null).includeDetailsHeaderSummary
                headerSummary.textDetailsSummaryReviewsInfo.visibility = View.INVISIBLE
                val ratingAverage = headerSummary.ratingAverageLayoutDetailsSummary
                ratingAverage.visibility = View.VISIBLE
                // Posted so the stars are drawn after the layout has measured the view.
                ratingAverage.post { ratingAverage.setRatingAverage(score, type.reviewCount) }
                ratingAverage.setOnClickListener { onClick() }
            }
        }
    }

    /**
     * Sets the title, button actions and toolbar height, then applies the style without animation
     * so the first frame already matches the sheet state.
     */
    private fun bindToolbar() {
        val headerToolbar = binding(null).includeDetailsHeaderToolbar
        val viewModel = viewModel

        if (viewModel.isDisplayAsSlots()) {
            headerToolbar.textDetailsToolbarTitle.text = viewModel.placeName
        }

        headerToolbar.viewDetailsToolbarBackTouchArea.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        headerToolbar.viewDetailsToolbarFavoriteTouchArea.setOnClickListener { viewModel.onFavoriteClicked() }

        headerToolbar.viewDetailsToolbarShareTouchArea.setOnClickListener { viewModel.onShareClicked() }

        // Until details are loaded, the flag is forced on so the toolbar starts opaque.
        if (!viewModel.isPlaceDetailsLoaded()) {
            viewModel.isLoadingPlaceDetails = true
        }

        val toolbarRoot = headerToolbar.root
        val toolbarParams = toolbarRoot.layoutParams as ConstraintLayout.LayoutParams
        // Adds the status bar height so the toolbar reaches under the status bar while its content
        // stays below it.
        toolbarParams.height = resources.getDimensionPixelSize(R.dimen.toolbar_height) + statusBarHeight
        toolbarRoot.layoutParams = toolbarParams

        applyToolbarStyle(false)

        // An expanded sheet shows no toolbar shadow, matching onStateChanged.
        if (viewModel.isAwaitingResponse) {
            hideScrim()
        }
    }

    /**
     * A null client id removes any banner and hides the frame. Otherwise a new banner view is
     * built each call and added only after it renders without error, replacing the old one, so a
     * failed render hides the frame rather than showing a broken banner. Returns the binding so
     * callers can chain.
     */
    private fun configureKlarnaOnSiteMessagingView(
        clientId: String?,
        animate: Boolean = true
    ): FragmentPlaceDetailsBinding {
        val binding = binding(null)
        val klarnaFrame = binding.klarnaOsmViewFrame
        if (clientId == null) {
            klarnaFrame.removeAllViews()
            klarnaFrame.visibility = View.GONE
            return binding
        }

        val klarnaOsmView = KlarnaOSMView(klarnaFrame.context)
        val margin = resources.getDimension(R.dimen.margin_16).toInt()
        klarnaOsmView.apply {
            setLoggingLevel(KlarnaLoggingLevel.Off)
            setClientId(clientId)
            setPlacementKey("top-strip-promotion-badge")
            setRegion(KlarnaRegion.EU)
            setLocale(FormatUtils.locale.toLanguageTag())
            setTheme(KlarnaTheme.LIGHT)
            setHostActivity(requireActivity())
            setEnvironment(KlarnaEnvironment.PRODUCTION)
            setBackgroundResource(R.drawable.klarna_outlined_box)
        }
        // Padding is half the margin on every side, for example 32 px of margin gives 16 px of
        // padding.
        val padding = margin / 2
        klarnaOsmView.setPadding(padding, padding, padding, padding)

        if (animate) {
            // Starts one margin above its final position and fully transparent, so a successful
            // render slides the banner down while it fades in.
            klarnaFrame.translationY = -margin.toFloat()
            klarnaFrame.alpha = 0f
            klarnaOsmView.render { error ->
                if (error == null) {
                    klarnaFrame.removeAllViews()
                    klarnaFrame.addView(klarnaOsmView)
                    klarnaFrame.visibility = View.VISIBLE
                    klarnaFrame.animate()
                        .alpha(1f)
                        .translationY(0f)
                        .start()
                    // Posted so the height is read after layout; it feeds the saved state and
                    // setupViews.
                    klarnaFrame.post { klarnaBannerHeight = klarnaFrame.height }
                } else {
                    klarnaFrame.visibility = View.GONE
                }
            }
        } else {
            val layoutParams = klarnaFrame.layoutParams
            // Reserves the last known height before rendering so the content below does not jump
            // when the banner appears.
            layoutParams.height = klarnaBannerHeight
            klarnaFrame.layoutParams = layoutParams
            klarnaOsmView.render { error ->
                if (error == null) {
                    klarnaFrame.removeAllViews()
                    klarnaFrame.addView(klarnaOsmView)
                    klarnaFrame.visibility = View.VISIBLE
                    klarnaFrame.post { klarnaBannerHeight = klarnaFrame.height }
                } else {
                    klarnaFrame.visibility = View.GONE
                }
            }
        }
        return binding
    }

    /**
     * Picks the opaque or transparent toolbar from isLoadingPlaceDetails and applies it to the
     * background, title, system bars, icons and ripples. Returns the toolbar binding.
     */
    private fun applyToolbarStyle(animate: Boolean): LayoutDetailsHeaderToolbarBinding {
        val binding = binding(null)
        val isToolbarOpaque = viewModel.isLoadingPlaceDetails
        val headerToolbar = binding.includeDetailsHeaderToolbar
        val title = headerToolbar.textDetailsToolbarTitle
        val background = headerToolbar.viewDetailsToolbarBackground

        val newStyle = if (isToolbarOpaque) {
            // The opaque style always shows the shadow, and the transparent style hides it through
            // hideScrim.
            scrimVisible = true
            binding(null).shadowViewHeaderToolbar.visibility = View.VISIBLE
            PlaceDetailsToolbarStyle(
                background.fadeIn(),
                title.fadeIn(),
                MainViewModel.SystemBarsColor.DARK,
                R.color.east_bay,
                R.drawable.ripple_circle_black_alpha
            )
        } else {
            hideScrim()
            PlaceDetailsToolbarStyle(
                background.fadeOut(),
                title.fadeOut(),
                MainViewModel.SystemBarsColor.LIGHT,
                R.color.white,
                R.drawable.ripple_circle_details_toolbar
            )
        }
        toolbarStyle = newStyle

        // The opaque background takes taps so they do not pass through to the content behind it.
        background.isClickable = viewModel.isLoadingPlaceDetails

        when (newStyle.systemBarsColor) {
            MainViewModel.SystemBarsColor.LIGHT ->
                mainViewModel.systemBarsColorState.value = MainViewModel.SystemBarsColor.LIGHT
            MainViewModel.SystemBarsColor.DARK -> mainViewModel.setDarkSystemBars()
        }

        val iconColor = newStyle.imageColor
        headerToolbar.imageDetailsToolbarBack.setImageDrawable(
            DrawableUtils.createDrawableTintedRes(
                requireContext(),
                R.drawable.ic_toolbar_back,
                colorRes = iconColor,
                mutate = true
            )
        )
        val iconBackground = newStyle.imageBackground
        headerToolbar.viewDetailsToolbarBackTouchArea.setBackgroundResource(iconBackground)

        // Passes the new style, since toolbarStyle was only just updated and the heart must follow
        // the same tint.
        updateFavoriteIcon(newStyle)

        headerToolbar.imageDetailsToolbarShare.setImageDrawable(
            DrawableUtils.createDrawableTintedRes(
                requireContext(),
                R.drawable.ic_toolbar_share,
                colorRes = iconColor,
                mutate = true
            )
        )
        headerToolbar.viewDetailsToolbarShareTouchArea.setBackgroundResource(iconBackground)

        // Cancels a running transition first so two animator sets never drive the same views.
        toolbarAnimator?.cancel()
        toolbarAnimator = null
        val set = AnimatorSet()
        set.playTogether(newStyle.backgroundAnimator, newStyle.titleAnimator)
        if (!animate) {
            // Duration 0 jumps straight to the end state while still going through the same
            // animators.
            set.duration = 0L
        }
        toolbarAnimator = set
        set.start()
        return headerToolbar
    }

    /**
     * Fades in the indicator and animates the label from the normal color to the selected color;
     * deselectTab plays the reverse.
     */
    private fun selectTab(tabType: PlaceDetailsTabType) {
        getTabIndicatorView(tabType).fadeIn().start()
        val textView = getTabTextView(tabType)
        textView.animateTextColor(
            ContextCompat.getColor(textView.context, R.color.east_bay),
            ContextCompat.getColor(textView.context, R.color.niagara)
        ).start()
    }

    private fun deselectTab(tabType: PlaceDetailsTabType) {
        getTabIndicatorView(tabType).fadeOut().start()
        val textView = getTabTextView(tabType)
        textView.animateTextColor(
            ContextCompat.getColor(textView.context, R.color.niagara),
            ContextCompat.getColor(textView.context, R.color.east_bay)
        ).start()
    }

    /**
     * Each tab type maps to its own indicator and label views, and the when covers all four types.
     */
    private fun getTabIndicatorView(tabType: PlaceDetailsTabType): View =
        binding(null).includeDetailTabs.run {
            when (tabType) {
                PlaceDetailsTabType.SERVICES -> viewDetailsTabsSelectedServices
                PlaceDetailsTabType.EMPLOYEES -> viewDetailsTabsSelectedEmployees
                PlaceDetailsTabType.REVIEWS -> viewDetailsTabsSelectedReviews
                PlaceDetailsTabType.ABOUT -> viewDetailsTabsSelectedAbout
            }
        }

    private fun getTabTextView(tabType: PlaceDetailsTabType): AppCompatTextView =
        binding(null).includeDetailTabs.run {
            when (tabType) {
                PlaceDetailsTabType.SERVICES -> textDetailsTabsServices
                PlaceDetailsTabType.EMPLOYEES -> textDetailsTabsEmployees
                PlaceDetailsTabType.REVIEWS -> textDetailsTabsReviews
                PlaceDetailsTabType.ABOUT -> textDetailsTabsAbout
            }
        }

    /**
     * Runs the action at once for a signed-in user. Otherwise it adds a Compose login overlay on
     * top of the root view and removes it on dismiss; the root must be a ViewGroup for addView.
     */
    private fun ensureLoggedIn(origin: LoginScreenStarter.LoginFlowOrigin, action: () -> Unit) {
        if (viewModel.userSession.isLoggedIn()) {
            action()
        } else {
            val composeView = ComposeView(requireContext())
            // A generated id lets the ComposeView be found within the view hierarchy.
            composeView.id = View.generateViewId()
            composeView.setContent {
                BDTheme(false, false, null) {
                    LoginScreenStarter(
                        loginFlowOrigin = origin,
                        fragment = this@PlaceDetailsFragment,
                        onDismiss = { _binding?.root?.removeView(composeView) }
                    )
                }
            }
            _binding?.root?.addView(composeView)
        }
    }

    /**
     * The shimmer animation runs only while the placeholder is visible and is stopped before
     * hiding.
     */
    private fun setLoadingVisible(visible: Boolean) {
        val shimmer = binding(null).includeShimmerDetails.root
        if (visible) {
            shimmer.visibility = View.VISIBLE
            shimmer.startShimmer()
        } else {
            shimmer.stopShimmer()
            shimmer.visibility = View.GONE
        }
    }

    private fun setListVisible(visible: Boolean) {
        binding(null).shadowViewDetailsList.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Showing the error wires its retry button to makeRequests; hiding it clears that callback.
     */
    private fun setErrorVisible(visible: Boolean) {
        if (visible) {
            binding {
                errorLayoutDetails.setError(getRetryCallback())
                errorLayoutDetails.visibility = View.VISIBLE
            }
        } else {
            val errorLayout = binding(null).errorLayoutDetails
            errorLayout.setError(null)
            errorLayout.visibility = View.GONE
        }
    }

    /**
     * Hides every view of the employees tab, then widens the about tab if the reviews tab is gone
     * too.
     */
    private fun hideFirstTabGroup() {
        binding(null).includeDetailTabs.run {
            textDetailsTabsEmployees.visibility = View.GONE
            viewDetailsTabsSelectedEmployees.visibility = View.GONE
            viewDetailsTabsDividerEmployees.visibility = View.GONE
            viewDetailsTabsClickEmployees.visibility = View.GONE
            viewDetailsTabsBackgroundEmployees.visibility = View.GONE
        }
        updateTabsConstraints()
    }

    /**
     * Hides every view of the reviews tab, then widens the about tab if the employees tab is gone
     * too.
     */
    private fun hideSecondTabGroup() {
        binding(null).includeDetailTabs.run {
            textDetailsTabsReviews.visibility = View.GONE
            viewDetailsTabsSelectedReviews.visibility = View.GONE
            viewDetailsTabsDividerReviews.visibility = View.GONE
            viewDetailsTabsClickReviews.visibility = View.GONE
            viewDetailsTabsBackgroundReviews.visibility = View.GONE
        }
        updateTabsConstraints()
    }

    /**
     * Acts only when both middle tabs are hidden; width 0 lets the about tab's background stretch
     * between its constraints.
     */
    private fun updateTabsConstraints() {
        val headerTabs = binding(null).includeDetailTabs
        if (headerTabs.textDetailsTabsEmployees.visibility != View.VISIBLE &&
            headerTabs.textDetailsTabsReviews.visibility != View.VISIBLE
        ) {
            val aboutBackground = headerTabs.viewDetailsTabsBackgroundAbout
            val layout = aboutBackground.parent as ConstraintLayout
            val constraintSet = ConstraintSet()
            constraintSet.clone(layout)
            constraintSet.constrainWidth(aboutBackground.id, 0)
            constraintSet.applyTo(layout)
        }
    }

    /**
     * A favourite shows a filled heart tinted with the danger color whatever the style; otherwise
     * the outline heart takes the style's icon color, and with no style the color is passed as
     * null.
     */
    private fun updateFavoriteIcon(newStyle: PlaceDetailsToolbarStyle?) {
        val binding = binding(null)
        val isFavorite = viewModel.isFavorite

        val iconRes: Int = if (isFavorite) R.drawable.ic_heart_filled else R.drawable.ic_heart
        val colorRes: Int? = if (isFavorite) {
            R.color.danger_500
        } else newStyle?.imageColor

        val headerToolbar = binding.includeDetailsHeaderToolbar
        val favoriteImage = headerToolbar.imageDetailsToolbarFavorite
        favoriteImage.setImageDrawable(
            DrawableUtils.createDrawableTintedRes(
                favoriteImage.context,
                iconRes,
                colorRes = colorRes,
                mutate = true
            )
        )

        // Without a style the ripple background is left as it was.
        if (newStyle != null) {
            headerToolbar.viewDetailsToolbarFavoriteTouchArea.setBackgroundResource(newStyle.imageBackground)
        }
    }

    /**
     * Keeps scrimVisible and the shadow view in step; INVISIBLE keeps the shadow's space in the
     * layout.
     */
    private fun hideScrim() {
        scrimVisible = false
        binding(null).shadowViewHeaderToolbar.visibility = View.INVISIBLE
    }

    /**
     * Loads the place's profile image into the logo view and its background view.
     */
    private fun loadHeaderLogo() {
        val headerSummary = binding(null).includeDetailsHeaderSummary
        ImageUtils.loadLogo(
            headerSummary.imageDetailsSummaryLogo,
            headerSummary.viewDetailsSummaryBackgroundLogo,
            viewModel.profileImageUrl
        )
    }

    companion object {
        /**
         * Bundle key for the place model read in onAttach.
         */
        private const val PLACE_DETAILS_MODEL = "PLACE_DETAIL_MODEL"
        /**
         * Bundle key for the saved banner height.
         */
        private const val LATEST_KLARNA_BANNER_HEIGHT = "latestKlarnaBannerHeight"

        private const val WaitlistApplyRequestKey = "WaitlistApplyRequestKey"
        private const val LoginRequestKey = "loginRequestKey"
    }
}
