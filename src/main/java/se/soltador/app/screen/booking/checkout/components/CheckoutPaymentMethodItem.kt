package se.soltador.app.screen.booking.checkout.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.material3.Text
import se.soltador.app.screen.booking.checkout.payment.PaymentOptionImage
import se.soltador.design.mp.components.BDListItem
import se.soltador.design.mp.components.theme.BDTheme

@Composable
fun PaymentMethodItem(
    title: String,
    subtitle: String?,
    image: PaymentOptionImage,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // Color.Unspecified makes background() draw nothing, so unselected rows show whatever is
    // behind them.
    val background = if (selected) BDTheme.colors.selectedBackground else Color.Unspecified
    // The background is added after the caller's modifier, so any padding the caller sets sits
    // outside the highlight.
    BDListItem(
        modifier = modifier.background(background, RectangleShape),
        contentPadding = PaddingValues(
            BDTheme.spacing.medium,
            BDTheme.spacing.small,
            BDTheme.spacing.medium,
            BDTheme.spacing.small
        ),
        enabled = enabled,
        leadingAlignment = Alignment.CenterVertically,
        onClick = onClick,
        leadingContent = {
            PaymentOptionImage(image)
        },
        leadingSpacing = BDTheme.spacing.medium,
        content = {
            Text(title)
            subtitle?.let { Text(it) }
        },
    )
}
