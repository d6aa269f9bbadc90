/*
 * Renders the texts of one waitlist list item. The kind number picks which view-item type the
 * untyped item is cast to, and with it which texts and styles appear.
 */
package se.soltador.app.screen.bookings.mybookings.waitlist

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.soltador.design.theme.BokaTheme

// Content of a waitlist list item: kind 0 shows an action item, any other kind a book button.
class WaitlistItemContent(
    private val kind: Int,
    private val item: Any,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        when (kind) {
            // If kind is 0 but the item is not a WaitlistActionViewItem, the cast throws. Any
            // other kind likewise needs a WaitlistBookButtonViewItem.
            0 -> with(item as WaitlistActionViewItem) {
                Text(
                    text = title,
                    style = BokaTheme.typography.body.emphasized
                )

                // A null description adds nothing, so the title stands alone.
                description?.let {
                    Text(
                        text = it,
                        modifier = Modifier
                            .padding(top = BokaTheme.spacing.small),
                        style = BokaTheme.typography.body.regular,
                        color = BokaTheme.colors.text.secondary
                    )
                }
            }
            else -> with(item as WaitlistBookButtonViewItem) {
                Text(
                    text = title,
                    style = BokaTheme.typography.body.regular
                )
            }
        }
    }
}
