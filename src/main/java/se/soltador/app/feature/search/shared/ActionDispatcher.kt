/*
 * Bundles ten unrelated UI callbacks into one function object. The constructor stores an integer
 * kind and an untyped payload. Each call casts the payload and the single argument to the types
 * that kind's branch expects, then runs that branch. The branches work on view models, a fragment,
 * a context, a media player and a map camera, and they share no state with one another. If the
 * kind, payload type and argument type don't match, a ClassCastException is thrown when the object
 * is invoked, not when it is built.
 */
package se.soltador.app.feature.search.shared

import android.content.Context
import androidx.compose.runtime.DisposableEffectScope
import androidx.media3.exoplayer.ExoPlayer
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import se.soltador.app.common.model.AppLocation
import se.soltador.app.component.ToastConfig
import se.soltador.app.core.util.launchWhenLifecycleResumed
import se.soltador.app.extensions.isPackageEnabled
import se.soltador.app.feature.search.shared.model.ResultClusterItem
import se.soltador.app.prod.R
import se.soltador.app.screen.booking.checkout.activatepayment.ActivatePaymentViewModel
import se.soltador.app.screen.booking.checkout.klarna.KlarnaPaymentViewModel
import se.soltador.app.screen.booking.timepicker.PickTimeModel
import se.soltador.app.screen.bookings.mybookings.waitlist.details.WaitlistDetailsViewModel
import se.soltador.app.screen.location.LocationViewModel
import se.soltador.app.screen.main.MainViewModel
import se.soltador.app.screen.place.employeedetails.EmployeeDetailsModel
import se.soltador.app.screen.place.employeedetails.EmployeeDetailsScreenStarter
import se.soltador.app.screen.placebundles.PlaceBundleDetailsFragment
import se.soltador.app.utils.DeeplinkUtils

/**
 * Any kind outside 0 to 8, including negative values, falls to the last branch, so its payload
 * must be a LatLng. Most branches return Unit, but kind 5 returns the callback's Boolean and kind
 * 6 returns the result of onDispose.
 */
class ActionDispatcher(private val kind: Int, private val payload: Any) : (Any?) -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any = when (kind) {
        0 -> (payload as MainViewModel)
            .let { viewModel ->
                val isShowing = (o as Boolean)
                // True selects the light-dark system bar colors. False hands the choice back to
                // the view model's reset method rather than picking a color here.
                if (isShowing) {
                    viewModel.systemBarsColorState.value = MainViewModel.SystemBarsColor.LIGHT_DARK
                } else {
                    viewModel.resetSystemBarsColor()
                }
                Unit
            }

        1 -> (payload as ActivatePaymentViewModel)
            .let { viewModel ->
                val holderName = o as String
                // Only the cardholder name changes, in a copy of the current UI state; every other
                // field keeps its current value.
                viewModel.update(viewModel.getUiState().copy(cardHolderName = holderName))
                Unit
            }

        2 -> (payload as KlarnaPaymentViewModel)
            .let { viewModel ->
                o as String
                // The String argument is only cast, never read. Any string puts the screen in its
                // error state, which replaces the Klarna view and its button; a non-string throws.
                val state = viewModel.currentUiState.copy(
                    hasError = true
                )
                viewModel.uiState.value = state
                Unit
            }

        3 -> (payload as WaitlistDetailsViewModel)
            .let { viewModel ->
                val model = o as PickTimeModel
                // One assignment both clears the book-item loading flag and attaches the picked
                // time model to the UI state.
                viewModel.uiState = viewModel.withBookItemLoading(false).copy(pickTimeModel = model)
                Unit
            }

        4 -> (payload as LocationViewModel)
            .let { viewModel ->
                if (!(o as Boolean)) {
                    // False means the location fetch failed, so an error toast is posted first. A
                    // retry follows whether the argument is true or false.
                    val toastEvent = viewModel.toastEvent
                    val message = viewModel.resources
                        .getString(R.string.get_current_location_error_message)
                    toastEvent.value = ToastConfig(message)
                }
                viewModel.onLocationRetry()
                Unit
            }

        5 -> (payload as (Any?, Any?) -> Boolean)
            .let { openItem ->
                val item = o as ResultClusterItem
                // The cluster item is split into its place id and location, and the callback's
                // Boolean becomes the return value of invoke.
                openItem(item.placeId, item.location)
            }

        6 -> (payload as ExoPlayer)
            .let { player ->
                (o as DisposableEffectScope).onDispose {
                    player.release()
                }
            }

        7 -> (payload as PlaceBundleDetailsFragment)
            .let { fragment ->
                val model = o as EmployeeDetailsModel
                fragment.launchWhenLifecycleResumed {
                    // The start call sits inside the block, so parentFragmentManager is read only
                    // when launchWhenLifecycleResumed runs it.
                    EmployeeDetailsScreenStarter.start(fragment.parentFragmentManager, model)
                }
                Unit
            }

        8 -> (payload as Context)
            .let { context ->
                val location = o as AppLocation
                val packageManager = context.packageManager
                // The first package is checked before the second. If neither is enabled, the when
                // matches nothing, no map opens and no error is raised.
                when {
                    packageManager
                        .isPackageEnabled("com.google.android.apps.maps") ->
                        DeeplinkUtils.openLocationInMaps(
                            context,
                            location.latitude,
                            location.longitude
                        )

                    context.packageManager
                        .isPackageEnabled("com.waze") ->
                        DeeplinkUtils.openLocationInAlternativeMaps(
                            context,
                            location.latitude,
                            location.longitude
                        )
                }
                Unit
            }

        else -> (payload as LatLng)
            .let { target ->
                (o as CameraPositionState).position = CameraPosition(target, 15f, 0f, 0f)
                // The position assignment above moves the camera at once, with no animation, to
                // the target at zoom 15, tilt 0 and bearing 0.
                Unit
            }
    }
}
