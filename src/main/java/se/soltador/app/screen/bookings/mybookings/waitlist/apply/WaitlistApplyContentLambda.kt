/*
 * Supplies three composable bodies from one Function2 class, chosen by selector, with target
 * holding either the fragment or a close callback. Selector 1 wraps a selector-0 instance for the
 * same fragment in ProvideTheme. Selector 0 renders WaitlistApplyDestinations with the model item,
 * the view model and three remembered callbacks. Any other selector draws a close-type Toolbar
 * with an empty title that calls target. Every branch passes the changed flags to composer.r first
 * and calls G instead when it returns false.
 */
package se.soltador.app.screen.bookings.mybookings.waitlist.apply

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.graphics.Color
import kotlin.reflect.KFunction0
import se.soltador.design.components.toolbar.Toolbar
import se.soltador.design.components.toolbar.ToolbarNavigationType
import se.soltador.design.mp.components.theme.ProvideTheme

class WaitlistApplyContentLambda(
    private val selector: Int,
    private val target: Any
) : Function2<Any?, Any?, Any> {

    override fun invoke(p1: Any?, p2: Any?): Any {
        when (selector) {
            0 -> {
                val fragment = target as WaitlistApplyFragment
                val composer = p1 as Composer
                val changed = p2 as Int
                // The second argument is false only when the low two bits equal 2: changed = 2
                // gives false, while changed = 0 or 3 gives true.
                if (composer.r(changed and 1, (changed and 3) != 2)) {
                    val item = fragment.modelProvider.value.item
                    val parentFragmentManager = fragment.parentFragmentManager
                    // Remembered values are recreated when their key changed or nothing is stored yet
                    val changedManager = composer.B(parentFragmentManager)
                    // onClose is keyed on the parent fragment manager, so a different manager gets
                    // a popBackStack reference bound to it rather than to the old one.
                    var onClose = composer.z()
                    if (changedManager || onClose === Composer.Companion.b) {
                        val popBackStack: KFunction0<Unit> = parentFragmentManager::popBackStack
                        composer.s(popBackStack)
                        onClose = popBackStack
                    }
                    val waitlistApplyViewModel = fragment.viewModel.value
                    // The navigator is keyed on the fragment, so it is rebuilt if a different
                    // fragment instance composes this body.
                    val changedNavigator = composer.B(fragment)
                    var navigator = composer.z()
                    if (changedNavigator || navigator === Composer.Companion.b) {
                        navigator = WaitlistApplyNavigator(fragment = fragment)
                        composer.s(navigator)
                    }
                    val changedBackPressed = composer.B(fragment)
                    var onBackPressed = composer.z()
                    if (changedBackPressed || onBackPressed === Composer.Companion.b) {
                        // Back press uses selector 1, which hands the result-publishing selector-3
                        // action to launchWhenLifecycleResumed instead of running it directly.
                        onBackPressed = WaitlistApplyCallback(
                            fragment = fragment,
                            selector = 1
                        )
                        composer.s(onBackPressed)
                    }
                    // Remembered values come back untyped, so they are cast to the function types
                    // WaitlistApplyDestinations takes; a wrong stored type would fail here.
                    WaitlistApplyDestinations(
                        item,
                        navigator as Function1<Any?, Unit>,
                        onClose as Function0<Unit>,
                        onBackPressed as Function0<Unit>,
                        waitlistApplyViewModel,
                        composer,
                        0
                    )
                } else {
                    composer.G()
                }
            }
            1 -> {
                val fragment = target as WaitlistApplyFragment
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.r(1 and changed, (changed and 3) != 2)) {
                    // The content is a new selector-0 instance for the same fragment, wrapped
                    // through ComposableLambdaKt.b.
                    ProvideTheme(
                        false,
                        false,
                        ComposableLambdaKt.b(1896993373, WaitlistApplyContentLambda(0, fragment), composer),
                        composer,
                        384
                    )
                } else {
                    composer.G()
                }
            }
            else -> {
                // This branch requires target to be a Function0; it becomes the toolbar's
                // navigation action.
                val onClose = target as Function0<*>
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.r(changed and 1, (changed and 3) != 2)) {
                    Toolbar(
                        "",
                        ToolbarNavigationType.CLOSE,
                        onClose,
                        null,
                        0L,
                        Color.k,
                        null,
                        composer,
                        196662,
                        88
                    )
                } else {
                    composer.G()
                }
            }
        }
        return Unit
    }
}
