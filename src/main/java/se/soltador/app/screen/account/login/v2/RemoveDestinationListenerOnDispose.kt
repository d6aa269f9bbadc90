/*
 * Undoes the listener registration made in ParentContainerEffect when that DisposableEffect is
 * disposed, by removing the same listener instance from the controller.
 */
package se.soltador.app.screen.account.login.v2

import androidx.compose.runtime.DisposableEffectResult
import androidx.navigation.NavController
import androidx.navigation.NavHostController

class RemoveDestinationListenerOnDispose(
    private val navController: NavHostController,
    private val listener: NavController.OnDestinationChangedListener,
) : DisposableEffectResult {
    override fun dispose() {
        navController.removeOnDestinationChangedListener(listener)
    }
}
