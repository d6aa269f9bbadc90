/*
 * Wraps WaitlistOptionsContent as a ColumnScope lambda object for a bottom sheet, passing days and
 * the click callback through unchanged.
 */
package se.soltador.app.screen.booking.timepicker

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape

private class WaitlistBottomSheetContent(
    private val days: List<WaitlistDateTimeOption>,
    private val onItemClick: (WaitlistDateTimeOption) -> Unit,
    private val modifier: Modifier,
) : @Composable ColumnScope.() -> Unit {

    @Composable
    override fun invoke(columnScope: ColumnScope) = with(columnScope) {
        // The background is appended after the caller's modifiers, so the white fill is drawn
        // inside any padding or size the caller already set.
        val modifier = modifier
            .background(
                color = Color.White,
                shape = RectangleShape,
            )
        WaitlistOptionsContent(
            days = days,
            onItemClick = onItemClick,
            modifier = modifier,
        )
    }
}
