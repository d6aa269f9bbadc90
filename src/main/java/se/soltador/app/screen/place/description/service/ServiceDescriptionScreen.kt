/*
 * Lays out one service's details as a full-width padded column of texts, read straight from a
 * ServiceInfo with no state or callbacks.
 */
package se.soltador.app.screen.place.description.service

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import se.soltador.app.common.model.ServiceInfo
import se.soltador.app.prod.R
import se.soltador.design.theme.BokaTheme

/**
 * The service's name, price (the varying-price text when it has none; the accent colour when an
 * original price shows it is discounted), duration and description.
 */
@Composable
fun ServiceDescriptionScreen(serviceInfo: ServiceInfo) {
    // The texts get small spacing between them and medium padding around the whole column.
    Column(
        modifier = Modifier.fillMaxWidth().padding(BokaTheme.spacing.m),
        verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.s),
    ) {
        // The name is held to 90% of the column's width, so a long name wraps before the right
        // edge.
        Text(serviceInfo.name, Modifier.fillMaxWidth(0.9f), style = BokaTheme.typography.text.lBold)
        // The colour depends only on originalPrice, not on price: a null price with an
        // originalPrice shows the varying-price text in the accent colour.
        Text(
            serviceInfo.price ?: stringResource(R.string.checkout_varying_price),
            color = if (serviceInfo.originalPrice != null) BokaTheme.colors.text.accent else BokaTheme.colors.text.primary,
        )
        // A null duration still draws an empty Text that takes a spaced slot, unlike the
        // description, which is left out when null.
        Text(serviceInfo.duration.orEmpty())
        serviceInfo.description?.let { Text(it) }
    }
}
