/*
 * Effect result that removes the destination listener from its controller when the enclosing
 * DisposableEffect leaves composition or restarts.
 */
package se.soltador.app.screen.bookings.mybookings.v2

import androidx.compose.runtime.DisposableEffectResult
import androidx.navigation.NavController
import androidx.navigation.NavHostController

class ListenToNavControllerDisposable(
    private val controller: NavHostController,
    private val listener: NavController.OnDestinationChangedListener
) : DisposableEffectResult {
    override fun dispose() {
        controller.removeOnDestinationChangedListener(listener)
    }
}
