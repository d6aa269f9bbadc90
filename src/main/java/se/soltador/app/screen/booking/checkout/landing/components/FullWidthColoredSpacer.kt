/*
 * Draws a full-width band to separate sections, as tall as the theme's section spacing and filled
 * with the separator background colour. The caller's modifier comes first, and these settings are
 * added after it.
 */
package se.soltador.app.screen.booking.checkout.landing.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape

import se.soltador.design.theme.BokaTheme

@Composable
fun FullWidthColoredSpacer(modifier: Modifier = Modifier){
    Spacer(
        modifier = modifier
            .fillMaxWidth()
            .height(BokaTheme.spacing.sectionSpacing)
            .background(BokaTheme.colors.background.separator, RectangleShape)
    )
}
