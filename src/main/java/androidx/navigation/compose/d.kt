package androidx.navigation.compose

import android.content.Context
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry

@Suppress("UNCHECKED_CAST")
public class d(
    @JvmField val a: Int,
    @JvmField val b: Any
) : Function0<Any> {
    /**
     * Kind 0 builds the controller from a context; any other kind keeps only entries whose
     * navigator is named "composable".
     */
    override fun invoke(): Any = when (a) {
        0 -> NavHostControllerKt__NavHostController_androidKt.a(b as Context)
        else -> (b as State<List<NavBackStackEntry>>).value.filter {
            it.destination.navigatorName == "composable"
        }
    }
}
