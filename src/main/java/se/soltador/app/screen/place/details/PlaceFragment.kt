/*
 * Hosts the place page as a Compose fragment. It reads PlaceArgs from its arguments, builds a
 * PlaceViewModel from them, and passes that model, with navigation and intent callbacks, to
 * PlaceNavigation. Results from the service details screen go back into the view model as a chosen
 * slot or service.
 */
package se.soltador.app.screen.place.details

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.core.os.BundleCompat
import androidx.fragment.app.setFragmentResultListener
import se.soltador.app.extensions.bdViewModel
import se.soltador.app.screen.common.fragment.ComposeFragment
import se.soltador.design.theme.ProvideBokaTheme

class PlaceFragment : ComposeFragment() {

    companion object {
        /**
         * The key the service details screen posts its result under.
         */
        private const val KEY_RESULT = "ServiceDetailsFragment"
    }

    /**
     * This is read on first use and needs the arguments to be attached. A missing bundle or a
     * missing "model" entry throws rather than giving null.
     */
    internal val args: PlaceArgs by lazy {
        requireNotNull(BundleCompat.getParcelable(requireArguments(), "model", PlaceArgs::class.java))
    }

    /**
     * The factory reads args, so creating the view model also forces the args lookup.
     */
    internal val viewModel: PlaceViewModel by bdViewModel {
        PlaceViewModel(args)
    }

    /**
     * The callback and action classes number their cases separately, so 1 means
     * navigateToBookingFlow as a callback and navigateToCheckout as an action. Action-typed
     * parameters build a fresh PlaceFragmentAction on each call and then invoke it.
     */
    override val content: @Composable () -> Unit = {
        ProvideBokaTheme {
            // Each callback is remembered with the fragment as key, so recomposition reuses the
            // same instances. The case numbers are deliberately not ascending.
            PlaceNavigation(
                viewModel = viewModel,
                mainViewModel = mainViewModel,
                navigateToReviews = remember(this) { PlaceFragmentCallback(this, 6) },
                navigateToBookingFlow = remember(this) { PlaceFragmentCallback(this, 1) },
                navigateEmployeeDetails = remember(this) { PlaceFragmentCallback(this, 2) },
                navigateToServiceDetails = remember(this) { PlaceFragmentCallback(this, 3) },
                navigateToSelectService = remember<() -> Unit>(this) { { PlaceFragmentAction(this, 0)() } },
                navigateToCheckout = remember<() -> Unit>(this) { { PlaceFragmentAction(this, 1)() } },
                navigateToBundleDetails = remember(this) { PlaceFragmentCallback(this, 4) },
                navigateToPermissionSettings = remember<() -> Unit>(this) { { PlaceFragmentAction(this, 2)() } },
                navigateToMediaGallery = remember(this) { PlaceFragmentCallback(this, 5) },
                navigateBack = remember<() -> Unit>(this) { { PlaceFragmentAction(this, 3)() } },
                shareLink = remember(this) { PlaceFragmentCallback(this, 7) },
                callNumber = remember(this) { PlaceFragmentCallback(this, 9) },
                sendEmail = remember(this) { PlaceFragmentCallback(this, 8) },
                openUrl = remember(this) { PlaceFragmentCallback(this, 10) },
                openMap = remember(this) { PlaceFragmentCallback(this, 11) },
                openOtherPlace = remember(this) { PlaceFragmentCallback(this, 0) },
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is registered on each view creation under KEY_RESULT.
        setFragmentResultListener(KEY_RESULT) { _, bundle ->
            // A chosen slot wins over the plain service id; an absent "serviceId" reads as 0.
            val slotId = bundle.getString("slotId")
            if (slotId != null) {
                viewModel.selectSlot(slotId)
            } else {
                // For example, a bundle with serviceId 42 and no slotId calls selectService(42).
                viewModel.selectService(bundle.getInt("serviceId"))
            }
        }
    }

}
