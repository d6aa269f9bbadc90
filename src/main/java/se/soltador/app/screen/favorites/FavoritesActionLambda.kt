/*
 * Handles two kinds of favorites-screen clicks, picked by id. Id 0 casts its argument to
 * PartialPlaceDetails and any other id casts it to BannerData. Each case passes a
 * CheckoutActionLambda to launchWhenLifecycleResumed on the fragment, and invoke returns Unit on
 * every path.
 */
package se.soltador.app.screen.favorites

import se.soltador.app.common.model.PartialPlaceDetails
import se.soltador.app.core.util.launchWhenLifecycleResumed
import se.soltador.app.manager.amplitude.BannerData
import se.soltador.app.screen.booking.checkout.CheckoutActionLambda

class FavoritesActionLambda(
    @JvmField val fragment: FavoritesFragment,
    @JvmField val id: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val fragment = this.fragment
        when (id) {
            0 -> {
                val details = p1 as PartialPlaceDetails
                // The place details are captured in the deferred block, so the checkout action
                // gets the clicked place.
                fragment.launchWhenLifecycleResumed { CheckoutActionLambda(23, fragment, details)() }
            }
            else -> {
                val data = p1 as BannerData
                val cta = data.cta
                // A banner with no cta, or a cta with no url, launches nothing; the click is
                // dropped without error.
                if (cta != null) {
                    val url = cta.url
                    if (url != null) {
                        fragment.launchWhenLifecycleResumed { CheckoutActionLambda(24, fragment, url)() }
                    }
                }
            }
        }
        return Unit
    }
}
