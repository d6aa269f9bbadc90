/*
 * Stacks four labelled rows, each calling DurationAndPriceRow with a different mix of null and
 * non-null inputs, so every case can be compared in one preview. Each row pairs a Text naming the
 * case with the composable itself. Dividers separate the cases, and the column lays them out from
 * the top.
 */
package se.soltador.app.screen.place.placedetails.adapter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.tooling.preview.Preview
import se.soltador.design.components.BDHorizontalDivider

@Preview
@Composable
private fun DurationAndPriceRowPreview() {
    Column(
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = "Null inputs: ")
            // Case where duration, price and originalPrice are all null.
            DurationAndPriceRow(
                duration = null,
                price = null,
                originalPrice = null
            )
        }

        // Divider keeps neighbouring cases visually apart.
        BDHorizontalDivider()

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = "Only duration non null: ")
            // Only duration is set, and both prices stay null.
            DurationAndPriceRow(
                duration = "10 min",
                price = null,
                originalPrice = null
            )
        }

        BDHorizontalDivider()

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = "Only prices non null: ")
            // Duration is null and both prices are set, so price 100 kr sits against originalPrice
            // 120 kr.
            DurationAndPriceRow(
                duration = null,
                price = "100 kr",
                originalPrice = "120 kr"
            )
        }

        BDHorizontalDivider()

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = "Everything non null: ")
            // All three inputs are set, which combines the two previous cases.
            DurationAndPriceRow(
                duration = "10 min",
                price = "100 kr",
                originalPrice = "120 kr"
            )
        }
    }
}
