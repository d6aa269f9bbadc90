/*
 * Describes which slots to reload: those from a given date-time onward, or all of them.
 */
package se.soltador.app.screen.common.helper

import java.time.OffsetDateTime

sealed class SlotsToRefresh {
    data class FromDateSlotsToRefresh(val fromDateTime: OffsetDateTime) : SlotsToRefresh()
    object AllSlotsToRefresh : SlotsToRefresh()
}
