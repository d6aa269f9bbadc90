package se.soltador.app.screen.bookings.mybookings.bookings.v2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import se.soltador.app.common.model.BookingType
import se.soltador.app.prod.R
import se.soltador.design.components.tabs.TabRow

/** Upcoming and finished bookings as two tabs; a tap hands the tab's [BookingType] to onSelect. */
@Composable
fun BookingsTypeSelector(isUpcoming: Boolean, onSelect: (Any?) -> Unit, modifier: Modifier = Modifier) {
    TabRow(
        listOf(stringResource(R.string.upcoming), stringResource(R.string.finished)),
        if (isUpcoming) 0 else 1,
        { index -> onSelect(if (index == 0) BookingType.UPCOMING else BookingType.FINISHED) },
        modifier,
        true,
    )
}
