package se.soltador.app.screen.placebundles

import se.soltador.app.core.util.launchWhenLifecycleResumed
import se.soltador.app.extensions.getParcelableCompat
import se.soltador.app.screen.booking.checkout.CheckoutScreenStarter
import se.soltador.app.screen.booking.checkout.common.model.CheckoutV2Manager
import se.soltador.app.screen.placebundles.model.PlaceBundleDetailsModel

/**
 * Fragment callbacks picked by [index]: 0 reads the bundle model from the arguments,
 * 1 opens checkout, 2 closes the screen once the fragment is resumed, any other value
 * clears the checkout state and closes the screen right away.
 */
class PlaceBundleDetailsFragmentAction(
    private val fragment: PlaceBundleDetailsFragment,
    private val index: Int
) : Function0<Any> {

    override operator fun invoke(): Any {
        return when (index) {
            // The !! throws when the arguments lack ARG_MODEL, instead of returning null.
            0 -> fragment.requireArguments().getParcelableCompat(
                PlaceBundleDetailsFragment.ARG_MODEL,
                PlaceBundleDetailsModel::class.java
            )!!
            // Checkout is started without passing the bundle model.
            1 ->CheckoutScreenStarter.start(fragment.parentFragmentManager)
            2 -> {
                // Index 3 reaches the else branch, which clears CheckoutV2Manager before popping.
                fragment.launchWhenLifecycleResumed {
                    PlaceBundleDetailsFragmentAction(
                        fragment,
                        3
                    ).invoke()
                }
            }
            else -> {
                // Clearing comes before the pop, so the shared checkout state is reset whenever
                // this screen closes by this path.
                CheckoutV2Manager.getInstance().clear()
                fragment.parentFragmentManager.popBackStack()
            }
        }
    }
}
