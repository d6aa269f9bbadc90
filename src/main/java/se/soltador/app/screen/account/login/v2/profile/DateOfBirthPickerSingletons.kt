/*
 * Holds the calendar icon composable as a top-level val, and its null contentDescription marks the
 * icon as decorative for accessibility.
 */
package se.soltador.app.screen.account.login.v2.profile

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import se.soltador.app.prod.R

internal val calendarIconLambda: @Composable () -> Unit = {
    Icon(
        painterResource(R.drawable.ic_calendar),
        contentDescription = null,
    )
}
