package se.soltador.app.screen.place.reviews

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import se.soltador.app.screen.place.employeedetails.EmployeeDetailsComposable

/**
 * Holds one lambda instance so every use shares it instead of allocating a new one.
 */
internal object PlaceReviewsScreenSingletons {
    // Shared composable lambda instance used by the reviews screen.
    val composableLambda: ComposableLambda =
        composableLambdaInstance(1999282471, false, EmployeeDetailsComposable(1))
}
