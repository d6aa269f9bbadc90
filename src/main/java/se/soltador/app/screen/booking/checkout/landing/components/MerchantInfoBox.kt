/*
 * Renders the merchant header for booking checkout: the place name as a title, an optional
 * employee line beneath it, and, when a logo URL is given, the merchant logo at the right. The two
 * entry points, MerchantInfoBox and MerchantInfoBoxWithLabel, both delegate to one private layout,
 * MerchantInfoBoxContent, and differ only in what they pass. MerchantInfoBox turns the employee
 * line off and forwards its alignment. MerchantInfoBoxWithLabel turns it on and forwards the
 * employee data and subtitle. All spacing, colors and text styles come from BokaTheme.
 */
package se.soltador.app.screen.booking.checkout.landing.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import se.soltador.design.components.avatar.MerchantLogo
import se.soltador.design.components.avatar.MerchantLogoSize
import se.soltador.design.theme.BokaTheme

/**
 * Shows only the title and the optional logo. Employee values are passed as null and showEmployee
 * as false, so no employee row is built and subtitle keeps its null default. The vertical default
 * of Top aligns the text column and the logo by their top edges when their heights differ.
 */
@Composable
internal fun MerchantInfoBox(
    placeName: String,
    logoUrl: String?,
    modifier: Modifier,
    vertical: Alignment.Vertical = Alignment.Top,
) {
    MerchantInfoBoxContent(
        placeName = placeName,
        logoUrl = logoUrl,
        employeeName = null,
        employeeImageUrl = null,
        showEmployee = false,
        vertical = vertical,
        modifier = modifier,
    )
}

/**
 * The employee row is always rendered, even when both employeeName and employeeImageUrl are null.
 */
@Composable
fun MerchantInfoBoxWithLabel(
    placeName: String,
    logoUrl: String?,
    employeeName: String?,
    employeeImageUrl: String?,
    subtitle: String?,
    modifier: Modifier,
    vertical: Alignment.Vertical,
) {
    // The row is always top-aligned; [vertical] is not applied here.
    MerchantInfoBoxContent(
        placeName = placeName,
        logoUrl = logoUrl,
        employeeName = employeeName,
        employeeImageUrl = employeeImageUrl,
        showEmployee = true,
        vertical = Alignment.Top,
        modifier = modifier,
        subtitle = subtitle,
    )
}

/**
 * The shared layout behind both entry points. The subtitle is placed inside the employee row, so
 * it can only appear when showEmployee is true.
 */
@Composable
private fun MerchantInfoBoxContent(
    placeName: String,
    logoUrl: String?,
    employeeName: String?,
    employeeImageUrl: String?,
    showEmployee: Boolean,
    vertical: Alignment.Vertical,
    modifier: Modifier,
    subtitle: String? = null,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.medium),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.large),
            verticalAlignment = vertical,
        ) {
            // A Row measures unweighted children first, so the logo gets its size and this
            // weighted column takes all the remaining width. This keeps the logo at the right edge
            // and keeps a long place name from pushing it out.
            Column(
                verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.small),
                modifier = Modifier.weight(weight = 1f),
            ) {
                Text(
                    text = placeName,
                    color = BokaTheme.colors.text.primary,
                    style = BokaTheme.typography.text.title,
                )
                // The flag decides whether the row exists, not the employee values, so passing
                // null name and image with true still builds the row.
                if (showEmployee) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.large),
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier.fillMaxWidth(1f),
                    ) {
                        // With fill = false, the label may shrink to leave room for the subtitle
                        // but does not stretch to its full weighted share. The subtitle therefore
                        // sits right after the label rather than at the far end.
                        EmployeeLabel(
                            name = employeeName,
                            imageUrl = employeeImageUrl,
                            textStyle = BokaTheme.typography.text.detail,
                            modifier = Modifier.weight(1f, fill = false),
                        )
                        // With a null subtitle the row holds only the employee label.
                        if (subtitle != null) {
                            Text(
                                text = subtitle,
                                color = BokaTheme.colors.text.secondary,
                                style = BokaTheme.typography.text.detail,
                            )
                        }
                    }
                }
            }
            // Without a logo URL nothing is drawn in this slot, and the weighted text column spans
            // the full width.
            if (logoUrl != null) {
                MerchantLogo(
                    logoUrl = logoUrl,
                    size = MerchantLogoSize.M,
                )
            }
        }
    }
}
