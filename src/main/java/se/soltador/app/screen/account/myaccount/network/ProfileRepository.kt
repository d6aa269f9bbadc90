/*
 * Holds link targets for the account screen. Two addresses are fixed, and two are built from the
 * server environment saved in preferences, with the account screen's name as the path.
 */
package se.soltador.app.screen.account.myaccount.network

import se.soltador.app.DependencyProvider
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.utils.RequestUtils

class ProfileRepository {

    private val preferenceManager = DependencyProvider.providePreferenceManager()

    val supportUrl = "https://www.booking-app.example/articles/support"
    val partnerSiteUrl = "https://www.partner-site.example"
    /**
     * The environment is read once at construction, so a later environment switch needs a new
     * instance.
     */
    val accountUrl = RequestUtils.buildUrl(
        environment = preferenceManager.getAppServerEnvironment(),
        path = Analytic.Screen.MY_ACCOUNT.screenName(),
    )
    val accountWebUrl = RequestUtils.buildWebUrl(
        environment = preferenceManager.getAppServerEnvironment(),
        path = Analytic.Screen.MY_ACCOUNT.screenName(),
    )

}
