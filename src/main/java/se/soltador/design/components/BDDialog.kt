/*
 * Builds a themed modal dialog from a title, optional body text, optional custom content and an
 * optional footer of up to three buttons. BDDialog hosts a Column inside a Compose Dialog and
 * renders, top to bottom, the header, the text, the content slot and the footer; all but the
 * header appear only when supplied. The header's back or close button calls the same dismiss
 * callback that the Dialog gets for back presses and outside clicks. The footer right-aligns
 * whichever buttons its data holds.
 */
package se.soltador.design.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import se.soltador.app.prod.R
import se.soltador.design.components.buttons.DestructiveButton
import se.soltador.design.components.buttons.SmallLinkButton
import se.soltador.design.components.buttons.TertiaryButton
import se.soltador.design.theme.BDTheme
import se.soltador.design.util.debouncedClickable

@Composable
fun BDDialog(
    title: String,
    text: String? = null,
    backButton: BDDialogBackButtonEnum = BDDialogBackButtonEnum.NONE,
    footer: BDDialogFooterData?,
    onDismissClicked: () -> Unit,
    properties: DialogProperties = DialogProperties(),
    content: (@Composable ColumnScope.() -> Unit)? = null,
) {
    // Only three flags are carried over from the passed properties, and usePlatformDefaultWidth is
    // forced off so the dialog is not held to the platform's default width; the Column's
    // horizontal padding then sets the side margins instead.
    Dialog(
        onDismissRequest = onDismissClicked,
        properties = DialogProperties(
            dismissOnBackPress = properties.dismissOnBackPress,
            dismissOnClickOutside = properties.dismissOnClickOutside,
            securePolicy = properties.securePolicy,
            usePlatformDefaultWidth = false
        )
    ) {
        // Modifier order matters here: the first padding sits outside the shadow and acts as the
        // screen margin, and the last padding sits inside the background and insets the children.
        Column(
            modifier = Modifier
                .padding(horizontal = BDTheme.spacing.medium)
                .shadow(
                    elevation = BDTheme.elevation.medium,
                    shape = BDTheme.shapes.medium
                )
                .background(BDTheme.colors.surface)
                .padding(BDTheme.spacing.medium),
            verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.medium),
            horizontalAlignment = Alignment.Start
        ) {
            BDDialogHeader(title, backButton, onDismissClicked)

            if (text != null) {
                Text(
                    text = text,
                    style = BDTheme.typography.body
                )
            }

            if (content != null) {
                // Wrapping the slot in its own Column keeps the outer spacedBy gap from being put
                // between the caller's own children.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    content()
                }
            }

            if (footer != null) {
                BDDialogFooter(footer)
            }
        }
    }
}

@Composable
fun BDDialogFooter(data: BDDialogFooterData, modifier: Modifier = Modifier) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(BDTheme.spacing.medium, Alignment.End),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weighted spacer takes all spare width, pushing the buttons to the right edge;
        // spacedBy still adds one gap after it.
        Spacer(Modifier.weight(1f))

        // Buttons appear in the fixed order link, tertiary, destructive, and any null entry is
        // simply skipped.
        data.noStyleButton?.let {
            SmallLinkButton(text = it.text, onClick = it.onClick, textColor = it.textColor)
        }

        data.leftButton?.let {
            TertiaryButton(text = it.text, onClick = it.onClick, textColor = it.textColor)
        }

        data.rightButton?.let {
            DestructiveButton(text = it.text, onClick = it.onClick)
        }
    }
}

@Composable
fun BDDialogBackButton(
    close: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // RoundedCornerShape(50) rounds by 50 percent, so the square icon-sized box becomes a circle.
    Box(
        modifier = Modifier
            .size(BDTheme.size.iconSize)
            .clip(RoundedCornerShape(50))
            .background(BDTheme.colors.iconBackground)
            .debouncedClickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // True shows a close icon and false a back icon; both are tinted with the surface color
        // against the icon background.
        if (close) {
            Icon(
                painter = painterResource(R.drawable.ic_close),
                contentDescription = stringResource(R.string.generic_close),
                tint = BDTheme.colors.surface
            )
        } else {
            Icon(
                painter = painterResource(R.drawable.ic_toolbar_back),
                contentDescription = stringResource(R.string.generic_back),
                tint = BDTheme.colors.surface
            )
        }
    }
}

@Composable
fun BDDialogHeader(
    title: String,
    backButton: BDDialogBackButtonEnum,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(BDTheme.spacing.medium),
    ) {
        // BACK puts the button left of the title, and CLOSE puts it at the far right after a
        // weighted spacer; any other value, such as NONE, shows no button.
        if (backButton == BDDialogBackButtonEnum.BACK) {
            BDDialogBackButton(onClick = onBackClick, close = false)
        }

        Text(
            text = title,
            style = BDTheme.typography.title,
        )

        if (backButton == BDDialogBackButtonEnum.CLOSE) {
            Spacer(modifier = Modifier.weight(1f))
            BDDialogBackButton(onClick = onBackClick, close = true)
        }
    }
}
