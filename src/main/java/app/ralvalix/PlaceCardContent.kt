/*
 * Builds reusable composable content lambdas for the cards, list items, radio rows and headers of
 * a place screen. Each function takes the text or name to show and returns a lambda whose receiver
 * scope fixes which slot it fits: Row, Column or Box content. BokaTheme and BDTheme styling sit
 * side by side: list item variants add medium end padding and card variants add none. The three
 * avatar functions have identical bodies. Title strings come from resources through
 * stringResource, so they are resolved when the lambda is composed, not when it is built.
 */
package app.ralvalix

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.app.screen.place.details.ui.EmployeeAvatar
import se.soltador.design.mp.components.theme.BDTheme
import se.soltador.design.mp.components.theme.TextPrimary
import se.soltador.design.mp.components.theme.TextSecondary
import se.soltador.design.theme.BokaTheme

/**
 * Holds no state, and each function only captures its argument, so a returned lambda can be built
 * once and composed many times.
 */
object PlaceCardContent {

    // Label of a RadioButtonRow
    fun radioButtonText(text: String): @Composable RowScope.() -> Unit = {
        Text(text = text, style = BokaTheme.typography.body.large)
    }

    // Body of a Card showing a single text
    fun cardText(text: String): @Composable ColumnScope.() -> Unit = {
        Text(
            text = text,
            color = BokaTheme.colors.text.secondary,
            style = BokaTheme.typography.body.large
        )
    }

    // Content of a BDListItem showing a single text
    fun listItemText(text: String): @Composable ColumnScope.() -> Unit = {
        Text(
            text = text,
            modifier = Modifier.padding(end = BDTheme.spacing.medium),
            color = TextSecondary,
            style = BDTheme.typography.body
        )
    }

    // Content of a BDListItem showing the opening hours under their title
    fun openingHoursListItem(openingHours: String): @Composable ColumnScope.() -> Unit = {
        Column {
            // The title and the value are wrapped in a nested Column so they stay one stacked
            // group inside the list item's ColumnScope.
            Text(
                text = stringResource(R.string.opening_hours),
                modifier = Modifier.padding(end = BDTheme.spacing.medium),
                color = TextSecondary,
                style = BDTheme.typography.body
            )
            // Apart from the text, the value differs from the title only in its small top gap and
            // primary colour, which set it apart from the secondary title.
            Text(
                text = openingHours,
                modifier = Modifier.padding(top = BDTheme.spacing.small, end = BDTheme.spacing.medium),
                color = TextPrimary,
                style = BDTheme.typography.body
            )
        }
    }

    // Content of an MPCardHeader
    fun cardHeaderAvatar(name: String): @Composable BoxScope.() -> Unit = {
        EmployeeAvatar(name)
    }

    // Content of a BasePlaceScreenItemCard
    fun itemCardAvatar(name: String): @Composable BoxScope.() -> Unit = {
        EmployeeAvatar(name)
    }

    // Content of another BasePlaceScreenItemCard
    fun otherItemCardAvatar(name: String): @Composable BoxScope.() -> Unit = {
        EmployeeAvatar(name)
    }

    // Body of a Card showing the opening hours under their title
    fun openingHoursCard(openingHours: String): @Composable ColumnScope.() -> Unit = {
        Text(
            text = stringResource(R.string.opening_hours),
            color = BokaTheme.colors.text.primary,
            style = BokaTheme.typography.heading.medium
        )
        Text(
            text = openingHours,
            modifier = Modifier.fillMaxWidth(),
            color = BokaTheme.colors.text.secondary,
            style = BokaTheme.typography.body.small
        )
    }

    // Body of a Card showing other opening hours information under its title
    fun otherInformationCard(information: String): @Composable ColumnScope.() -> Unit = {
        Text(
            text = stringResource(R.string.opening_hours_other_information),
            color = BokaTheme.colors.text.primary,
            style = BokaTheme.typography.body.large
        )
        Text(
            text = information,
            color = BokaTheme.colors.text.secondary,
            style = BokaTheme.typography.body.small
        )
    }
}
