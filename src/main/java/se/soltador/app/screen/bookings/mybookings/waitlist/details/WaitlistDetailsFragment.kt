/*
 * Hosts the waitlist details screen in a Compose fragment. It reads a parcelled
 * WaitlistDetailsModel from the arguments and builds the view model from it. The first screen
 * callback calls navigateTo(), and the rest go to the view model.
 */
package se.soltador.app.screen.bookings.mybookings.waitlist.details

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.core.os.BundleCompat
import se.soltador.app.extensions.bdViewModel
import se.soltador.app.screen.common.fragment.ComposeFragment
import se.soltador.design.theme.BDTheme

class WaitlistDetailsFragment : ComposeFragment() {

    /**
     * This is lazy, so arguments are read on first use. It is null when there are no arguments or
     * nothing parcelled under ARG_MODEL.
     */
    private val model: WaitlistDetailsModel? by lazy {
        arguments?.let { BundleCompat.getParcelable(it, ARG_MODEL, WaitlistDetailsModel::class.java) }
    }
    /**
     * On first access a null model throws IllegalStateException, so a missing argument fails when
     * the screen composes.
     */
    private val viewModel: WaitlistDetailsViewModel by bdViewModel {
        WaitlistDetailsViewModel(
            model ?: throw IllegalStateException("Invalid booking")
        )
    }

    override val content: @Composable () -> Unit = {
        BDTheme(false, false, null) {
            WaitlistDetailsScreen(
                viewModel,
                { navigateTo() },
                { viewModel.onTermsClick(it) },
                { viewModel.onArtistCancellationClick(it) },
                { viewModel.onClinicCancellationClick() },
                { viewModel.onAddToCalendarClick(it) },
                { viewModel.onDismissCalendarEvent(it) }
            )
            // Keyed on Unit, so this runs once per entry into composition, not on each
            // recomposition.
            LaunchedEffect(Unit) {
                mainViewModel.onScreenViewCreated()
            }
        }
    }

    companion object {
        private const val ARG_MODEL = "model"
    }
}
