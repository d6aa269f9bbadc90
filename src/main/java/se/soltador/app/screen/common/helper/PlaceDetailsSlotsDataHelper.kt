/*
 * Holds one process-wide LiveEvent that publishes which slots need refreshing.
 */
package se.soltador.app.screen.common.helper

import com.hadilq.liveevent.LiveEvent

object PlaceDetailsSlotsDataHelper {
    val slotsToRefreshEvent = LiveEvent<SlotsToRefresh>()
}
