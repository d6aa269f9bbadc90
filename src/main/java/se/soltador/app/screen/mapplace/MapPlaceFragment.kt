package se.soltador.app.screen.mapplace

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import se.soltador.app.databinding.FragmentMapPlaceBinding
import se.soltador.app.extensions.obtainViewModelWithArguments
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.prod.R
import se.soltador.app.screen.common.fragment.BaseFragment
import se.soltador.app.utils.AnalyticsUtils
import se.soltador.design.mp.components.theme.BDTheme
import se.soltador.design.util.rememberOnClick

/**
 * Map screen for one company: shows its location, centres on it or on the user, and can hand a
 * picked location back. All map work waits for googleMap.
 */
class MapPlaceFragment : BaseFragment<FragmentMapPlaceBinding>() {
    private lateinit var viewModel: MapPlaceViewModel
    private lateinit var screenDestinations: MapPlaceScreenDestinations

    /**
     * Null until the map is handed over and again after onDestroyView; every map action goes
     * through googleMap?.let, so it is silently skipped while null.
     */
    var googleMap: GoogleMap? = null
    private val iconSize = 28.dp

    override fun getOnBackPressedAction(): () -> Unit = { viewModel.onBackPressed() }

    /**
     * viewModel is already set here because onAttach runs before onCreate. Observers follow the
     * fragment lifecycle, not the view's, so an event can arrive while no map exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.closeEvent.observe(this) {
            when (it) {
                is MapPlaceActions.FinishScreen -> screenDestinations.onFinish()
            }
        }
        viewModel.openLocationEvent.observe(this) {
            when (it) {
                is MapPlaceActions.OpenLocation -> {
                    // Hands off to an external map for navigation to the company.
                    AppUtils.openMapForLocation(requireContext(), it.location, it.name)
                }
            }
        }
        viewModel.pickLocationEvent.observe(this) {
            when (it) {
                is MapPlaceActions.PickLocation -> pickLocation(it.pickLocationRadius)
            }
        }
        viewModel.centerOnCompanyEvent.observe(this) {
            when (it) {
                is MapPlaceActions.CenterOnCompany -> centerOnCompany()
            }
        }
        viewModel.centerOnUserEvent.observe(this) {
            when (it) {
                is MapPlaceActions.CenterOnUser -> centerOnUser()
            }
        }
        viewModel.moveToUserEvent.observe(this) {
            when (it) {
                is MapPlaceActions.MoveToUser -> moveToUser()
            }
        }
    }

    /**
     * Inflating with a null parent is intended, so the lint warning is suppressed.
     */
    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Logged each time the view is created, including when the screen returns from the back
        // stack.
        val analytics = viewModel.analytics
        analytics.analyticsManager.logEvent(
            Analytic.Event.SCREEN_SHOWN,
            Analytic.Screen.COMPANY_MAP,
            *AnalyticsUtils.getCompanyInfoParams(analytics.companyInfo),
        )
        val fragmentMapPlaceBinding = FragmentMapPlaceBinding.inflate(inflater, null, false)

        binding = fragmentMapPlaceBinding
        return fragmentMapPlaceBinding.root
    }

    @Suppress("UnsafeCallOnNullableType")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // MapView needs onCreate with the saved state before getMapAsync and before the other
        // lifecycle calls below.
        val mapViewMapPlace = withBinding().mapViewMapPlace
        mapViewMapPlace.onCreate(savedInstanceState)

        mapViewMapPlace.getMapAsync(MapReadyCallback(this, savedInstanceState))

        // The bottom bar stays hidden while this screen is shown; centerOnUser can show it again.
        mainViewModel.hideBottomNavigation()

        withBinding {
            toolbarMapPlace.onBackPressed = { viewModel.onBackPressed() }
        }

        val centerOnCompanyAction = { viewModel.centerOnCompanyClickAction() }
        val centerOnUserAction = { viewModel.centerOnUserClickAction() }
        // Buttons stack bottom-up in the order moveToUser, centerOnCompany, centerOnUser. Labels
        // and icons go with that order.
        withBinding().composeMapButtons.setContent {
            MapPlaceButtons(
                centerOnCompanyAction = centerOnCompanyAction,
                centerOnUserAction = centerOnUserAction,
                moveToUserAction = { viewModel.moveToUserClickAction() },
            )
        }
    }

    @Composable
    private fun MapPlaceButtons(
        centerOnCompanyAction: () -> Unit,
        centerOnUserAction: () -> Unit,
        moveToUserAction: () -> Unit,
    ) {
        Column(
            modifier = Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.SpaceBetween,
        ) {
            // Pins the buttons to the bottom edge and aligns them to the end side of the map.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(vertical = BDTheme.spacing.large),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.End,
            ) {
                mapButton(
                    iconRes = R.drawable.ic_center_on_user,
                    modifier = Modifier
                        .padding(horizontal = BDTheme.spacing.medium),
                    onClick = { moveToUserAction.invoke() },
                    color = BDTheme.colors.accent,
                )
                mapButton(
                    iconRes = R.drawable.ic_map_place_navigation,
                    modifier = Modifier
                        .padding(
                            start = BDTheme.spacing.medium,
                            end = BDTheme.spacing.medium,
                            top = BDTheme.spacing.extraLarge,
                        ),
                    onClick = { centerOnCompanyAction.invoke() },
                    color = BDTheme.colors.nightGreen,
                    label = stringResource(R.string.navigate_here),
                )
                mapButton(
                    iconRes = R.drawable.ic_center_on_building,
                    modifier = Modifier
                        .padding(
                            start = BDTheme.spacing.medium,
                            end = BDTheme.spacing.medium,
                            top = BDTheme.spacing.extraLarge,
                            bottom = BDTheme.spacing.huge,
                        ),
                    onClick = { centerOnUserAction.invoke() },
                    color = BDTheme.colors.nightGreen,
                )
            }
        }
    }

    @Composable
    private fun mapButton(
        @DrawableRes iconRes: Int,
        onClick: () -> Unit,
        color: Color,
        modifier: Modifier = Modifier,
        label: String? = null,
    ) {
        // Shadow and clip share this shape, so the shadow outline matches the rounded background.
        // The RectangleShape background gets its corners from the clip.
        val rippleShape = RoundedCornerShape(BDTheme.spacing.small)
        Row(
            modifier = modifier
                .shadow(
                    elevation = BDTheme.elevation.small,
                    shape = rippleShape,
                )
                .clickable(
                    onClick = rememberOnClick(onClick),
                )
                .clip(rippleShape)
                .background(
                    color = BDTheme.colors.buttonBackground,
                    shape = RectangleShape,
                )
                .padding(
                    all = BDTheme.spacing.medium,
                ),
            horizontalArrangement = Arrangement.spacedBy(BDTheme.spacing.small, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Decorative icon; the optional label carries the visible meaning.
            Icon(
                modifier = Modifier.size(iconSize),
                painter = painterResource(iconRes),
                contentDescription = null,
                tint = color,
            )
            if (label != null) {
                Text(
                    text = label,
                    style = BDTheme.typography.label,
                )
            }
        }
    }

    /**
     * MapView does not follow the fragment lifecycle on its own. Each callback is forwarded,
     * before super on the way down and after super on the way up.
     */
    override fun onStart() {
        super.onStart()
        withBinding().mapViewMapPlace.onStart()
    }

    override fun onResume() {
        super.onResume()
        withBinding().mapViewMapPlace.onResume()
    }

    override fun onPause() {
        withBinding().mapViewMapPlace.onPause()
        super.onPause()
    }

    override fun onStop() {
        withBinding().mapViewMapPlace.onStop()
        super.onStop()
    }

    /**
     * State can be saved after onDestroyView, when binding is already null, hence the null-safe
     * call.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        binding?.mapViewMapPlace?.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onLowMemory() {
        binding?.mapViewMapPlace?.onLowMemory()
        super.onLowMemory()
    }

    /**
     * The argument key must match the one MapPlaceScreenStarter writes, or the model cannot be
     * read.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel = obtainViewModelWithArguments(
            viewModelClass = MapPlaceViewModel::class.java,
            argsKey = "MAP_PLACE_MODEL",
            objectClass = MapPlaceModel::class.java,
        )
        screenDestinations = MapPlaceScreenDestinations(
            parentFragmentManager,
            mainViewModel
        )
    }

    /**
     * The MapView is destroyed with the view. googleMap is cleared so late events become no-ops.
     */
    override fun onDestroyView() {
        withBinding {
            mapViewMapPlace.onDestroy()
        }
        googleMap = null
        super.onDestroyView()
    }

    /**
     * Needs a point the user picked; without one an explanatory dialog is shown instead. The
     * loading flag is cleared on both success and error.
     */
    private fun pickLocation(locationRadius: Double) {
        val userPickedLatLng = viewModel.getUserPickedLatLng()
        if (userPickedLatLng != null) {
            viewModel.onStartLoading(true)

            viewModel.logPickAddressEvent(getString(R.string.d_positive_action_on_location))

            viewModel.getPickedLocation(userPickedLatLng)
                .compose(RxSchedulers.applyIoMainSchedulers())
                .subscribe(
                    {
                        viewModel.onStartLoading(false)

                        viewModel.navigateBackToAddAddress(it.location, locationRadius)
                    },
                    {
                        viewModel.onStartLoading(false)
                    }
                )
        } else {
            screenDestinations.navigateToPermisssionDenied(MessageDialogFragmentInputModel(
                title = getString(R.string.no_location_chosen),
                description = getString(R.string.explain_pick_location),
                neutralButtonText = getString(R.string.OK),
            ))
        }
    }

    /**
     * Replaces whatever is drawn with a single company marker and zooms to street level, 17, over
     * 250 ms.
     */
    private fun centerOnCompany() {
        val apiKey = getString(R.string.google_map_api_key)
        withBinding {
            googleMap?.let { map ->
                toolbarMapPlace.setLogoImage(R.drawable.shape_map_marker)
                map.clear()

                map.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        toGoogleMapLatLng(
                            viewModel.companyLocation,
                            apiKey
                        ), 17f
                    ), 250, null
                )

                val companyLatLng = LatLng(
                    viewModel.companyLocation.coordinate.latitude.toDouble(),
                    viewModel.companyLocation.coordinate.longitude.toDouble()
                )
                // Anchor 0.5, 0.5 centres the icon on the coordinate instead of the default
                // bottom-centre.
                map.addMarker(
                    MarkerOptions()
                        .anchor(0.5f, 0.5f)
                        .position(companyLatLng)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_marker))
                )

                // Marks the map as showing the company and drops any user address, so the screen
                // is back in company mode.
                viewModel.apply {
                    isMapEmpty = false
                    userPickedAddress = null
                }
                mainViewModel.hideBottomNavigation()
            }
        }
    }

    /**
     * Location is only read inside onPermissionGranted, so the lint check is suppressed.
     */
    @SuppressLint("MissingPermission")
    private fun centerOnUser() {
        withBinding {
            googleMap?.let { map ->
                map.clear()
                permissionManager.askForPermission(
                    this@MapPlaceFragment,
                    permission = Manifest.permission.ACCESS_FINE_LOCATION,
                    object : SinglePermissionListener {
                        override fun onPermissionGranted(response: PermissionGrantedResponse) {
                            // lastLocation can be null when there is no recent fix; then nothing
                            // further happens.
                            fusedLocationProviderClient.lastLocation.addOnSuccessListener { location ->
                                val locationLatLng = location?.let {
                                    LatLng(
                                        it.latitude,
                                        it.longitude
                                    )
                                }
                                if (locationLatLng != null) {
                                    // Reverse geocoding runs off the main thread; results come
                                    // back on main for UI work.
                                    LocationUtils.getAddressFromLatLng(
                                        context = requireContext(),
                                        latLng = locationLatLng,
                                    )
                                        .compose(RxSchedulers.applyIoMainSchedulers())
                                        .subscribe({ address: String? ->
                                            viewModel.apply {
                                                // Map now shows the user's position rather than the
                                                // company; the address may be null.
                                                isMapEmpty = true
                                                userPickedAddress = address
                                            }
                                            mainViewModel.showBottomNavigation()

                                            toolbarMapPlace.setLogoImage(R.drawable.shape_map_marker_black)

                                            map.animateCamera(
                                                CameraUpdateFactory.newLatLngZoom(
                                                    locationLatLng,
                                                    17f
                                                ), 250, null
                                            )
                                            // The my-location layer is only turned on after the
                                            // address lookup succeeds.
                                            map.setMapMyLocationEnabled(true)
                                        },
                                        {
                                            screenDestinations.navigateToErrorDialog(
                                                rxErrorHandler.parseError(it)
                                            )
                                        })
                                }
                            }
                        }

                        override fun onPermissionDenied(deniedResponse: PermissionDeniedResponse) {
                            screenDestinations.navigateToPermisssionDenied(MessageDialogFragmentInputModel(
                                title = getString(R.string.explain_location_permission),
                                description = getString(R.string.no_location_permission),
                                positiveButtonText = getString(R.string.go_to_settings),
                                negativeButtonText = getString(R.string.cancel),
                                negativeIcon = AppCompatResources.getDrawable(
                                    requireContext(),
                                    R.drawable.shape_spot_navigation_button_background_white
                                )
                            ))
                        }

                        // No rationale is shown here, so the request simply ends.
                        override fun onPermissionRationaleShouldBeShown(
                            permission: PermissionRequest?,
                            token: PermissionToken?,
                        ) {
                        }
                    })
            }
        }
    }

    /**
     * Unlike centerOnUser, this keeps the company marker and does no geocoding. It only enables
     * my-location and moves the camera.
     */
    private fun moveToUser() {
        withBinding {
            googleMap?.let { map ->
                permissionManager.askForPermission(
                    this@MapPlaceFragment,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    object : SinglePermissionListener {
                        @SuppressLint("MissingPermission")
                        override fun onPermissionGranted(response: PermissionGrantedResponse?) {
                            fusedLocationProviderClient.lastLocation.addOnSuccessListener { location ->
                                val locationLatLng = location?.let {
                                    LatLng(
                                        it.latitude,
                                        it.longitude
                                    )
                                }

                                // Enabled even when no fix is available; the camera moves only
                                // when one exists.
                                map.setMapMyLocationEnabled(true)
                                if (locationLatLng != null) {
                                    map.animateCamera(
                                        CameraUpdateFactory.newLatLngZoom(
                                            locationLatLng,
                                            17f
                                        ), 250, null
                                    )
                                }
                            }
                        }

                        override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                            viewModel.showNoLocationPermissionDialog()
                        }

                        override fun onPermissionRationaleShouldBeShown(
                            permission: PermissionRequest,
                            token: PermissionToken,
                        ) {
                            // This path shows the rationale dialog.
                            viewModel.showExplainLocationPermissionDialog()
                        }
                    }
                )
            }
        }
    }
}
