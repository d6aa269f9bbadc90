/*
 * On each destination change, reports whether the route is in profileRoutes and, for three profile
 * paths, sends a screen name to analytics.
 */
package se.soltador.app.screen.account.myaccount

import android.net.Uri
import androidx.navigation.NavDestination

class NavDestinationAnalyticsListener(
    private val onSelectedChanged: Function1<Boolean, Unit>,
    private val analytics: MyAccountNavigationAnalytics,
) : Function1<NavDestination, Unit> {
    override fun invoke(destination: NavDestination) {
        val destinationRoute: String? = destination.route
        // Exact route membership in profileRoutes. A destination without a route reports
        // contains(null).
        onSelectedChanged.invoke(profileRoutes.contains(destinationRoute))
        // Only the parsed path is matched, so a route such as "profile/settings?tab=1" still maps
        // to "account_settings". The membership check above uses the raw route string instead.
        val screen: String? = destinationRoute?.let { Uri.parse(it) }?.path?.let {
            when (it) {
                "profile/landing" -> "my_account"
                "profile/payment-methods" -> "payment_methods"
                "profile/settings" -> "account_settings"
                else -> null
            }
        }
        // A null screen, from an unmapped path or a missing route, skips tracking.
        screen.let {
            if (it != null) {
                analytics.trackScreenShownWith(it)
            }
        }
    }
}
