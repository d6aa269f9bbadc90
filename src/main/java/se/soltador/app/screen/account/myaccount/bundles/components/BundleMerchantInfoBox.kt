/*
 * Renders one bundle summary row: a text column with the state label, the place name and an
 * occurrences line, plus an optional merchant logo on the right. The column has weight 1f, so it
 * takes whatever width the logo leaves; when merchantLogo is null it spans the whole row. The
 * occurrences text is a plural count, and it is wrapped in a second string resource only when a
 * time suffix is given.
 */
package se.soltador.app.screen.account.myaccount.bundles.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.app.retrofit.api.bundles.BundleState
import se.soltador.design.components.avatar.MerchantLogo
import se.soltador.design.components.avatar.MerchantLogoSize
import se.soltador.design.theme.BokaTheme

@Composable
fun MerchantInfoBox(
    placeName: String,
    merchantLogo: String?,
    bundleState: BundleState,
    count: Int,
    timeSuffix: String?,
    modifier: Modifier
) {
    // Top alignment pins the logo to the top edge of the three-line text column instead of
    // centring it against the column's full height.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.itemGap),
        verticalAlignment = Alignment.Top
    ) {
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(
                BokaTheme.spacing.textGap
            )
        ) {
            StateLabel(bundleState)

            Text(
                text = placeName,
                color = BokaTheme.colors.text.primary,
                style = BokaTheme.typography.body.strong
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.itemGap)
            ) {
                // count is passed twice: once to choose the plural form and once as the format
                // argument. For example, 1 picks the "one" form and 3 picks the "other" form. With
                // a non-null timeSuffix, that plural text becomes the first argument of
                // bundles_a_time and timeSuffix the second.
                val occurrencesText = if (timeSuffix == null) {
                    pluralStringResource(R.plurals.bundles_occurrences_count, count, count)
                } else {
                    stringResource(
                        R.string.bundles_a_time,
                        pluralStringResource(R.plurals.bundles_occurrences_count,
                            count, count),
                        timeSuffix
                    )
                }

                Text(
                    text = occurrencesText,
                    color = BokaTheme.colors.text.secondary,
                    style = BokaTheme.typography.body.regular,
                )
            }
        }

        // No placeholder is drawn for a missing logo, so the weighted column expands into the
        // freed space.
        if (merchantLogo != null) {
            MerchantLogo(merchantLogo, MerchantLogoSize.M)
        }
    }
}
