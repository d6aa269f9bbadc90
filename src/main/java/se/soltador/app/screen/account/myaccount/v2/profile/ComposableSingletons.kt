/*
 * Defines composable lambdas as values inside nested objects, so each one is built a single time
 * and the same instance is handed out on every use. They cover the My Account app bar, a profile
 * skeleton used as scaffold content, a decorative icon, a styled text, a skeleton item and two
 * previews.
 */
package se.soltador.app.screen.account.myaccount.v2.profile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import se.soltador.app.prod.R
import se.soltador.design.components.AppBar
import se.soltador.design.components.BDHorizontalDivider
import se.soltador.design.components.skeleton.SkeletonItem
import se.soltador.design.theme.BDTheme

// Composable lambdas shared by the My Account screen.
object ComposableSingletons {
    object MyAccountScreenKt {
        /**
         * The title is looked up with stringResource during composition, so it follows the current
         * resources and locale.
         */
        val myAccountAppBar: @Composable () -> Unit = {
            AppBar(stringResource(R.string.generic_my_account))
        }

        /**
         * The ColumnScope receiver means this lambda can only be called inside a column-style
         * scope.
         */
        val myAccountScaffoldContent: @Composable ColumnScope.() -> Unit = {
            ProfileSkeleton()
        }

        /**
         * A null contentDescription marks the icon as decorative for accessibility services.
         */
        val wellnessCardIcon: @Composable () -> Unit = {
            Icon(
                painter = painterResource(R.drawable.ic_wellness_card),
                contentDescription = null,
            )
        }

        val buyWellnessCardText: @Composable ColumnScope.() -> Unit = {
            Text(
                text = stringResource(R.string.buy_wellness_card),
                modifier = Modifier,
                style = BDTheme.typography.body,
            )
        }

        val skeletonCardContent: @Composable ColumnScope.() -> Unit = {
            SkeletonItem()
        }

        /**
         * Shows the same row twice, once with false and once with true as the last argument, with
         * a divider between them.
         */
        val paymentOptionsPreview: @Composable () -> Unit = {
            Column(Modifier.padding(BDTheme.spacing.medium)) {
                MyAccountRow(stringResource(R.string.profile_payment_option), {}, false)
                BDHorizontalDivider()
                MyAccountRow(stringResource(R.string.profile_payment_option), {}, true)
            }
        }

        /**
         * All eight callbacks are empty lambdas, so no interaction in the preview does anything.
         */
        val myAccountScreenPreview: @Composable () -> Unit = {
            MyAccountScreenContent({}, {}, {}, {}, {}, {}, {}, {})
        }
    }
}
