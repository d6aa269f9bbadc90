/*
 * Holds three composable lambdas as fields of one object, so each ComposableLambdaImpl is created
 * once and reused rather than rebuilt on every composition.
 */
package se.soltador.app.screen.bookings.bookingdetails

import androidx.compose.runtime.internal.ComposableLambdaImpl
import se.soltador.app.feature.search.shared.ui.ComposableLambdas
import se.soltador.app.screen.account.myaccount.profile.ProfileComposableLambda

internal object ComposableSingletonsBookingDetailsScreen {
    val contentLambda = ComposableLambdaImpl(ComposableLambdas(26), false, 1069621799)

    val topBarLambda = ComposableLambdaImpl(ProfileComposableLambda(24), false, 126459076)

    val emptyStateLambda = ComposableLambdaImpl(ProfileComposableLambda(25), false, -1604022433)
}
