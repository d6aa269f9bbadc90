/*
 * Shows the all-reviews Compose screen inside a fragment. It builds the view model from the
 * navigation arguments and connects the screen's callbacks to back navigation, the main view
 * model's snackbar and employee booking.
 */
package se.soltador.app.screen.place.allreviews.v2

import androidx.compose.runtime.Composable
import androidx.navigation.fragment.navArgs
import se.soltador.app.extensions.bdViewModel
import se.soltador.app.screen.common.fragment.ComposeFragment
import se.soltador.app.screen.place.allreviews.AllReviewsModel
import se.soltador.design.theme.BDTheme

class AllReviewsFragment : ComposeFragment() {
    /**
     * Lazy, so the navigation arguments are read on first use rather than while the fragment is
     * being constructed.
     */
    private val model by lazy { navArgs<AllReviewsModel>().value }
    override val content = @Composable {
        BDTheme {
            AllReviewsScreen(
                viewModel,
                { back() },
                mainViewModel::updateSnackbarData
            ) { bookEmployee(it) }
        }
    }

    companion object {}

    private val viewModel by bdViewModel { AllReviewsViewModel(model) }
}
