/*
 * Adapts a plain callback to the navigation listener interface, passing it just the new
 * destination and ignoring the controller and arguments.
 */
package app.buttons2

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination

class NavDestinationListener(private val callback: (NavDestination?) -> Unit) :
    NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        callback(destination)
    }
}
