/*
 * Builds one payment-option list row on BDListItem, with a leading image and a title that may have
 * a description under it. Two themes are used: the components' BDTheme sets the minimum row
 * height, and the design BDTheme, imported as DesignTheme, gives the default padding. Bundled
 * icons are drawn with a Material Icon. Every other image kind goes to the PaymentOptionImage
 * composable.
 */
package se.soltador.app.screen.booking.checkout.payment

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import se.soltador.design.mp.components.BDListItem
import se.soltador.design.mp.components.theme.BDTheme
import se.soltador.design.theme.BDTheme as DesignTheme

@Composable
fun PaymentOptionBase(
    title: String,
    description: String?,
    image: PaymentOptionImage,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    contentPadding: PaddingValues = PaddingValues(DesignTheme.spacing.listItemPadding)
) {
    BDListItem(
        modifier = modifier,
        minHeight = BDTheme.size.listItemHeight,
        contentPadding = contentPadding,
        enabled = enabled,
        leadingContent = {
            if (image is PaymentOptionImage.LocalIcon) {
                // Material3 Icon tints its painter with the current content colour by default, so
                // bundled icons are recoloured here. The Image path does not recolour them.
                Icon(painter = painterResource(id = image.res),
                    contentDescription = null)
            } else {
                PaymentOptionImage(image)
            }
        },
    ) {
        // With no description, the title has no line limit. With one, the title keeps to one line
        // and the description to three, and both end in an ellipsis when cut.
        if (description == null) {
            Text(text = title)
        } else {
            Text(text = title, maxLines = 1, overflow = TextOverflow.Ellipsis)
            Text(text = description, maxLines = 3, overflow = TextOverflow.Ellipsis)
        }
    }
}
