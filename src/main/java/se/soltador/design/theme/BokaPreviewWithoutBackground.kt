/*
 * Defines a multipreview annotation that renders a function on the Pixel 9 Pro phone in light and
 * dark mode. Neither preview sets showBackground, so both render without a background.
 */
package se.soltador.design.theme

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview

/**
 * Phone previews in light and dark mode without a background.
 */
@Preview(
    name = "WithoutBackground - light",
    group = "WithOrWithoutBackground",
    device = Devices.PIXEL_9_PRO
)
/**
 * This preview shares the light preview's group, so both show side by side in one group.
 */
@Preview(
    name = "WithoutBackground - dark",
    group = "WithOrWithoutBackground",
    device = Devices.PIXEL_9_PRO,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
/**
 * SOURCE retention keeps the annotation out of compiled classes, since only preview tooling reads
 * it.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(
    AnnotationTarget.FUNCTION,
)
/**
 * Only functions can carry this annotation.
 */
annotation class BokaPreviewWithoutBackground
