/*
 * Shows an employee as one row: a small avatar, then the name, centred vertically and spaced by
 * the theme item spacing. The caller supplies the text style and any layout modifier.
 */
package se.soltador.app.screen.booking.checkout.landing.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

import se.soltador.app.prod.R
import se.soltador.design.components.avatar.UserImage
import se.soltador.design.components.avatar.UserImageSize
import se.soltador.design.theme.BokaTheme

@Composable
fun EmployeeLabel(
    name: String?,
    imageUrl: String?,
    textStyle: TextStyle,
    modifier: Modifier = Modifier
) {
    // A null name means no particular employee, so the localized any-employee label is shown in
    // its place.
    val displayName = name ?: stringResource(R.string.any_employee)
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.itemSpacing),
        verticalAlignment = Alignment.CenterVertically
    ){
        UserImage(
            imageUrl,
            null,
            size = UserImageSize.XS,
        )
        // Long names are cut to one line with an ellipsis, so the row keeps a single line's
        // height.
        Text(
            text = displayName,
            color = BokaTheme.colors.text.secondary,
            style = textStyle,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }

}
