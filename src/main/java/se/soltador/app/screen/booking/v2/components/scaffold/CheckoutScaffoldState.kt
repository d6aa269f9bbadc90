/*
 * Tracks checkout scroll and section positions in snapshot state, so composition reading them
 * updates when offset or positions change.
 */
package se.soltador.app.screen.booking.v2.components.scaffold

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateMap

/**
 * Holds the scroll state of the checkout scaffold and the positions of its sections.
 */
class CheckoutScaffoldState(
    val scrollState: ScrollState = ScrollState(0)
) {
    var offset: Float by mutableStateOf(0f)
    val positions = SnapshotStateMap<String, Int>()
    /**
     * Sum of offset, the first position the map yields (0 if empty) and 2; for example, offset 10
     * and position 40 give 52.
     */
    val derivedState: State<Float> = derivedStateOf { offset + (positions.values.firstOrNull() ?: 0) + 2 }

    /**
     * A repeated key overwrites its earlier position.
     */
    fun putPosition(position: Int, key: String) {
        positions[key] = position
    }

    companion object {
        val Saver = Saver<CheckoutScaffoldState, Any>(save = {
        }, restore = {
            CheckoutScaffoldState()
        })
    }
}
