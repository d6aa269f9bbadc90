/*
 * Holds a scroll state and an observable map from string keys to integer positions, and provides a
 * Saver that packs both into a two-element list.
 */
package se.soltador.app.screen.account.myaccount.edit

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.snapshots.SnapshotStateMap

class EditProfileScaffoldState(
    val scrollState: ScrollState = ScrollState(0)
) {

    val fieldPositions = SnapshotStateMap<String, Int>()

    companion object {
        val saver = Saver<EditProfileScaffoldState, Any>(
            save = { listOf(it.scrollState.value, it.fieldPositions.toMap()) },
            restore = {
                val values = it as List<*>
                EditProfileScaffoldState(
                    scrollState = ScrollState(values[0] as Int)
                ).apply {
                    // Restore reads index 0 as the scroll Int and index 1 as the map, in the same
                    // order that save writes them.
                    @Suppress("UNCHECKED_CAST")
                    fieldPositions.putAll(values[1] as Map<String, Int>)
                }
            }
        )
    }
}
