/*
 * Renders ProductInfoView variants from shared mock data, separated by dividers, in a Column that
 * adds no padding of its own.
 */
package se.soltador.app.screen.booking.v2.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.soltador.app.common.ui.composeui.ComposeMockData
import se.soltador.design.components.BDHorizontalDivider

/**
 * Three ProductInfoView variants: title and body, then title, subtitle and body, then title and
 * subtitle without a body. onClick is null in all three.
 */
@Composable
internal fun ProductInfoViewContent() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top
    ) {
        // let binds the mock object once, so the first two views read the same title, subtitle and
        // body.
        ComposeMockData.productInfoData.let { mockData ->
            ProductInfoView(
                title = mockData.title,
                body = mockData.body,
                onClick = null
            )

            // Dividers sit only between views, with none after the last.
            BDHorizontalDivider()

            ProductInfoView(
                title = mockData.title,
                subtitle = mockData.subtitle,
                body = mockData.body,
                onClick = null
            )

            BDHorizontalDivider()

            // This view uses literal strings instead of mockData, so changes to productInfoData do
            // not reach it.
            ProductInfoView(
                title = "Acme Presentkort",
                subtitle = "Acmes presentkort är giltigt ett år hos 9541 " +
                    "specialister inom skönhet och hälsa i hela landet.",
                onClick = null
            )
        }
    }
}
