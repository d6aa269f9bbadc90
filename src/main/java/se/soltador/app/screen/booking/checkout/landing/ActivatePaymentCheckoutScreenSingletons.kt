/*
 * Keeps two composable lambdas that are built once, when the object is first accessed, and reused
 * on every later read. It also offers a factory for a coroutine block that waits two seconds and
 * then clears a visibility flag.
 */
package se.soltador.app.screen.booking.checkout.landing

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import se.soltador.app.feature.search.shared.ui.SharedComposableLambda
import se.soltador.app.screen.account.myaccount.profile.ProfileComposableLambda

object `ComposableSingletons$ActivatePaymentCheckoutScreenKt` {
    @JvmField
    val firstLambda: ComposableLambda =
        composableLambdaInstance(1996232749, false, SharedComposableLambda(20))

    @JvmField
    val secondLambda: ComposableLambda =
        composableLambdaInstance(1373621223, false, ProfileComposableLambda(13))

    /** Sets [isVisible] back to false two seconds after being launched. */
    internal fun hideAfterDelay(isVisible: MutableState<Boolean>): suspend CoroutineScope.() -> Unit = {
        delay(2000L)
        isVisible.value = false
    }
}
