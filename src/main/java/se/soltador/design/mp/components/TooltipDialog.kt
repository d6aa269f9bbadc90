/*
 * Shows tooltip content inside a dialog window, with or without a header line. Both public
 * composables build the same layout: a full-width column on the theme's inverse background,
 * holding TooltipTitleBar and then a padded column where the caller's content lambda runs. The
 * title bar's icon click and the dialog's own dismiss request both call the same onDismiss, so the
 * caller hides the dialog in one place. The two public functions differ only in whether a title
 * string reaches TooltipTitleBar.
 */
package se.soltador.design.mp.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.window.Dialog
import se.soltador.design.theme.BokaTheme

// Optional title followed by the close icon.
@Composable
private fun TooltipTitleBar(
    title: String?,
    onClick: () -> Unit,
    tint: Color,
    modifier: Modifier
) {
    Row(
        modifier = modifier.padding(
            start = BokaTheme.spacing.medium,
            end = BokaTheme.spacing.small
        )
    ) {
        // With no title, no Text is placed, so the icon is the row's only child and sits at the
        // row's start. With a title, weight(1f) gives the text all the width the icon leaves,
        // which pushes the icon to the end.
        if (title != null) {
            Text(
                text = title,
                modifier = Modifier
                    .weight(1f, fill = true)
                    .padding(vertical = BokaTheme.spacing.medium),
                color = BokaTheme.colors.content.primary,
                fontWeight = FontWeight.SemiBold,
                style = BokaTheme.typography.body.large.copy(
                    lineHeightStyle = LineHeightStyle(
                        alignment = LineHeightStyle.Alignment.Center,
                        trim = LineHeightStyle.Trim.Both
                    )
                )
            )
        }
        // The icon gets only small top padding, while the title gets medium vertical padding. Its
        // click runs onClick, which both dialogs set to onDismiss.
        Icon(
            2131231037,
            stringResource(2131886782),
            onClick,
            Modifier.padding(top = BokaTheme.spacing.small),
            backgroundColor = Color.Transparent,
            tint = tint
        )
    }
}

@Composable
fun TooltipDialogWithHeader(
    onDismiss: () -> Unit,
    header: String,
    content: @Composable ColumnScope.() -> Unit
) {
    val backgroundColor = BokaTheme.colors.background.inverse
    // Dialog calls onDismissRequest when the user asks to dismiss it, such as by pressing back or
    // tapping outside. Hiding the dialog is left to the caller's state.
    Dialog(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(backgroundColor)
        ) {
            TooltipTitleBar(
                title = header,
                onClick = onDismiss,
                tint = BokaTheme.colors.content.primary,
                modifier = Modifier.fillMaxWidth()
            )
            // The caller's content runs in this ColumnScope, so its children stack vertically and
            // are centred horizontally inside medium padding.
            Column(
                modifier = Modifier.padding(all = BokaTheme.spacing.medium),
                horizontalAlignment = Alignment.CenterHorizontally,
                content = content
            )
        }
    }
}

@Composable
fun TooltipDialogWithoutHeader(
    onDismiss: () -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {
    val backgroundColor = BokaTheme.colors.background.inverse
    Dialog(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(backgroundColor)
        ) {
            // Passing null drops the title text, so the row holds only the icon.
            TooltipTitleBar(
                title = null,
                onClick = onDismiss,
                tint = BokaTheme.colors.content.primary,
                modifier = Modifier.fillMaxWidth()
            )
            Column(
                modifier = Modifier.padding(all = BokaTheme.spacing.medium),
                horizontalAlignment = Alignment.CenterHorizontally,
                content = content
            )
        }
    }
}
