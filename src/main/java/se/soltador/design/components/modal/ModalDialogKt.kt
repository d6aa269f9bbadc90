/*
 * Draws the dialog body used by ModalDialog and ModalDialogNoTitle: an elevated card holding, top
 * to bottom, an optional title, the caller's content and an optional right-aligned action row.
 */
package se.soltador.design.components.modal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.soltador.design.theme.BokaTheme

@Composable
internal fun DialogContent(
    title: String?,
    actions: @Composable (() -> Unit)? = null,
    content: @Composable () -> Unit
) {
    // Horizontal padding outside the card sets the gap to the screen edges, since the dialog
    // window is not held to the platform width.
    Card(
        elevation = 3.dp,
        shape = BokaTheme.shapes.card,
        backgroundColor = BokaTheme.colors.background.surface,
        modifier = Modifier.padding(horizontal = BokaTheme.spacing.xLarge)
    ) {
        // spacedBy adds a large gap only between children that are present.
        Column(
            verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.large),
            modifier = Modifier
                .wrapContentHeight()
                .padding(BokaTheme.spacing.large)
        ) {
            // With a null title no child is emitted, so no gap appears above the content.
            if (title != null) {
                Text(
                    text = title,
                    style = BokaTheme.typography.title.medium,
                    modifier = Modifier.padding(start = BokaTheme.spacing.xxSmall)
                )
            }

            content()

            actions?.let {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The flexible spacer takes the free width, so the actions sit at the row's
                    // right end.
                    Spacer(Modifier.weight(1f))
                    actions()
                }
            }
        }
    }
}
