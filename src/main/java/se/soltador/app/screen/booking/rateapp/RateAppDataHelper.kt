/*
 * A singleton holding the one LiveEvent that RateAppViewModel.onRefresh fires.
 */
package se.soltador.app.screen.booking.rateapp

import com.hadilq.liveevent.LiveEvent

object RateAppDataHelper {
    val refreshEvent: LiveEvent<Unit> = LiveEvent()
}
