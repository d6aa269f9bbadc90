/*
 * Acts as one of two lambdas chosen by kind: 0 builds a NavHostController on the captured Context
 * with a ComposeNavigator and a DialogNavigator added, and any other kind returns the captured
 * back-stack entries whose navigator is named "composable".
 */
package androidx.navigation.compose

import android.content.Context
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

@Suppress("UNCHECKED_CAST")
public class NavHostComputation(
    @JvmField val kind: Int,
    @JvmField val captured: Any
) : Function0<Any> {
    override fun invoke(): Any = when (kind) {
        0 -> NavHostController(captured as Context).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            navigatorProvider.addNavigator(DialogNavigator())
        }
        else -> (captured as State<List<NavBackStackEntry>>).value.filter {
            it.destination.navigatorName == "composable"
        }
    }
}
