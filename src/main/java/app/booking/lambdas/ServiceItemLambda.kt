/*
 * Composable list pieces for booking and place screens: a radio option row, a terms-acceptance
 * item and two collapsible section headers. Each lazy item draws its own leading divider before
 * its content, so stacked items are separated without the list adding separators. The two headers
 * share one layout and differ only in where the title and count come from. The count picks a
 * plural form and is also inserted into the text. The radio row and the terms item keep no state
 * and report changes through their callbacks.
 */
package app.booking.lambdas

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.unit.dp
import se.soltador.app.common.model.ServiceCategory
import se.soltador.app.screen.booking.checkout.landing.components.BookingTermsSection
import se.soltador.app.screen.booking.checkout.landing.components.FullWidthColoredSpacer
import se.soltador.app.screen.place.details.CollapsibleSectionHeader
import se.soltador.app.screen.place.details.model.DailySchedule
import se.soltador.design.components.RadioButton
import se.soltador.design.mp.components.BDHorizontalDivider
import se.soltador.design.theme.BokaTheme
import se.soltador.app.prod.R

/**
 * The RowScope receiver is needed because the label uses `weight`, which exists only inside a Row.
 */
@Composable
fun RowScope.RadioFilterContent(
    enabled: Boolean,
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // The label takes the remaining width, so the radio button stays at the row's end; a disabled
    // option greys the text and blocks the button together.
    Text(
        text = label,
        modifier = Modifier
            .weight(1f)
            .padding(vertical = BokaTheme.spacing.small),
        color = if (enabled) BokaTheme.colors.content.primary else BokaTheme.colors.content.disabled,
        style = BokaTheme.typography.body.regular,
    )

    RadioButton(
        selected,
        onClick,
        enabled = enabled,
    )
}

@Composable
fun LazyItemScope.EmployeeTermsItem(
    highlighted: Boolean,
    accepted: Boolean,
    onAcceptedChange: (Boolean) -> Unit,
    onTermsClick: () -> Unit,
) {
    // The same `highlighted` flag goes to both dividers and the terms section, so the whole item
    // switches its highlighted look at once.
    BDHorizontalDivider(highlighted = highlighted)

    BookingTermsSection(
        accepted,
        highlighted,
        onAcceptedChange,
        onTermsClick,
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = BokaTheme.colors.background.surface,
                shape = RectangleShape,
            )
            .padding(
                start = BokaTheme.spacing.xxLarge,
                top = BokaTheme.spacing.xxLarge,
                end = BokaTheme.spacing.large,
                bottom = BokaTheme.spacing.xxLarge,
            ),
    )

    BDHorizontalDivider(highlighted = highlighted)
    // A large full-width colored gap after the closing divider separates the terms block from
    // whatever follows in the list.
    FullWidthColoredSpacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(BokaTheme.spacing.large),
    )
}

@Composable
fun LazyItemScope.DailyScheduleHeaderItem(
    addTopPadding: Boolean,
    schedule: DailySchedule,
    expanded: Boolean,
    onClick: () -> Unit,
) {
    // `addTopPadding` adds large space above the divider only when set; otherwise the divider sits
    // flush with the previous item.
    Divider(
        modifier = Modifier.padding(
            start = BokaTheme.spacing.large,
            top = if (addTopPadding) BokaTheme.spacing.large else 0.dp,
            end = BokaTheme.spacing.large,
        ),
        color = BokaTheme.colors.border.primary,
    )

    // The fourth argument is passed as null. The free-time count appears twice: once to pick the
    // locale's plural form and once as the number formatted into the string.
    CollapsibleSectionHeader(
        schedule.title,
        expanded,
        onClick,
        null,
        pluralStringResource(
            R.plurals.slot_free_times,
            schedule.freeTimeCount,
            schedule.freeTimeCount,
        ),
    )
}

@Composable
fun LazyItemScope.ServiceCategoryHeaderItem(
    addTopPadding: Boolean,
    category: ServiceCategory,
    expanded: Boolean,
    onClick: () -> Unit,
) {
    Divider(
        modifier = Modifier.padding(
            start = BokaTheme.spacing.large,
            top = if (addTopPadding) BokaTheme.spacing.large else 0.dp,
            end = BokaTheme.spacing.large,
        ),
        color = BokaTheme.colors.border.primary,
    )

    // The count is the number of services in the category. For example, a category with 3 services
    // formats the chosen plural with 3.
    CollapsibleSectionHeader(
        category.name,
        expanded,
        onClick,
        null,
        pluralStringResource(
            // The category with id -1 holds the offers
            if (category.id == -1) R.plurals.offers else R.plurals.services,
            category.services.size,
            category.services.size,
        ),
    )
}
