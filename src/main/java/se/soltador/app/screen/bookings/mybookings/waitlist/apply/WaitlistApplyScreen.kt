/*
 * Renders the screen for joining a waitlist: a scaffold with a back icon, a details column built
 * from a WaitlistApplyViewItem, and a bottom bar with an add-to-waitlist button.
 * WaitlistApplyScreen is the entry point; it hands the item to WaitlistApplyContent, which passes
 * the time string on to WaitlistApplyTimeTags. Nothing here holds state: the item is only read,
 * and both user actions go straight out through the caller's callbacks.
 */
package se.soltador.app.screen.bookings.mybookings.waitlist.apply

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import se.soltador.app.common.ui.composeui.Tag
import se.soltador.app.common.ui.composeui.drawTagItems
import se.soltador.app.prod.R
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.OutlinedButton
import se.soltador.design.mp.components.Icon
import se.soltador.design.mp.components.scaffold.BDScaffold
import se.soltador.design.mp.components.theme.BDTheme
import se.soltador.design.mp.components.theme.SurfaceColor
import se.soltador.design.mp.components.theme.TextPrimary
import se.soltador.design.mp.components.theme.TextSecondary
import se.soltador.design.theme.colors.ColorPrimitives

@Composable
fun WaitlistApplyBottomBar(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Modifier order matters: shadow and background come before navigationBarsPadding, so the
    // surface color and shadow cover the system navigation bar area while the button is inset
    // above it, and the vertical padding is added inside that inset.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .shadow(elevation = BDTheme.elevation.smallElevation)
            .background(SurfaceColor, RectangleShape)
            .navigationBarsPadding()
            .padding(vertical = BDTheme.spacing.medium),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The button spans the bar's width minus large padding on each side, the same horizontal
        // padding the content column gets in WaitlistApplyScreen.
        OutlinedButton(
            stringResource(R.string.add_to_waitlist),
            ButtonSize.LARGE,
            onClick,
            Modifier
                .fillMaxWidth()
                .padding(horizontal = BDTheme.spacing.large),
        )
    }
}

/**
 * The modifier has no default, so every caller must pass one; tags go to drawTagItems in list
 * order, the highlighted custom time tag first and then the fixed waitlist tag, spaced by the
 * small spacing.
 */
@Composable
fun WaitlistApplyTimeTags(
    timeToDisplay: String,
    modifier: Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(BDTheme.spacing.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        drawTagItems(
            listOf(
                Tag.Custom(timeToDisplay, ColorPrimitives.highlightForeground, ColorPrimitives.highlight),
                Tag.Local.FullyBookedWaitlistAvailable,
            ),
        )
    }
}

/**
 * Top paddings set the gaps between rows: medium between sections, and extraSmall before the
 * duration and pricing label so it sits close to the service name.
 */
@Composable
fun WaitlistApplyContent(
    item: WaitlistApplyViewItem,
    modifier: Modifier,
) {
    Column(modifier = modifier) {
        Text(
            text = item.placeName,
            color = TextPrimary,
            textAlign = TextAlign.Start,
            style = BDTheme.typography.title,
        )
        Text(
            text = item.titleDate,
            modifier = Modifier.padding(top = BDTheme.spacing.medium),
            color = TextPrimary,
            textAlign = TextAlign.Start,
            style = BDTheme.typography.body,
        )
        WaitlistApplyTimeTags(item.timeToDisplay, Modifier.padding(top = BDTheme.spacing.medium))
        Text(
            text = item.serviceName,
            modifier = Modifier.padding(top = BDTheme.spacing.medium),
            color = TextPrimary,
            textAlign = TextAlign.Start,
            style = BDTheme.typography.body,
        )
        // A null label draws nothing and leaves no gap, because the padding belongs to the Text
        // itself.
        item.durationAndPricingLabel?.let {
            Text(
                text = it,
                modifier = Modifier.padding(top = BDTheme.spacing.extraSmall),
                color = TextPrimary,
                textAlign = TextAlign.Start,
                style = BDTheme.typography.caption,
            )
        }
        // The description uses the secondary text color to set it apart from the primary-colored
        // details above.
        item.serviceDescription?.let {
            Text(
                text = it,
                modifier = Modifier.padding(top = BDTheme.spacing.medium),
                color = TextSecondary,
                textAlign = TextAlign.Start,
                style = BDTheme.typography.caption,
            )
        }
    }
}

@Composable
internal fun WaitlistApplyScreen(
    item: WaitlistApplyViewItem,
    onNavIconClick: () -> Unit,
    onConfirmClicked: () -> Unit,
) {
    // The bottom bar lives inside the content column rather than the scaffold's bottomBar slot.
    BDScaffold(
        topBar = {
            Icon(
                iconRes = R.drawable.ic_arrow_back,
                contentDescription = stringResource(R.string.back),
                onClick = onNavIconClick,
            )
        },
        content = {
            Column {
                // weight(1f) gives the details whatever height remains after the bottom bar is
                // measured, so the bar lands at the column's bottom when the height is bounded.
                WaitlistApplyContent(
                    item = item,
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = BDTheme.spacing.large),
                )
                // No modifier is passed, so the bar keeps its full-width default without the
                // content's horizontal padding.
                WaitlistApplyBottomBar(onClick = onConfirmClicked)
            }
        },
    )
}
