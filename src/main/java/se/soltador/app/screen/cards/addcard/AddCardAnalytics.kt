/*
 * Sends add-card screen analytics through BaseAnalytics, which takes the screen attribution from
 * getScreen and records events via the shared AnalyticsManager.
 */
package se.soltador.app.screen.cards.addcard

import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticEntity
import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.screen.common.viewmodel.BaseAnalytics

class AddCardAnalytics(analyticsManager: AnalyticsManager) : BaseAnalytics(analyticsManager) {

    override fun getScreen(): Analytic.Screen = Analytic.Screen.ADD_NEW_CARD

    /**
     * Records a shown server error by passing the error and one extra error-type property to
     * trackErrorShown.
     */
    fun trackServerError(networkError: NetworkResult.Error.ServerError) {
        trackErrorShown(
            networkError,
            AnalyticEntity(
                Analytic.Property.ERROR_TYPE,
                Analytic.Value.CLIENT_ERROR
            )
        )
    }
}
