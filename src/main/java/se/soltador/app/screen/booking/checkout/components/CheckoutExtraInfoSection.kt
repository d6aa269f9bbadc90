/*
 * Builds the checkout's extra-information section from form fields and shows a modal dialog for a
 * tooltip. CheckoutExtraInfoSection owns a nullable tooltip state, passes it with the fields and
 * dropdown callback to BookingSectionContent, and composes ExtraInfoTooltip while that state holds
 * a value; dismissing resets it to null. NotificationsButton is a separate icon button.
 */
package se.soltador.app.screen.booking.checkout.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.booking.lambdas2.BookingSectionContent
import se.soltador.app.common.model.FormFieldTooltip
import se.soltador.app.prod.R
import se.soltador.app.screen.booking.checkout.common.model.FormFields
import se.soltador.design.components.modal.ModalDialog
import se.soltador.design.icons.Icons
import se.soltador.design.mp.components.Icon
import se.soltador.design.mp.components.generic.SectionWithHeader
import se.soltador.design.mp.components.theme.BDTheme

@Composable
fun CheckoutExtraInfoSection(
    fields: FormFields,
    onDropDownFieldChange: (
    fieldId: String,
    optionValue: String
) -> Unit,
    compact: Boolean,
    modifier: Modifier
) {
    // Held with remember, so an open tooltip survives recomposition but not recreation of the
    // screen; null means no dialog.
    val tooltip = remember { mutableStateOf<FormFieldTooltip?>(null) }
    SectionWithHeader(
        header = stringResource(R.string.checkout_extra_info),
        modifier = modifier,
        padding = PaddingValues(bottom = BDTheme.spacing.extraLarge)
    ) {
        // BookingSectionContent returns a function, which is then invoked with the section's
        // content scope as its argument.
        BookingSectionContent(fields, compact, onDropDownFieldChange, tooltip, 0)(this)
    }

    // Composed after SectionWithHeader rather than inside it, so the dialog is not part of the
    // section layout.
    tooltip.value?.let {
        ExtraInfoTooltip(it, onDismiss = {
            tooltip.value = null
        })
    }
}

@Composable
fun ExtraInfoTooltip(tooltip: FormFieldTooltip, onDismiss: () -> Unit) {
    // A tooltip without a title falls back to the generic information string.
    val title = tooltip.title ?: stringResource(R.string.generic_information)
    ModalDialog(title = title, onDismiss = onDismiss) {
        // A null message leaves the dialog body empty; SelectionContainer lets the user select and
        // copy the text.
        tooltip.message?.let {
            SelectionContainer() {
                Text(text = it)
            }
        }
    }
}

@Composable
fun NotificationsButton(onClick: () -> Unit) {
    // The box matches the icon size, so the end padding is the only extra space it adds.
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier
            .padding(end = BDTheme.spacing.extraSmall)
            .size(BDTheme.size.icon)
    ) {
        Icon(
            iconRes = Icons.Shapes.notifications,
            contentDescription = stringResource(R.string.general_notifications),
            onClick = onClick,
            tint = BDTheme.colors.iconTint,
            modifier = Modifier.size(BDTheme.size.icon)
        )
    }
}
