/*
 * Renders one category entry on the place details screen as an accordion with a small header and,
 * when showNew is set, a tappable "new" label that opens an info dialog. The category item owns
 * the dialog's visibility as local remembered state and passes the dialog a callback that resets
 * it. The dialog composable holds no state of its own; it draws only while the flag it is given is
 * true.
 */
package se.soltador.app.screen.place.placedetails.adapter

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import se.soltador.app.prod.R
import se.soltador.design.components.Icon
import se.soltador.design.components.generic.Accordion
import se.soltador.design.components.generic.Label
import se.soltador.design.components.generic.SmallHeader
import se.soltador.design.theme.BDTheme

@Composable
fun PlaceDetailsCategoryItem(
    title: String,
    showNew: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier?,
) {
    // Remembered per item so the open or closed state survives recomposition; it starts false, so
    // the dialog stays hidden until the label is tapped.
    var showDialog by remember { mutableStateOf(false) }

    // The accordion's onClick and the label's clickable are separate handlers, so tapping the
    // label opens the dialog rather than running the category's onClick; modifier may be null
    // here.
    Accordion(onClick, modifier, enabled) {
        SmallHeader(title)
        if (showNew) {
            // Tapping the "new" label opens the info dialog
            Label(
                stringResource(R.string.new_long_label) + "!",
                Modifier.clickable(onClick = { showDialog = true }),
                BDTheme.colors.labelText,
                BDTheme.colors.labelBackground,
            )
        }
    }

    // Composed outside the accordion content, so the dialog does not depend on the accordion's own
    // layout; with showDialog false it emits nothing.
    BundleNewsLaunchInfoDialog(showDialog, { showDialog = false })
}

@Composable
fun BundleNewsLaunchInfoDialog(show: Boolean, onDismiss: () -> Unit) {
    if (show) {
        // A back press or outside tap only calls onDismiss; the dialog closes because the caller
        // flips the flag it passes as show.
        Dialog(onDismissRequest = onDismiss) {
            // Modifier order matters: the first paddings sit outside the shadow and surface, while
            // the final bottom padding comes after the background and adds space inside the card
            // below the text.
            Box(
                modifier = Modifier
                    .padding(vertical = BDTheme.spacing.medium)
                    .padding(start = BDTheme.spacing.medium)
                    .shadow(BDTheme.elevation.medium, BDTheme.shapes.medium)
                    .background(BDTheme.colors.surface, RectangleShape)
                    .padding(bottom = BDTheme.spacing.large),
            ) {
                Column(
                    Modifier.padding(BDTheme.spacing.medium),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        stringResource(R.string.bundle_news_dialog_title),
                        color = BDTheme.colors.textPrimary,
                        style = BDTheme.typography.headline,
                    )
                    Text(
                        stringResource(R.string.bundle_news_dialog_body),
                        Modifier.padding(top = BDTheme.spacing.medium),
                        color = BDTheme.colors.textPrimary,
                        style = BDTheme.typography.body,
                    )
                }

                // Declared after the Column inside the Box, so the close icon is drawn on top at
                // the top-end corner and calls the same onDismiss as a back press.
                Icon(
                    R.drawable.ic_close,
                    stringResource(R.string.generic_close),
                    onDismiss,
                    Modifier
                        .align(Alignment.TopEnd)
                        .padding(top = BDTheme.spacing.small, end = BDTheme.spacing.small),
                    tint = BDTheme.colors.textPrimary,
                )
            }
        }
    }
}
