package se.soltador.app.screen.mapresult

import androidx.compose.runtime.MutableState
import se.soltador.app.common.model.AppLocation

// Marker click: remembers the tapped location and selects the result there.
internal class MapResultCallback(
    private val model: MapResultViewModel,
    private val dialogLocationState: MutableState<AppLocation?>,
) : (Int, AppLocation) -> Boolean {

    override fun invoke(id: Int, location: AppLocation): Boolean {
        // Stored before selecting; if the id isn't at this location, the previous selection is
        // kept.
        dialogLocationState.value = location
        model.selectResultInLocation(id = id, location = location)
        return true
    }
}
