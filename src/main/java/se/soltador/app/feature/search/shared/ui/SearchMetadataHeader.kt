/*
 * Shows a one-line summary of a search: the service and location as link-styled text that reports
 * a tap, and the result count at the end of the row. A missing service or location falls back to a
 * default string. The count text is picked by plural rules from count, while formattedCount is
 * what gets shown.
 */
package se.soltador.app.feature.search.shared.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import se.soltador.app.prod.R
import se.soltador.design.theme.BokaTheme

@Composable
fun SearchMetadataHeader(
    serviceName: String?,
    location: String?,
    modifier: Modifier,
    count: Int,
    formattedCount: String,
    onSearchTermClick: () -> Unit
) {
    // The layout starts from the caller's modifier.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.medium),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives this side all the width left after the count text, which keeps its
        // natural width.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.Start
        ) {
            val linkStyle = SpanStyle(
                color = BokaTheme.colors.foreground.link,
                textDecoration = TextDecoration.Underline
            )

            val combinedText = buildAnnotatedString {
                // A null service becomes the all-services string; only the first character is
                // uppercased, so "hair cut" becomes "Hair cut".
                val capitalizedService = (serviceName ?: stringResource(R.string.all_services))
                    .replaceFirstChar { it.uppercase() }
                // The location is appended as given, with no case change.
                val capitalizedLocation =
                    location ?: stringResource(R.string.search_default_location)

                withStyle(linkStyle) {
                    append(capitalizedService)
                }
                // The separator has no link style, so it takes the Text's primary color.
                append(", ")
                withStyle(linkStyle) {
                    append(capitalizedLocation)
                }
            }

            // The whole summary is one click target with no ripple; clickable comes before the
            // padding, so the padded area also responds to taps.
            Text(
                text = combinedText,
                color = BokaTheme.colors.foreground.primary,
                style = BokaTheme.typography.body.regular,
                modifier = Modifier
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onSearchTermClick
                    )
                    .padding(horizontal = BokaTheme.spacing.m)
                    .padding(vertical = BokaTheme.spacing.s)
            )
        }
        // count chooses the plural form, while formattedCount is passed as the format argument;
        // for example, count 1200 is shown as "1 200".
        Text(
            text = pluralStringResource(
                R.plurals.smt_results_header_count,
                count,
                formattedCount
            ),
            color = BokaTheme.colors.foreground.primary,
            style = BokaTheme.typography.body.regular,
            modifier = Modifier.padding(end = BokaTheme.spacing.m)
        )
    }
}
