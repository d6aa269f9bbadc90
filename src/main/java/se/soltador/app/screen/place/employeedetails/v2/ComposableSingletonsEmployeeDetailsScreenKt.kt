/*
 * Holds fixed composable lambdas as fields, so each piece of content is created once with the
 * object and the same instance can be passed to other composables. The loading skeleton and the
 * reviews error message are both padded horizontally by the theme's content padding, while the
 * certificate icon has no modifier.
 */
package se.soltador.app.screen.place.employeedetails.v2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.design.theme.BDTheme

// Composable content shared by the employee details screen.
object ComposableSingletonsEmployeeDetailsScreenKt {

    // Loading content of the list scaffold.
    @JvmField
    val loadingContent: @Composable ColumnScope.() -> Unit =
        @Composable { EmployeeDetailsSkeleton(Modifier.padding(horizontal = BDTheme.spacing.contentPadding)) }

    // List item shown when the reviews could not be fetched.
    @JvmField
    val reviewsErrorItem: @Composable LazyItemScope.() -> Unit =
        @Composable {
            // Colour and style come from the theme's message tokens rather than the default text
            // style.
            Text(
                text = stringResource(R.string.not_able_to_fetch_reviews),
                modifier = Modifier.padding(horizontal = BDTheme.spacing.contentPadding),
                color = BDTheme.colors.messageText,
                style = BDTheme.typography.messageStyle,
            )
        }

    /**
     * The second argument is the content description; passing null marks the icon as decorative
     * for accessibility services.
     */
    @JvmField
    val certificateIcon: @Composable () -> Unit =
        @Composable { Icon(painter = painterResource(id = R.drawable.ic_certificate), null) }
}
