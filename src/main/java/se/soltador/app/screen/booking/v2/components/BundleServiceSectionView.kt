/*
 * Lays out one bundle service as a column: a row with the name, the price and an optional note,
 * then two captions filled from the occurrences and validity counts. Every value comes from the
 * caller, and no state is kept.
 */
package se.soltador.app.screen.booking.v2.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import se.soltador.app.prod.R
import se.soltador.design.theme.BDTheme

@Composable
fun BundleServiceSectionView(
    name: String,
    price: String,
    note: String?,
    occurrences: Int,
    validity: Int,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .padding(vertical = BDTheme.spacing.small),
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.small),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.k
        ) {
            Text(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = BDTheme.spacing.small),
                text = name,
                style = BDTheme.typography.body,
                color = BDTheme.colors.textDefault
            )
            Text(
                modifier = Modifier,
                text = price,
                style = BDTheme.typography.body,
                color = note?.let { BDTheme.colors.textHighlight } ?: Color.l,
                textAlign = TextAlign.h
            )
            // The note is drawn only when present and is wrapped in parentheses, so a note of 199
            // kr shows as (199 kr).
            note?.let {
                Text(
                    modifier = Modifier
                        .padding(start = BDTheme.spacing.xSmall),
                    text = "($note)",
                    style = BDTheme.typography.body,
                    color = BDTheme.colors.textDefault,
                    textDecoration = TextDecoration.e,
                    textAlign = TextAlign.h
                )
            }
        }
        Text(
            text = stringResource(id = R.string.bundles_occurences_label, occurrences),
            style = BDTheme.typography.caption,
            color = BDTheme.colors.textDefault
        )
        Text(
            text = pluralStringResource(
                id = R.plurals.bundles_validity_label,
                validity,
                validity
            ),
            style = BDTheme.typography.caption,
            color = BDTheme.colors.textDefault
        )
    }
}
