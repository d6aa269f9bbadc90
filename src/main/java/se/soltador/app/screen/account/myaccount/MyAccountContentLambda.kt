/*
 * Serves as a two-argument callback on a MyAccountFragment. Kind 0 is the composable body: it
 * builds a nav controller, renders MyAccountNavHostContent inside ProvideTheme, turns a non-null
 * fragment.pendingDestination into an effect and registers MyAccountSelectionHandler kind 2
 * through OnDestinationChanged, so isAtRootRoute follows each destination change. Any other kind
 * takes a URL and an AddCustomTabAnimation and opens the URL through the fragment.
 */
package se.soltador.app.screen.account.myaccount

import androidx.compose.runtime.Composer
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.navigation.NavDestination
import androidx.navigation.Navigator
import androidx.navigation.compose.NavHostControllerKt
import java.util.Objects
import se.soltador.app.component.OnDestinationChanged
import se.soltador.app.core.util.launchWhenLifecycleResumed
import se.soltador.app.utils.AddCustomTabAnimation
import se.soltador.design.mp.components.theme.ProvideTheme

class MyAccountContentLambda(
    val fragment: MyAccountFragment,
    val kind: Int
) : Function2<Any, Any, Unit> {
    /**
     * Both arguments are untyped and each branch casts them, so passing the wrong pair for the
     * kind throws ClassCastException.
     */
    override fun invoke(p1: Any, p2: Any) {
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                // When this condition is false, the whole body is skipped and only composer.G
                // runs.
                if (composer.r(changed and 1, (changed and 3) != 2)) {
                    val controller = NavHostControllerKt.a(arrayOf<Navigator<*>>(), composer)
                    ProvideTheme(
                        false,
                        false,
                        ComposableLambdaKt.b(1309076058, MyAccountNavHostContent(fragment, controller), composer),
                        composer,
                        384
                    )
                    val destination = fragment.pendingDestination.value
                    // Only a non-null pending destination produces an effect; when it is null,
                    // nothing is scheduled.
                    if (destination == null) {
                        composer.O(-136731520)
                    } else {
                        composer.O(-136731519)
                        Objects.toString(fragment.pendingDestination.value)
                        val effectKey = fragment.pendingDestination.value
                        // A new effect is built only when destination, controller or fragment
                        // changed, or when composer.z returns Composer.Empty. Otherwise the
                        // returned value is reused.
                        val inputsChanged =
                            composer.B(destination) or composer.B(controller) or composer.B(fragment)
                        var effect = composer.z()
                        if (inputsChanged || effect === Composer.Empty) {
                            effect = `MyAccountFragment$content$1$2$1$1`(destination, controller, fragment, null)
                            composer.s(effect)
                        }
                        EffectsKt.e(composer, effectKey, effect as Function2<*, *, *>)
                        // The pending destination is handled once, then cleared
                        fragment.pendingDestination.value = null
                    }
                    composer.I()
                    val fragmentChanged = composer.B(fragment)
                    var listener = composer.z()
                    // The listener follows the same pattern, except that it is rebuilt only when
                    // the fragment changed.
                    if (fragmentChanged || listener === Composer.Empty) {
                        listener = MyAccountSelectionHandler(fragment, 2)
                        composer.s(listener)
                    }
                    @Suppress("UNCHECKED_CAST")
                    OnDestinationChanged(controller, listener as (NavDestination) -> Unit, composer, 0)
                } else {
                    composer.G()
                }
            }
            else -> {
                val url = p1 as String
                val animation = p2 as AddCustomTabAnimation
                // The URL and animation are captured in the block, so they are used unchanged
                // whenever launchWhenLifecycleResumed runs it.
                fragment.launchWhenLifecycleResumed { fragment.openUrl(url, animation) }
            }
        }
    }
}
