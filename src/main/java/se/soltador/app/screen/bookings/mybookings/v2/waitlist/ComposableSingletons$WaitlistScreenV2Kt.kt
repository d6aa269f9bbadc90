/*
 * Holds two reusable composable lambdas for the waitlist screen: one draws WaitlistScreenSkeleton
 * inside a column scope, and the other draws an InfoBox as an item of a lazy list. Both are vals
 * on an object, so each is created once and every read returns the same instance.
 */
package se.soltador.app.screen.bookings.mybookings.v2.waitlist

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.app.screen.bookings.mybookings.waitlist.WaitlistScreenSkeleton
import se.soltador.design.components.generic.InfoBox
import se.soltador.design.theme.BDTheme
import se.soltador.design.util.animateDp
import se.soltador.design.util.animatedCornerShape

object `ComposableSingletons$WaitlistScreenV2Kt` {

    /**
     * The ColumnScope receiver means this can only be invoked from inside a column's content.
     */
    val skeletonLambda: @Composable ColumnScope.() -> Unit = {
        WaitlistScreenSkeleton()
    }

    /**
     * The two chained paddings both apply: medium spacing on the left and right, plus medium
     * spacing on top. Elevation and corner shape run the theme's card values through animateDp and
     * animatedCornerShape.
     */
    val infoBoxLambda: @Composable LazyItemScope.() -> Unit = {
        InfoBox(
            modifier = Modifier
                .padding(horizontal = BDTheme.spacing.medium)
                .padding(top = BDTheme.spacing.medium),
            text = stringResource(R.string.my_bookings_waitlist_info_box),
            elevation = animateDp(
                BDTheme.elevation.card
            ),
            shape = animatedCornerShape(
                BDTheme.radius.card
            ),
            backgroundColor = BDTheme.colors.infoBoxBackground
        )
    }

}
