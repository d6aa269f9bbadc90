/*
 * Base Android view model that gives subclasses a ClickHelper, the application's Resources and the
 * AnalyticsManager from DependencyProvider, all set once at construction.
 */
package se.soltador.app.screen.common.viewmodel

import android.app.Application
import android.content.res.Resources
import androidx.lifecycle.AndroidViewModel
import se.soltador.app.DependencyProvider
import se.soltador.app.manager.analytics.AnalyticsManager

open class BaseViewModel(application: Application) : AndroidViewModel(application) {
    val clickHelper = ClickHelper()

    val resources: Resources = application.resources
    val analyticsManager: AnalyticsManager = DependencyProvider.provideAnalyticsManager()
}
