/*
 * Each operation casts p1 to the one type it expects. It then returns a value built from p1, or
 * changes p1 in place and returns Unit. The branches cover slide transitions, graphics-layer
 * adjustments, values read from models, Adyen card settings, map teardown and cluster setup.
 * Transition operations come in groups of four that behave the same: 1–4, 10–13 and 20–23.
 */
package se.soltador.app.screen.booking.checkout

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.ui.graphics.GraphicsLayerScope
import com.adyen.checkout.card.AddressConfiguration
import com.adyen.checkout.card.SocialSecurityNumberVisibility
import com.adyen.checkout.card.card
import com.adyen.checkout.components.core.CheckoutConfiguration
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import se.soltador.app.common.model.PartialPlaceDetails
import se.soltador.app.common.model.Service
import se.soltador.app.databinding.FragmentMapPlaceBinding
import se.soltador.app.feature.search.shared.model.ResultClusterItem
import se.soltador.app.manager.amplitude.BannerData
import se.soltador.app.screen.booking.checkout.components.BookingCardData
import se.soltador.app.screen.booking.checkout.components.scaffold.CheckoutScaffoldState
import se.soltador.app.screen.booking.timepicker.model.AvailableCalendarSlot
import se.soltador.app.screen.bookings.mybookings.waitlist.WaitlistBookButtonViewItem
import se.soltador.app.screen.bookings.mybookings.waitlist.WaitlistViewItem
import se.soltador.app.screen.favorites.FavoriteItem
import se.soltador.design.mp.components.menu.MenuBarItem

// Single-argument callbacks shared by several screens, selected by operation.
class CheckoutCallback(
    private val operation: Int
) : (Any?) -> Any? {
    /**
     * Every branch casts before doing anything else. A wrong or null argument throws
     * ClassCastException or NullPointerException, except in operation 7, which uses a safe cast.
     */
    override fun invoke(p1: Any?): Any? {
        return when (operation) {
            0 -> {
                val place = p1 as PartialPlaceDetails

                Unit
            }
            // Within each group of four, the first two slide left (enter, then exit) and the last
            // two slide right. tween() with no arguments uses Compose's default duration and
            // easing.
            1 -> return (p1 as AnimatedContentTransitionScope<*>).slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween())
            2 -> return (p1 as AnimatedContentTransitionScope<*>).slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween())
            3 -> return (p1 as AnimatedContentTransitionScope<*>).slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween())
            4 -> return (p1 as AnimatedContentTransitionScope<*>).slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween())
            5 -> {
                val it = p1 as GraphicsLayerScope

                it.apply {
                    // 1f - 0f is 1f, so the layer is drawn fully opaque.
                    alpha = 1f - 0f
                }
                Unit
            }
            6 -> {
                // Returns the Int unchanged.
                return p1 as Int
            }
            // A null or non-Int argument gives a ScrollState starting at 0.
            7 -> return CheckoutScaffoldState(ScrollState(p1 as? Int ?: 0))
            8 -> {
                val it = p1 as AvailableCalendarSlot

                Unit
            }
            9 -> {
                val it = p1 as Service

                // Operation 14 returns the same value, the service's name.
                return it.name
            }
            10 -> return (p1 as AnimatedContentTransitionScope<*>).slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween())
            11 -> return (p1 as AnimatedContentTransitionScope<*>).slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween())
            12 -> return (p1 as AnimatedContentTransitionScope<*>).slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween())
            13 -> return (p1 as AnimatedContentTransitionScope<*>).slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween())
            14 -> {
                val it = p1 as Service

                return it.name
            }
            15 -> {
                val bookingCardData = p1 as BookingCardData

                // Returns the booking's id, read from the card data.
                return bookingCardData.bookingId
            }
            16 -> {
                val viewItem = p1 as WaitlistBookButtonViewItem

                Unit
            }
            17 -> {
                val viewItem = p1 as WaitlistViewItem

                Unit
            }
            18 -> {
                val viewItem = p1 as WaitlistViewItem

                Unit
            }
            19 -> {
                val configuration = p1 as CheckoutConfiguration

                // The card component shows the store-payment option and hides the social security
                // number field. It asks for no address and makes the cardholder name optional.
                configuration.card {
                    setShowStorePaymentField(true)
                    setSocialSecurityNumberVisibility(SocialSecurityNumberVisibility.HIDE)
                    setAddressConfiguration(AddressConfiguration.None)
                    setHolderNameRequired(false)
                }

                // The configuration is changed in place, so callers get Unit rather than a new
                // configuration.
                Unit
            }
            20 -> return (p1 as AnimatedContentTransitionScope<*>).slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween())
            21 -> return (p1 as AnimatedContentTransitionScope<*>).slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween())
            22 -> return (p1 as AnimatedContentTransitionScope<*>).slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween())
            23 -> return (p1 as AnimatedContentTransitionScope<*>).slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween())
            24 -> {
                val it = p1 as BannerData

                Unit
            }
            25 -> {
                val item = p1 as FavoriteItem

                Unit
            }
            26 -> {
                val it = p1 as GraphicsLayerScope

                it.apply {
                    // The layer is shifted 24 px left and 24 px down, since negative X moves left
                    // and positive Y moves down in Compose.
                    translationX = -24f
                    translationY = 24f
                }
                Unit
            }
            27 -> {
                val item = p1 as MenuBarItem

                Unit
            }
            28 -> {
                val binding = p1 as FragmentMapPlaceBinding

                // The toolbar's click listener is removed before the MapView is destroyed. MapView
                // needs its onDestroy called by its host to release map resources.
                binding.toolbar.setImageClickListener(null)
                binding.mapView.onDestroy()
                Unit
            }
            else -> {
                // Operation 28 is the last one listed, so this branch handles every other value,
                // including negative numbers and values above 28. The renderer cast throws if the
                // manager uses a different renderer type.
                val clusterManager = p1 as ClusterManager<ResultClusterItem>

                (clusterManager.renderer as DefaultClusterRenderer<ResultClusterItem>).setMinClusterSize(5)
                Unit
            }
        }
    }
}
