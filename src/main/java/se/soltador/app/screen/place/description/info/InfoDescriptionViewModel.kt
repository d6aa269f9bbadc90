/*
 * Holds the screen's parcelled model, two single-delivery events the fragment observes, and
 * analytics for the full-description screen. The analytics data source wraps this instance.
 * analyticsManager is usable here because the BaseViewModel constructor runs before these property
 * initializers.
 */
package se.soltador.app.screen.place.description.info

import com.hadilq.liveevent.LiveEvent
import se.soltador.app.BokaApplication
import se.soltador.app.screen.common.viewmodel.BaseViewModel

class InfoDescriptionViewModel(
    application: BokaApplication, val model: InfoDescriptionModel
) : BaseViewModel(application = application) {
    val primaryEvent = lazy { LiveEvent<Unit>() }
    val secondaryEvent = lazy { LiveEvent<Unit>() }
    val analytics = InfoDescriptionAnalytics(
        analyticsManager = analyticsManager,
        dataSource = InfoDescriptionViewModelAnalyticsDataSource(viewModel = this)
    )
}
