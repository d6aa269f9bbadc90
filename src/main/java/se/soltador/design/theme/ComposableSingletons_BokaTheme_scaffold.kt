/*
 * Builds Compose lambda instances through composableLambdaInstance, each with a fixed integer key,
 * tracked set to false, and a block from EmployeeDetailsComposable or PreviewContentLambda. Four
 * are kept as properties and the rest are built inside init. Because this is a Kotlin object,
 * everything here is constructed once, on first access. The four property initializers run before
 * init because they are declared above it.
 */
package se.soltador.design.theme

import androidx.compose.runtime.internal.composableLambdaInstance
import se.soltador.app.screen.place.employeedetails.EmployeeDetailsComposable
import se.soltador.design.mp.components.PreviewContentLambda

// Composable lambdas of the scaffold, created once and shared.
object ComposableSingletons_BokaTheme_scaffold {
    /**
     * Reading this property returns the same instance every time. Every key in this object is a
     * different integer.
     */
    val composableLambdaInstance1 =
        composableLambdaInstance(
            key = -1866820346,
            tracked = false,
            block = EmployeeDetailsComposable(11),
        )

    val composableLambdaInstance2 =
        composableLambdaInstance(
            key = -716440876,
            tracked = false,
            block = EmployeeDetailsComposable(23),
        )

    /**
     * Blocks are matched to keys only by position in this file, so moving a key changes which
     * block it belongs to.
     */
    val composableLambdaInstance3 =
        composableLambdaInstance(
            key = 1924211664,
            tracked = false,
            block = EmployeeDetailsComposable(12),
        )

    val composableLambdaInstance4 =
        composableLambdaInstance(
            key = -196423522,
            tracked = false,
            block = EmployeeDetailsComposable(13),
        )

    /**
     * Runs after the four property initializers, with the calls made top to bottom in the order
     * written.
     */
    init {
        composableLambdaInstance(
            key = -787016778,
            tracked = false,
            block = EmployeeDetailsComposable(14),
        )

        composableLambdaInstance(
            key = 895506766,
            tracked = false,
            block = EmployeeDetailsComposable(15),
        )

        composableLambdaInstance(
            key = -1676393715,
            tracked = false,
            block = EmployeeDetailsComposable(16),
        )

        composableLambdaInstance(
            key = 1991563017,
            tracked = false,
            block = EmployeeDetailsComposable(17),
        )

        // PreviewContentLambda takes a byte and an int, and the byte is 0 in every call in this
        // block.
        composableLambdaInstance(
            key = 790531939,
            tracked = false,
            block = PreviewContentLambda(0.toByte(), 5),
        )

        composableLambdaInstance(
            key = -499793405,
            tracked = false,
            block = EmployeeDetailsComposable(18),
        )

        composableLambdaInstance(
            key = 1261889947,
            tracked = false,
            block = EmployeeDetailsComposable(19),
        )

        composableLambdaInstance(
            key = -1353939462,
            tracked = false,
            block = PreviewContentLambda(0.toByte(), 6),
        )

        composableLambdaInstance(
            key = 1803350170,
            tracked = false,
            block = EmployeeDetailsComposable(20),
        )

        composableLambdaInstance(
            key = 1642183062,
            tracked = false,
            block = EmployeeDetailsComposable(21),
        )

        composableLambdaInstance(
            key = 1023361173,
            tracked = false,
            block = PreviewContentLambda(0.toByte(), 7),
        )

        composableLambdaInstance(
            key = -1409163606,
            tracked = false,
            block = EmployeeDetailsComposable(22),
        )

        composableLambdaInstance(
            key = -1121110228,
            tracked = false,
            block = PreviewContentLambda(0.toByte(), 8),
        )
    }
}
