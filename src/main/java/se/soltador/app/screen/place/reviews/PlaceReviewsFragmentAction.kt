package se.soltador.app.screen.place.reviews

import se.soltador.app.core.util.launchWhenLifecycleResumed
import se.soltador.app.extensions.getParcelableCompat

/**
 * Fragment callbacks picked by [index]: 0 reads the reviews model from the arguments,
 * 1 closes the screen once the fragment is resumed, any other value closes it right away.
 */
class PlaceReviewsFragmentAction(
    private val fragment: PlaceReviewsFragment,
    private val index: Int
) : Function0<Any> {

    override operator fun invoke(): Any {
        return when (index) {
            // When the arguments have no model under "arg_model", the non-null cast throws rather
            // than returning null.
            0 -> fragment.requireArguments().getParcelableCompat(
                "arg_model",
                PlaceReviewsModel::class.java
            ) as PlaceReviewsModel
            1 -> {
                fragment.launchWhenLifecycleResumed {
                    // Index 2 reaches the else branch, so the deferred call pops the back stack.
                    PlaceReviewsFragmentAction(
                        fragment,
                        2
                    ).invoke()
                }
            }
            else -> fragment.parentFragmentManager.popBackStack()
        }
    }
}
