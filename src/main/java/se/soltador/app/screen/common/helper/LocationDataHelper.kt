/*
 * Holds one process-wide LiveEvent of LocationResult that any screen can post to or observe.
 */
package se.soltador.app.screen.common.helper

import com.hadilq.liveevent.LiveEvent
import se.soltador.app.screen.location.LocationResult

object LocationDataHelper {
    val locationEvent = LiveEvent<LocationResult>()
}
