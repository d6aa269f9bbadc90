/*
 * Shows a modal dialog made of a title bar, an optional subtitle, optional caller content and an
 * optional row of footer buttons, stacked top to bottom. BDDialog wraps the platform Dialog and
 * builds its own DialogProperties, taking only dismissOnBackPress, dismissOnClickOutside and
 * securePolicy from the caller's properties. BDDialogTitleBar uses the BDDialogBackButtonEnum
 * value to place a back button before the title, a close button at the far end, or none.
 * BDDialogBackButton draws either button. BDDialogFooter turns a BDDialogFooterData into styled
 * buttons and skips any that are null. The one onDismissClicked callback serves the dismiss
 * request, the back button and the close button alike.
 */
package se.soltador.design.mp.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import se.soltador.design.components.BDDialogBackButtonEnum
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.OutlinedButton
import se.soltador.design.components.button.PrimaryButton
import se.soltador.design.components.buttons.DestructiveButton
import se.soltador.design.components.buttons.SmallLinkButton
import se.soltador.design.mp.R
import se.soltador.design.mp.components.theme.BDTheme
import se.soltador.design.theme.BokaTheme
import se.soltador.design.util.debouncedClickable

@Composable
fun BDDialog(
    title: String,
    subtitle: String? = null,
    backButton: BDDialogBackButtonEnum = BDDialogBackButtonEnum.NONE,
    footerData: BDDialogFooterData?,
    onDismissClicked: () -> Unit,
    properties: DialogProperties = DialogProperties(),
    content: (@Composable ColumnScope.() -> Unit)? = null,
) {
    // The dialog always lays out with its own width instead of the platform default.
    Dialog(
        onDismissRequest = onDismissClicked,
        properties = DialogProperties(
            dismissOnBackPress = properties.dismissOnBackPress,
            dismissOnClickOutside = properties.dismissOnClickOutside,
            securePolicy = properties.securePolicy,
            usePlatformDefaultWidth = false,
        ),
    ) {
        // Medium spacing is added only between children that are actually emitted, so a null
        // subtitle, content or footer leaves no extra gap.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(space = BDTheme.spacing.medium),
        ) {
            // The title bar gets onDismissClicked as its back action, so back and close both
            // dismiss the dialog rather than navigating inside it.
            BDDialogTitleBar(
                title = title,
                backButton = backButton,
                onBackClicked = onDismissClicked,
            )
            subtitle?.let {
                Text(text = it)
            }
            // Content runs with this Column as its ColumnScope receiver, so callers can use
            // column-only modifiers such as weight or align.
            content?.invoke(this)
            footerData?.let {
                BDDialogFooter(data = it)
            }
        }
    }
}

/**
 * Lays out the present footer buttons right-aligned, from left to right in the order
 * noStyleButton, leftButton, rightButton.
 */
@Composable
fun BDDialogFooter(
    data: BDDialogFooterData,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(space = BDTheme.spacing.medium, alignment = Alignment.End),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weighted spacer takes all leftover width, which pushes the buttons to the end edge
        // even when the caller's modifier makes the row wider than they are.
        Spacer(modifier = Modifier.weight(1f))
        data.noStyleButton?.let {
            SmallLinkButton(text = it.text, onClick = it.onClick, textColor = BDTheme.colors.text)
        }
        data.leftButton?.let {
            // The destructive flag is read only here; rightButton always renders as a primary
            // button and noStyleButton always as a link, whatever their flag.
            if (it.destructive) {
                DestructiveButton(
                    text = it.text,
                    onClick = it.onClick,
                )
            } else {
                OutlinedButton(
                    text = it.text,
                    size = ButtonSize.SMALL,
                    onClick = it.onClick,
                )
            }
        }
        data.rightButton?.let {
            PrimaryButton(
                text = it.text,
                size = ButtonSize.SMALL,
                onClick = it.onClick,
            )
        }
    }
}

/**
 * Circular icon button of BDTheme.size.large; close selects the close icon and label, otherwise
 * the back arrow is shown.
 */
@Composable
internal fun BDDialogBackButton(
    close: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The clip comes before the background, so the secondary background is drawn inside the circle
    // instead of as a square.
    Box(
        modifier = modifier
            .size(BDTheme.size.large)
            .clip(CircleShape)
            .background(color = BokaTheme.colors.background.secondary)
            .debouncedClickable(
                onClick = onClick,
            ),
        contentAlignment = Alignment.Center,
    ) {
        if (close) {
            Icon(
                painter = painterResource(id = R.drawable.ic_close_white),
                contentDescription = stringResource(id = R.string.close),
                tint = BDTheme.colors.textPrimary,
            )
        } else {
            Icon(
                painter = painterResource(id = R.drawable.ic_back),
                contentDescription = stringResource(id = R.string.back),
                tint = BDTheme.colors.textPrimary,
            )
        }
    }
}

@Composable
internal fun BDDialogTitleBar(
    title: String,
    backButton: BDDialogBackButtonEnum,
    onBackClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(space = BDTheme.spacing.medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // BACK puts the button before the title; NONE draws no button at all.
        if (backButton == BDDialogBackButtonEnum.BACK) {
            BDDialogBackButton(
                close = false,
                onClick = onBackClicked,
            )
        }
        Text(
            text = title,
            style = BDTheme.typography.h4,
        )
        if (backButton == BDDialogBackButtonEnum.CLOSE) {
            // The weighted spacer pushes the close button to the end of the full-width row; in the
            // other two cases no spacer is added and the title stays at the start.
            Spacer(modifier = Modifier.weight(1f))
            BDDialogBackButton(
                close = true,
                onClick = onBackClicked,
            )
        }
    }
}
