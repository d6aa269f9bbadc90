/*
 * Holds the force-update screen's one-shot events and its analytics.
 */
package se.soltador.app.screen.forceupdate

import android.app.Application
import com.hadilq.liveevent.LiveEvent
import se.soltador.app.screen.common.viewmodel.BaseViewModel

class ForceUpdateViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Each LiveEvent is created on first access and delivers each value once to its observers.
     */
    val appVersionEvent by lazy { LiveEvent<Int>() }
    val storeOpenEvent by lazy { LiveEvent<Unit>() }
    val updateFailedEvent by lazy { LiveEvent<Unit>() }

    val analytics = ForceUpdateAnalytics(analyticsManager)


    /**
     * The failure event is set first, so the update views are revealed before the store opens.
     */
    fun emitUpdateEvents() {
        updateFailedEvent.value = Unit
        storeOpenEvent.value = Unit
    }

}
