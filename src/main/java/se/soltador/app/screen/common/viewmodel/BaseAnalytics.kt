/*
 * Base for screen analytics that holds the AnalyticsManager and a screen, which subclasses
 * override and which defaults to UNAVAILABLE. Its extension logs an ERROR_SHOWN event for that
 * screen, with properties taken from a server error.
 */
package se.soltador.app.screen.common.viewmodel

import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticEntity
import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.retrofit.network.NetworkResult

open class BaseAnalytics(val analyticsManager: AnalyticsManager) {

    open fun getScreen(): Analytic.Screen =  Analytic.Screen.UNAVAILABLE

    companion object {

        fun BaseAnalytics.trackErrorShown(
            error: NetworkResult.Error.ServerError?,
            customParam: AnalyticEntity? = null,
            additionalEntities: List<AnalyticEntity> = emptyList()
        ) {
            // Properties go in this order: customParam, or else an error type of PARSING_ERROR
            // when parsing failed and BACKEND_ERROR otherwise, including for a null error. Then
            // come the message and code when present, then additionalEntities. A null error with
            // no extras sends only the BACKEND_ERROR type.
            analyticsManager.logScreenEvent(
                Analytic.Event.ERROR_SHOWN, getScreen(),
                *listOfNotNull(
                    customParam ?: AnalyticEntity(
                        Analytic.Property.ERROR_TYPE,
                        if (error?.hasParsingFailed == true) Analytic.Value.PARSING_ERROR
                        else Analytic.Value.BACKEND_ERROR
                    ),
                    error?.response?.message?.let {
                        AnalyticEntity(Analytic.Property.ERROR_MESSAGE, it)
                    },
                    error?.code?.let { AnalyticEntity(Analytic.Property.ERROR_CODE, it) }
                ).plus(additionalEntities).toTypedArray()
            )
        }
    }
}
