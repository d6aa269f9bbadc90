/*
 * Top-level composable lambdas for the bookings screen: an app bar titled with the bookings
 * string, scaffold content that shows a skeleton placeholder, and three skeleton card bodies that
 * each draw one skeleton line. Because they are top-level vals, each lambda is created once and
 * reused.
 */
package se.soltador.app.screen.bookings.mybookings.v2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.design.components.AppBar
import se.soltador.design.components.skeleton.SkeletonLine

internal val appBarLambda: @Composable () -> Unit = {
    AppBar(text = stringResource(R.string.generic_bookings))
}

internal val scaffoldContentLambda: @Composable ColumnScope.() -> Unit = {
    SkeletonPlaceholder()
}

internal val skeletonCardLambdaOne: @Composable ColumnScope.() -> Unit = {
    SkeletonLine()
}

internal val skeletonCardLambdaTwo: @Composable ColumnScope.() -> Unit = {
    SkeletonLine()
}

internal val skeletonCardLambdaThree: @Composable ColumnScope.() -> Unit = {
    SkeletonLine()
}
