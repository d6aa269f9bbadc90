/*
 * Holds one process-wide LiveEvent that signals favorites changes without payload.
 */
package se.soltador.app.screen.place.common

import com.hadilq.liveevent.LiveEvent

object AddToFavoritesDataHelper {
    val favoritesEvent = LiveEvent<Unit>()
}
