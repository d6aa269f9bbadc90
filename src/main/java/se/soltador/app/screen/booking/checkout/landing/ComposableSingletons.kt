/*
 * Keeps three composable lambdas, each built from a ProfileComposableLambda and shared through
 * static fields.
 */
package se.soltador.app.screen.booking.checkout.landing

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import se.soltador.app.screen.account.myaccount.profile.ProfileComposableLambda

object `ComposableSingletons$BookingCheckoutSkeletonKt` {
    /**
     * Each lambda is built when the object is first accessed and then reused on every later read.
     */
    @JvmField
    val firstLambda: ComposableLambda =
        composableLambdaInstance(1533107332, false, ProfileComposableLambda(16))

    @JvmField
    val secondLambda: ComposableLambda =
        composableLambdaInstance(670803171, false, ProfileComposableLambda(17))

    @JvmField
    val thirdLambda: ComposableLambda =
        composableLambdaInstance(-1053805151, false, ProfileComposableLambda(18))
}
