/*
 * Shows a company's place on a Google MapView, with a column of Compose buttons drawn over it. The
 * view model is built from the fragment's arguments in onAttach, which must come before onCreate
 * subscribes its events to MapPlaceActions handlers. onCreateView logs the screen analytics and
 * inflates the binding, and onViewCreated starts the MapView, requests the map asynchronously and
 * installs the buttons. Each lifecycle override forwards the matching call to the MapView, and
 * onDestroyView destroys it and drops the map reference.
 */
package se.soltador.app.screen.mapplace

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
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
import com.google.android.gms.maps.GoogleMap
import se.soltador.app.common.model.toLatLng
import se.soltador.app.databinding.FragmentMapPlaceBinding
import se.soltador.app.extensions.obtainViewModelWithArguments
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.prod.R
import se.soltador.app.screen.common.fragment.BaseFragment
import se.soltador.app.utils.AnalyticsUtils
import se.soltador.design.mp.components.theme.BDTheme
import se.soltador.design.util.rememberThrottledClick

class MapPlaceFragment : BaseFragment<FragmentMapPlaceBinding>() {
    /**
     * Assigned in onAttach, so it is ready before onCreate and onCreateView read it.
     */
    lateinit var viewModel: MapPlaceViewModel
    lateinit var screenDestinations: MapPlaceScreenDestinations

    /**
     * Nothing in this class assigns a map here; onDestroyView resets it to null so no map from a
     * destroyed view stays reachable.
     */
    var googleMap: GoogleMap? = null
    private val iconSize = 28.dp
    /**
     * Created with the fragment itself, which must exist before onCreate wires the view-model
     * events to these handlers.
     */
    private val actions = MapPlaceActions(this)

    override fun getOnBackPressedAction(): () -> Unit = MapPlaceClickAction(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment, not its view, is the lifecycle owner, so these observers last from
        // onCreate to onDestroy and span any view recreation.
        viewModel.closeEvent.value.observe(this, actions::observeClose)
        viewModel.openLocationEvent.value.observe(this, actions::observeOpenLocation)
        viewModel.pickLocationEvent.value.observe(this, actions::observePickLocation)
        viewModel.centerOnCompanyEvent.value.observe(this, actions::observeCenterCompanyLocation)
        // The pairing is crossed by name: centerOnUserEvent feeds observeCenterMapPositions and
        // moveToUserEvent feeds observeCenterUserLocation.
        viewModel.centerOnUserEvent.value.observe(this, actions::observeCenterMapPositions)
        viewModel.moveToUserEvent.value.observe(this, actions::observeCenterUserLocation)
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val analytics = viewModel.analytics
        // The company's analytics entities are spread as varargs into the screen-shown event.
        analytics.analyticsManager.logScreenEvent(
            Analytic.Event.SCREEN_SHOWN,
            Analytic.Screen.COMPANY_MAP,
            *with(AnalyticsUtils) { viewModel.model.companyInfoAnalytics.companyEntities() },
        )
        // Inflated with no parent, which the InflateParams suppression covers, so the container's
        // layout params are not applied during inflation.
        val fragmentMapPlaceBinding = FragmentMapPlaceBinding.inflate(inflater, null, false)

        // Storing the binding here is what lets withBinding() and binding work until
        // onDestroyView.
        _binding = fragmentMapPlaceBinding
        return fragmentMapPlaceBinding.root
    }

    @Suppress("UnsafeCallOnNullableType")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mapViewMapPlace = withBinding().mapView
        // The MapView needs onCreate with the saved state before getMapAsync, or the map cannot
        // restore itself.
        mapViewMapPlace.onCreate(savedInstanceState)

        // The map arrives later through MapReadyCallback, which also receives the saved state.
        mapViewMapPlace.getMapAsync(MapReadyCallback(this, savedInstanceState))

        // The bottom bar stays hidden while this screen is shown.
        mainViewModel.hideBottomNavigation()

        actions.setupToolbar(binding)

        // "Navigate here" offers the map apps for the company's location; the building button centres
        // on the company; the user button toggles to the user's location.
        val centerOnCompanyAction = MapPlaceLocationPickAction(this)
        // Posts the company's location paired with true to centerOnCompanyEvent, which onCreate
        // routes to observeCenterCompanyLocation.
        val centerOnUserAction = {
            viewModel.centerOnCompanyEvent.value.value = viewModel.model.companyLocation.toLatLng() to true
        }
        withBinding().composeView.setContent {
            // The building button's onClick calls centerOnUserAction and the navigation button
            // calls centerOnCompanyAction, so the names here do not match the icons.
            MapPlaceButtons(
                centerOnCompanyAction = centerOnCompanyAction,
                centerOnUserAction = centerOnUserAction,
                moveToUserAction = MapPlaceLocationAction(this),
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
            // Fills the height and stacks the buttons at the bottom on the end edge, top to
            // bottom: user location, labelled navigate-here, building.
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
                // The huge bottom padding lifts the whole stack clear of the bottom edge.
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
        // One shape serves both shadow and clip, so the shadow and the clipped background share
        // the rounded corners.
        val rippleShape = RoundedCornerShape(BDTheme.spacing.small)
        // The background is drawn as a rectangle, and the earlier clip is what rounds it.
        Row(
            modifier = modifier
                .shadow(
                    elevation = BDTheme.elevation.smallElevation,
                    shape = rippleShape,
                )
                .clickable(
                    onClick = rememberThrottledClick(onClick),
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
            // With no content description, accessibility services get only the optional label
            // text.
            Icon(
                modifier = Modifier.size(iconSize),
                painter = painterResource(iconRes),
                contentDescription = null,
                tint = color,
            )
            // Only the navigate-here button passes a label; the others show an icon alone.
            if (label != null) {
                Text(
                    text = label,
                    style = BDTheme.typography.label,
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        withBinding().mapView.onStart()
    }

    override fun onResume() {
        super.onResume()
        withBinding().mapView.onResume()
    }

    /**
     * Pause and stop reach the MapView before super, the reverse of start and resume, which follow
     * super.
     */
    override fun onPause() {
        withBinding().mapView.onPause()
        super.onPause()
    }

    override fun onStop() {
        withBinding().mapView.onStop()
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The safe calls are needed because state can be saved after onDestroyView, when the
        // binding is gone.
        _binding?.mapView?.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onLowMemory() {
        // Skipped when no view exists, as in onSaveInstanceState.
        _binding?.mapView?.onLowMemory()
        super.onLowMemory()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Reads the model stored under "MAP_PLACE_MODEL", the key MapPlaceScreenStarter writes, so
        // the two must stay the same.
        viewModel = obtainViewModelWithArguments(
            viewModelClass = MapPlaceViewModel::class.java,
            argumentKey = "MAP_PLACE_MODEL",
            argumentClass = MapPlaceModel::class.java,
        )
        // Uses parentFragmentManager, the manager this fragment was added through.
        screenDestinations = MapPlaceScreenDestinations(
            parentFragmentManager,
            mainViewModel
        )
    }

    override fun onDestroyView() {
        withBinding {
            // The MapView is destroyed while the binding still exists, then the map reference is
            // dropped before super.
            mapView.onDestroy()
        }
        googleMap = null
        super.onDestroyView()
    }
}
