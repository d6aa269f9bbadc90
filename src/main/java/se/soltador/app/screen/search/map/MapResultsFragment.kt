/*
 * Shows search results on a map with a swipeable card pager, keeping the map, pager, filter
 * buttons and banners in step with MapResultsViewModel. The view model drives the screen through
 * LiveData observers registered in onCreate, and the fragment reports clicks, page changes and map
 * readiness back to it. The embedded MapView gets its lifecycle callbacks forwarded, and the map
 * arrives later through getMapAsync, so map code tolerates a null googleMap. The filter and time
 * buttons run a show-then-hide width animation; the shared AnimatorSet and view model flags stop
 * later show runs once a hide has finished.
 */
package se.soltador.app.screen.search.map

import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnStart
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import se.soltador.app.common.model.MyLocationType
import se.soltador.app.databinding.FragmentMapResultsBinding
import se.soltador.app.extensions.animateWidth
import se.soltador.app.extensions.cancelSafely
import se.soltador.app.extensions.getViewModelActivity
import se.soltador.app.extensions.getViewModelFragment
import se.soltador.app.extensions.launchOnLifecycle
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticEntity
import se.soltador.app.prod.R
import se.soltador.app.screen.common.fragment.BaseFragment
import se.soltador.app.screen.search.filter.SearchResultFilterViewModel
import se.soltador.app.screen.search.filter.SearchResultsFilterHelperComponent
import se.soltador.app.screen.search.map.adapter.MapResultHeight
import se.soltador.app.screen.search.map.adapter.MapResultsAdapter
import se.soltador.app.screen.search.map.adapter.toDimenRes
import se.soltador.app.utils.DrawableUtils
import se.soltador.design.components.SnackbarData
import se.soltador.design.theme.ThemeM3

class MapResultsFragment : BaseFragment<FragmentMapResultsBinding>() {

    /**
     * Kept in the companion so CenterMarkersCallback can start the padded second camera pass with
     * only the values it captured.
     */
    companion object {

        fun getVisibleBounds(map: GoogleMap): LatLngBounds =
            map.projection.visibleRegion.latLngBounds

        /**
         * Second step of marker centering, reached from CenterMarkersCallback.onFinish after the
         * unpadded first animation: the same bounds are animated to again over 500 ms, this time
         * with the padding from createMapPadding set on the map.
         */
        fun centerCamera(
            map: GoogleMap,
            padding: MapPadding,
            fragment: MapResultsFragment,
            builder: LatLngBounds.Builder
        ) {
            map.setPadding(
                padding.left,
                padding.top,
                padding.right,
                padding.bottom
            )

            map.animateCamera(
                CameraUpdateFactory.b(builder.build()),
                500,
                null
            )

            // Padding is cleared right after the animateCamera call, so later camera moves from
            // the observers run with zero padding.
            map.setPadding(0, 0, 0, 0)
        }

        /**
         * Width comes from measuring the whole text with the view's paint, not from the view's
         * current width, so it stays valid while the text view is collapsed to 0 or GONE. Show and
         * hide size both the filter and the time button from this one measurement.
         */
        fun measureFilterButton(view: AppCompatTextView): FilterButtonConfig =
            FilterButtonConfig(
                textWidth = view.paint.measureText(view.text, 0, view.text.length).toInt(),
                textMargin = view.resources.getDimensionPixelSize(R.dimen.margin_12),
                imageSize = view.resources.getDimensionPixelSize(R.dimen.map_results_button_size)
            )

    }

    /**
     * Assigned in onAttach, which runs before onCreate registers the observers that read it.
     */
    lateinit var viewModel: MapResultsViewModel
    lateinit var searchViewModel: SearchResultFilterViewModel
    lateinit var screenDestinations: MapResultsScreenDestinations

    /**
     * The show or hide set currently running; a new one cancels it first, and cancelAnimation
     * resets it to null.
     */
    var animatorSet: AnimatorSet? = null

    /**
     * Null until getMapAsync delivers the map and again after onDestroyView, so observers use ?.
     * and camera events arriving without a map are dropped.
     */
    var googleMap: GoogleMap? = null
    /**
     * Positions of these markers define the centering bounds; an empty list makes the centering
     * observer do nothing, and onDestroyView clears it together with the map.
     */
    val markers: ArrayList<Marker> = ArrayList()

    /**
     * Each position the pager reports is passed to viewModel.onMarkerSelected.
     */
    val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun c(position: Int) {
            viewModel.onMarkerSelected(position)
        }
    }

    data class MapPadding(val left: Int, val top: Int, val right: Int, val bottom: Int)

    /**
     * Expanded button width is imageSize + textWidth + textMargin, collapsed width is imageSize,
     * and the text part spans textWidth + textMargin.
     */
    data class FilterButtonConfig(val textWidth: Int, val textMargin: Int, val imageSize: Int)

    override fun onAttach(context: Context) {
        super.onAttach(context)

        /**
         * View models are fetched on attach so they exist before onCreate subscribes; the search
         * filter one is also handed to the compose filter component.
         */
        viewModel = getViewModelFragment(
            MapResultsViewModel::class.java,
            "MAP_RESULTS_MODEL",
            MapResultsModel::class.java
        )

        searchViewModel = getViewModelActivity(SearchResultFilterViewModel::class.java, null)

        screenDestinations = MapResultsScreenDestinations(parentFragmentManager, mainViewModel())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Observers use the fragment, not its view, as lifecycle owner, so they are registered
        // once per fragment instance and stay across view recreation.
        viewModel.shouldShowPlace.observe(this) {
            screenDestinations.openPlaceScreen(it)
        }

        viewModel.shouldShowCategory.observe(this) {
            screenDestinations.openCategoryListScreen()
        }

        viewModel.shouldShowServiceCategory.observe(this) {
            screenDestinations.openServiceCategoryScreen()
        }

        viewModel.myLocationType.observe(this) {
            updateLocationIcon(it)
        }

        viewModel.shouldShowSlotPickerScreen.observe(this) {
            screenDestinations.openSlotPickerScreen(it)
        }

        viewModel.shouldShowPlacesError.observe(this) {
            showErrorBanner(it)
        }

        viewModel.shouldShowEmptyMessage.observe(this) {
            showEmptyMessage(it)
        }

        // The adapter is absent until onViewCreated sets it, so earlier results are skipped here
        // and seed the new adapter from mapResults.value instead.
        viewModel.mapResults.observe(this) {
            (requireBinding().viewPagerMapResults.adapter as? MapResultsAdapter)?.updateItems(it)
        }

        // newLatLng moves the centre to the marker and keeps the current zoom.
        viewModel.markerSelection.observe(this) {
            googleMap?.animateCamera(CameraUpdateFactory.newLatLng(it), 500, null)
        }

        viewModel.shouldScrollToSelectedMarker.observe(this) { position ->
            requireBinding().viewPagerMapResults.setCurrentItem(position, true)
        }

        viewModel.shouldUpdateCameraPosition.observe(this) { position ->
            googleMap?.animateCamera(CameraUpdateFactory.newCameraPosition(position), 500, null)
        }

        // Initial placement jumps with moveCamera, whereas later camera updates animate over 500
        // ms.
        viewModel.shouldShowInitialLocationOnMap.observe(this) { position ->
            googleMap?.moveCamera(CameraUpdateFactory.newCameraPosition(position))
        }

        // Centering needs a map, a padding (null when the marker drawable can't be loaded) and at
        // least one marker; if any is missing the event is ignored.
        viewModel.shouldCenterMarkers.observe(this) {
            googleMap?.let { map ->
                createMapPadding()?.let { padding ->
                    if (markers.isNotEmpty()) {
                        val builder = LatLngBounds.Builder()
                        markers.forEach { builder.include(it.position) }

                        // First animation uses the built bounds with no padding on the map; when
                        // it finishes, CenterMarkersCallback calls centerCamera to repeat it with
                        // padding.
                        map.animateCamera(
                            CameraUpdateFactory.b(builder.build()),
                            500,
                            CenterMarkersCallback(map, padding, this, builder)
                        )
                    }
                }
            }
        }

        viewModel.shouldShowFilterViews.observe(this) {
            showFilterViews(it)
        }

        viewModel.shouldHideFilterViews.observe(this) {
            hideFilterViews(it)
        }

        viewModel.shouldShowSortOptions.observe(this) {
            screenDestinations.openSortOptionsScreen()
        }

        viewModel.shouldShowResetFiltersConfirmation.observe(this) {
            screenDestinations.showResetFiltersDialog()
        }

        viewModel.shouldShowFiltersScreen.observe(this) {
            screenDestinations.openFiltersScreen()
        }

        viewModel.shouldShowAddLocationScreen.observe(this) {
            screenDestinations.openAddLocationScreen()
        }

        viewModel.shouldShowServiceCategoryList.observe(this) {
            screenDestinations.openServiceCategoryListScreen()
        }

        // Only on a fresh start; after recreation placePreviews keeps the value the view model
        // already holds.
        if (savedInstanceState == null) {
            // Only places with a known location can be shown on the map
            viewModel.placePreviews =
                viewModel.filtersSessionDataHelper.topList.filter { it.location != null }
        }
    }

    override fun onDestroyView() {
        // Camera position and visible bounds are saved before the map reference is dropped, and
        // isMapReady goes false while no map exists.
        googleMap?.let { map ->
            viewModel.mapSessionInfo = MapSessionInfo(map.cameraPosition, getVisibleBounds(map))
            viewModel.isMapReady = false
        }

        // Counterpart of the MapView.onCreate call in onViewCreated.
        requireBinding { binding ->
            binding.mapViewMapResults.onDestroy()
        }

        cancelAnimation()

        // Markers belong to the map of the destroyed view, so both references are dropped
        // together.
        googleMap = null
        markers.clear()

        super.onDestroyView()
    }

    override fun onLowMemory() {
        _binding?.mapViewMapResults?.onLowMemory()

        super.onLowMemory()
    }

    override fun onPause() {
        // The MapView is paused before the fragment and resumed after it, mirroring the super
        // calls; onStart and onStop follow the same order.
        requireBinding().mapViewMapResults.onPause()

        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        requireBinding().mapViewMapResults.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // May run when no view exists, hence the null-tolerant access; the MapView writes its own
        // state into the same bundle.
        _binding?.mapViewMapResults?.onSaveInstanceState(outState)

        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()

        requireBinding().mapViewMapResults.onStart()
    }

    override fun onStop() {
        requireBinding().mapViewMapResults.onStop()

        super.onStop()
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        repeat(101) {
            ViewCompat.f()
        }

        val analytics = viewModel.analytics
        analytics.analyticsManager.track(
            Analytic.Event.SCREEN_SHOWN,
            Analytic.Screen.SEARCH_RESULTS_MAP,
            AnalyticEntity(Analytic.Property.QUERY, analytics.sessionDataHelper.state.searchQuery.text)
        )

        // Runs on each view creation, before the layout is inflated, alongside the screen-shown
        // analytics event.
        viewModel.onViewReady()

        val view = inflater.inflate(R.layout.fragment_map_results, null, false)
        val binding = FragmentMapResultsBinding.bind(view)
        _binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireBinding().buttonMapResultsClose.setOnClickListener {
            viewModel.goBack()
        }

        requireBinding { binding ->
            binding.viewMapResultsFiltersBackground.setOnClickListener {
                viewModel.onFilterClick()
            }
        }

        // Explicit check that fails with the class name when the binding is missing, before the
        // time button listener is set.
        val binding = _binding
            ?: throw IllegalStateException(
                "Accessing binding outside of Fragment lifecycle: ${MapResultsFragment::class.simpleName}"
            )
        binding.viewMapResultsTimeBackground.setOnClickListener {
            viewModel.onTimeClick()
        }

        requireBinding().buttonMapResultsMyLocation.setOnClickListener {
            viewModel.onLocationPermissionGranted()
        }

        // Seeded with results already loaded, because the mapResults observer only updates an
        // adapter that exists.
        val adapter = MapResultsAdapter(viewModel.mapResults.value ?: emptyList(), viewModel)

        requireBinding().viewPagerMapResults.run {
            offscreenPageLimit = 1

            (getChildAt(0) as? RecyclerView)?.let {
                // ViewPager2's first child is its RecyclerView; padding it by three times margin_8
                // on both sides with clipToPadding off lets neighbouring cards show in the
                // padding. With margin_8 at 24 px, each side gets 72 px.
                val padding =
                    it.resources.getDimensionPixelSize(R.dimen.margin_8) * 3

                it.setPadding(padding, 0, padding, 0)
                it.clipToPadding = false

                it.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
            }

            c(pageChangeCallback)
            this.adapter = adapter
        }

        requireBinding().mapViewMapResults.run {
            // The MapView is given the saved bundle and must be created before the map is
            // requested.
            onCreate(savedInstanceState)

            getMapAsync { map ->
                googleMap = map

                // Returning true consumes the click, so the map's default marker behaviour is
                // skipped and only the view model reacts.
                map.setOnMarkerClickListener {
                    viewModel.onMarkerClick(it.position)

                    true
                }

                viewModel.onMapReady(savedInstanceState == null)
            }
        }

        // The observers from onCreate outlive the view and don't redeliver a value they already
        // handled, so current state is applied to the new views by hand.
        viewModel.myLocationType.value?.let(::updateLocationIcon)
        viewModel.shouldShowPlacesError.value?.let(::showErrorBanner)
        viewModel.shouldShowEmptyMessage.value?.let(::showEmptyMessage)

        requireBinding().composeFilterView.setContent {
            ThemeM3(false, false, null) {
                SearchResultsFilterHelperComponent(searchViewModel, true)
            }
        }

        requireBinding().composeSearchArea.setContent {
            // Collected with the lifecycle, so the search area only updates while at least
            // started.
            val searchAreaData = viewModel.searchAreaComponentUiState.collectAsStateWithLifecycle()

            ThemeM3(false, false, null) {
                SearchAreaContent(searchAreaData.value) { viewModel.onSearchAreaClick() }
            }
        }

        launchOnLifecycle(Lifecycle.State.STARTED) {
            // The dot is hidden only when none of the six filter sub-states has changed; a single
            // changed one, such as sort, shows it.
            viewModel.filtersSessionDataHelper.searchFilterState.collect { state ->
                requireBinding().imageMapResultsFiltersDot.visibility =
                    if (!state.categoriesState.isChanged() &&
                        !state.mainCategoryState.isChanged() &&
                        !state.sortState.isChanged() &&
                        !state.serviceCategoriesState.isChanged() &&
                        !state.placeState.isChanged() &&
                        !state.datePickerState.isChanged()
                    ) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
            }
        }

        launchOnLifecycle(Lifecycle.State.STARTED) {
            searchViewModel.data.collect { filterUiState ->
                if (!filterUiState.isFilterScreenOpened && !filterUiState.fromFiltersChange) {
                    viewModel.shouldShowEmptyMessage.value?.let(::showEmptyMessage)
                }
            }
        }
    }

    override fun updateGuidelines() {
        requireBinding().guidelineMapResultsTop.setGuidelineBegin(statusBarSize)
        requireBinding().guidelineMapResultsBottom.setGuidelineEnd(navBarSize)
    }

    override fun getBackAction(): (() -> Unit) = {
        viewModel.goBack()
    }

    fun updateLocationIcon(type: MyLocationType) {
        requireBinding().buttonMapResultsMyLocation.setImageResource(
            when (type) {
                MyLocationType.NOT_ACTIVE -> R.drawable.ic_compass
                MyLocationType.ACTIVE -> R.drawable.ic_compass_filled
            }
        )
    }

    /**
     * Collapses both buttons to icon width and hides their texts. Example: image 48, text 120,
     * margin 36 px gives backgrounds going from 204 to 48 and texts from 156 to 0.
     */
    fun hideFilterViews(animate: Boolean) {
        val binding = _binding ?: return

        val buttonConfig =
            measureFilterButton(binding.textMapResultsFilters)

        val hideStartPosition =
            buttonConfig.imageSize + buttonConfig.textWidth + buttonConfig.textMargin

        // A previous width animation is cancelled first so it does not keep driving the same
        // views.
        cancelAnimation()

        val set = AnimatorSet()
        if (animate) {
            // When animated, the collapse waits 3 s, leaving the expanded buttons visible for that
            // time.
            set.startDelay = 3000L
        }

        val filtersBackgroundAnimator = _binding?.let {
            it.viewMapResultsFiltersBackground.animateWidth(hideStartPosition, buttonConfig.imageSize)
        }

        val timeBackgroundAnimator = _binding?.let {
            it.viewMapResultsTimeBackground.animateWidth(hideStartPosition, buttonConfig.imageSize)
        }

        val filtersTextAnimator = _binding?.let {
            // Both texts shrink from the width measured for the filters text, so the time text
            // uses the same size.
            it.textMapResultsFilters.animateWidth(buttonConfig.textWidth + buttonConfig.textMargin, 0)
        }

        set.doOnEnd {
            _binding?.textMapResultsFilters?.visibility = View.GONE
        }

        val timeTextAnimator = _binding?.let {
            it.textMapResultsTime.animateWidth(buttonConfig.textWidth + buttonConfig.textMargin, 0)
        }

        set.doOnEnd {
            _binding?.textMapResultsTime?.visibility = View.GONE
        }

        set.playTogether(filtersBackgroundAnimator, timeBackgroundAnimator, filtersTextAnimator, timeTextAnimator)

        // Marks the show/hide cycle as done; showFilterViews checks isHideAnimationInvoked and
        // cancels itself once this has run.
        set.doOnEnd {
            viewModel.showHideAnimationInProgress = false
            viewModel.isHideAnimationInvoked = true
        }

        set.start()
        animatorSet = set
    }

    /**
     * Expands both buttons from icon width to full width and reveals their texts, then chains an
     * animated hide. With the sizes above: backgrounds 48 to 204, texts 0 to 156.
     */
    fun showFilterViews(animate: Boolean) {
        val binding = _binding ?: return

        val buttonConfig =
            measureFilterButton(binding.textMapResultsFilters)

        val showEndPosition =
            buttonConfig.imageSize + buttonConfig.textWidth + buttonConfig.textMargin

        // A zero duration snaps widths to their end values instead of animating.
        val duration =
            if (animate) 300L else 0L

        // Cancels the previous set without clearing the field; it is overwritten when the new set
        // is stored.
        animatorSet?.cancelSafely()

        val set = AnimatorSet()
        if (animate) {
            set.startDelay = 3000L
        }

        val filtersBackgroundAnimator = _binding?.let {
            it.viewMapResultsFiltersBackground.animateWidth(buttonConfig.imageSize, showEndPosition, duration)
        }

        val timeBackgroundAnimator = _binding?.let {
            it.viewMapResultsTimeBackground.animateWidth(buttonConfig.imageSize, showEndPosition, duration)
        }

        val textEndPosition = buttonConfig.textWidth + buttonConfig.textMargin

        val filtersTextAnimator = requireBinding().textMapResultsFilters
            .animateWidth(0, textEndPosition, duration)
            .apply {
                // If a hide has already completed, the whole set is cancelled at start so no
                // expansion follows; otherwise the in-progress flag is set and the text becomes
                // visible as it grows.
                doOnStart {
                    if (viewModel.isHideAnimationInvoked) {
                        cancelAnimation()
                    } else {
                        viewModel.showHideAnimationInProgress = true

                        _binding?.textMapResultsFilters?.visibility = View.VISIBLE
                    }
                }
            }

        val timeTextAnimator = requireBinding().textMapResultsTime
            .animateWidth(0, textEndPosition, duration)
            .apply {
                doOnStart {
                    if (viewModel.isHideAnimationInvoked) {
                        cancelAnimation()
                    } else {
                        viewModel.showHideAnimationInProgress = true

                        _binding?.textMapResultsTime?.visibility = View.VISIBLE
                    }
                }
            }

        set.playTogether(filtersBackgroundAnimator, timeBackgroundAnimator, filtersTextAnimator, timeTextAnimator)

        // Unless a hide has completed meanwhile, the end of the show starts hideFilterViews with
        // the 3 s delay, giving one show-then-hide cycle.
        set.doOnEnd {
            if (viewModel.isHideAnimationInvoked) {
                cancelAnimation()
            } else {
                hideFilterViews(animate = true)
            }
        }

        set.start()
        animatorSet = set
    }

    /**
     * Draws the label onto a copy of the marker icon; selected markers get larger text and a
     * larger top margin.
     */
    fun createMarkerBitmap(
        selector: Typeface,
        iconRes: Int,
        text: String,
        isSelected: Boolean
    ): Bitmap {
        // Resource bitmaps decode as immutable, and a Canvas needs a mutable one, so the icon is
        // copied to ARGB_8888.
        val icon =
            BitmapFactory.decodeResource(resources, iconRes).copy(Bitmap.Config.ARGB_8888, true)

        val textPaint: Paint = Paint().apply {
            style = Paint.Style.FILL
            isAntiAlias = true
            color = ContextCompat.getColor(requireContext(), R.color.white)
            textSize =
                resources.getDimensionPixelSize(
                    if (isSelected) R.dimen.text_size_16 else R.dimen.text_size_12
                ).toFloat()

            typeface = selector
        }

        // Centres the text horizontally: for a 100 px icon and 40 px text, xPos is 50 - 20 = 30.
        val xPos: Float =
            (icon.width.toFloat()) / 2 - textPaint.measureText(text) / 2

        val topMargin = resources.getDimensionPixelSize(
            if (isSelected) R.dimen.margin_14 else R.dimen.margin_10
        )

        // ascent is negative, so with ascent -12, descent 3 and a 10 px top margin, yPos is -(-9)
        // + 10 = 19.
        val yPos: Float = -(textPaint.ascent() + textPaint.descent()) + topMargin

        Canvas(icon).drawText(text, xPos, yPos, textPaint)

        return icon
    }

    fun createMapPadding(): MapPadding? {
        val marker = DrawableUtils.getDrawable(requireContext(), 2131165478) ?: return null

        val markerWidth = marker.intrinsicWidth
        val markerHeight = marker.intrinsicHeight

        val buttonSize =
            resources.getDimensionPixelSize(R.dimen.map_results_button_size)

        val buttonMargin =
            resources.getDimensionPixelSize(R.dimen.map_results_button_margin)

        // Bottom space follows the first result's card height, falling back to SMALL when there
        // are no results.
        val itemHeight = resources.getDimensionPixelSize(
            (
                if (viewModel.currentResults().isNotEmpty()) {
                    viewModel.currentResults().first().height
                } else {
                    MapResultHeight.SMALL
                }
                ).toDimenRes()
        )

        val pagerBottomMargin =
            resources.getDimensionPixelSize(R.dimen.map_results_view_pager_bottom_margin)

        val itemMargins =
            resources.getDimensionPixelSize(R.dimen.list_item_map_results_margin) * 2

        // Integer arithmetic: a 40 px wide marker gives 30 px.
        val leftPadding = markerWidth * 3 / 4

        // Top room covers the status bar, the top button with its margin, and one marker height.
        val topPadding = statusBarSize + buttonMargin + buttonSize + markerHeight

        // Right side adds the button column to the left padding; bottom covers the card pager and
        // its margins. Example: card 120, pager margin 16, item margin 8 gives 120 + 16 + 16 =
        // 152.
        return MapPadding(
            leftPadding,
            topPadding,
            buttonSize + buttonMargin + leftPadding,
            itemHeight + pagerBottomMargin + itemMargins
        )
    }

    /**
     * Only posts a snackbar; false leaves any message already shown as it is.
     */
    fun showEmptyMessage(empty: Boolean) {
        if (empty) {
            mainViewModel().updateSnackbarData(
                SnackbarData(getString(R.string.map_results_empty_message))
            )
        }
    }

    fun showErrorBanner(error: Boolean) {
        if (error) {
            val customBannerInfo = requireBinding().bannerInfoMapResultsError

            customBannerInfo.setTitleText(
                customBannerInfo.resources.getString(R.string.generic_error_message_try_again)
            )

            customBannerInfo.setButtonText(getString(R.string.try_again))
            // Retry hides the banner first, then calls onRetryClick; a new error shows it again
            // through the observer.
            customBannerInfo.setButtonClickListener {
                customBannerInfo.hide(null)
                viewModel.onRetryClick()
            }

            customBannerInfo.show()
        } else {
            requireBinding().bannerInfoMapResultsError.hide(null)
        }
    }

    /**
     * Clearing the field after cancelling keeps later calls from acting on a stale set.
     */
    fun cancelAnimation() {
        animatorSet?.cancelSafely()
        animatorSet = null
    }
}
