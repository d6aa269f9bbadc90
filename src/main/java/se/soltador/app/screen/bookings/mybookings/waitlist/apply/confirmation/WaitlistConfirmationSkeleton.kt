/*
 * Renders the loading state of the waitlist confirmation screen as a vertically scrolling,
 * horizontally centred column. It shows a tinted success image, then four skeleton blocks, each a
 * centred Column of drawSkeleton bars. The call order sets the top-to-bottom order of the blocks.
 * Each bar's top padding is its gap from the bar above, and only the last block gets bottom
 * padding, so the end of the scroll keeps some space.
 */
package se.soltador.app.screen.bookings.mybookings.waitlist.apply.confirmation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import se.soltador.app.common.ui.composeui.drawSkeleton
import se.soltador.app.prod.R
import se.soltador.design.mp.components.theme.BDTheme
import se.soltador.design.mp.components.theme.Positive

/** Loading placeholder shown while the waitlist confirmation is being prepared. */
@Composable
internal fun WaitlistConfirmationContent(modifier: Modifier = Modifier) {
    // The scroll state is remembered so the scroll position survives recomposition, and vertical
    // scrolling keeps the lower blocks reachable on short screens.
    val scrollState = rememberScrollState()
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(state = scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Drawn as a real image, not a skeleton, and tinted with Positive. A null
        // contentDescription marks it as decorative for screen readers.
        Image(
            contentDescription = null,
            modifier = Modifier.padding(top = BDTheme.spacing.xxl),
            colorFilter = ColorFilter.tint(Positive),
            painter = painterResource(id = R.drawable.success_image)
        )
        // These four calls fix the vertical order of the blocks; reordering them reorders the
        // placeholder.
        DescriptionSkeleton()
        TitleSkeleton()
        SubtitleSkeleton()
        // This is the only block whose modifier reaches its Column, so this bottom padding wraps
        // the whole details block and leaves a gap when the page is scrolled to its end.
        DetailsSkeleton(Modifier.padding(bottom = BDTheme.spacing.huge))
    }
}

/**
 * The bars are centred and their widths differ (250, 300, 300 and 100 dp), so the last line reads
 * as a short closing line of a paragraph.
 */
@Composable
internal fun DescriptionSkeleton(modifier: Modifier = Modifier) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The heading line uses BDTheme.size.large height; the three lines below use drawSkeleton's
        // default height.
        drawSkeleton(Modifier.padding(top = BDTheme.spacing.xl).width(250.dp), height = BDTheme.size.large)
        drawSkeleton(Modifier.padding(top = BDTheme.spacing.s).width(300.dp))
        drawSkeleton(Modifier.padding(top = BDTheme.spacing.xxs).width(300.dp))
        drawSkeleton(Modifier.padding(top = BDTheme.spacing.xxs).width(100.dp))
    }
}

/**
 * A small icon-sized square followed by three lines of 250, 150 and 150 dp.
 */
@Composable
internal fun TitleSkeleton(modifier: Modifier = Modifier) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A square placeholder of BDTheme.size.large with BDTheme.shapes.small corners, followed by text
        // lines.
        drawSkeleton(Modifier.padding(top = BDTheme.spacing.l).size(BDTheme.size.large), shape = BDTheme.shapes.small)
        // Because width comes first in the chain, it fixes the constraints, and the fillMaxWidth
        // after it fills only those 250 dp.
        drawSkeleton(Modifier.padding(top = BDTheme.spacing.xxs).width(250.dp).fillMaxWidth())
        drawSkeleton(Modifier.padding(top = BDTheme.spacing.xxs).width(150.dp).fillMaxWidth())
        drawSkeleton(Modifier.padding(top = BDTheme.spacing.xxs).width(150.dp).fillMaxWidth())
    }
}

/**
 * This follows the same square-then-lines pattern as TitleSkeleton, with two lines of 100 and 200
 * dp.
 */
@Composable
internal fun SubtitleSkeleton(modifier: Modifier = Modifier) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        drawSkeleton(Modifier.padding(top = BDTheme.spacing.l).size(BDTheme.size.large), shape = BDTheme.shapes.small)
        drawSkeleton(Modifier.padding(top = BDTheme.spacing.xxs).width(100.dp).fillMaxWidth())
        drawSkeleton(Modifier.padding(top = BDTheme.spacing.xxs).width(200.dp).fillMaxWidth())
    }
}

@Composable
internal fun DetailsSkeleton(modifier: Modifier) {
    // The caller's modifier goes on this outer Column, so any padding passed in applies around the
    // whole block.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The xxl top gap is larger than the l gap used by the title and subtitle blocks, which
        // sets this block further apart.
        drawSkeleton(Modifier.padding(top = BDTheme.spacing.xxl).size(BDTheme.size.large), shape = BDTheme.shapes.small)
        // Lines in this block use BDTheme.size.small height.
        drawSkeleton(Modifier.padding(top = BDTheme.spacing.xxs).width(200.dp).fillMaxWidth(), height = BDTheme.size.small)
        drawSkeleton(Modifier.padding(top = BDTheme.spacing.xxs).width(150.dp).fillMaxWidth(), height = BDTheme.size.small)
    }
}
