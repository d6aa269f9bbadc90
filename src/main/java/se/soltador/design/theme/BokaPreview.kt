package se.soltador.design.theme

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview

/**
 * A set of UI mode, device size, density and font scale configurations
 * for previews.
 *
 * This multipreview includes:
 *
 * - Phone, tablet and foldable in light and dark mode
 * - Font scaling in smallest and largest settings
 * - Right-to-left (RTL) layout direction
 */
@Preview("phone-light", group = "phone", device = Devices.PIXEL_9_PRO)
@Preview(
    "phone-dark",
    group = "phone",
    device = Devices.PIXEL_9_PRO,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Preview("tablet-light", group = "tablet", device = Devices.TABLET)
@Preview(
    "tablet-dark",
    group = "tablet",
    device = Devices.TABLET,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
/**
 * The foldable has no device constant, so a custom spec is used. Keep the light and dark entries
 * on the same spec.
 */
@Preview(
    name = "foldable-light",
    group = "foldable",
    device = "spec:width=673dp,height=841dp,dpi=420"
)
@Preview(
    name = "foldable-dark",
    group = "foldable",
    device = "spec:width=673dp,height=841dp,dpi=420",
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
/**
 * Scales 0.5 and 2 bracket the font range, to show clipping and overflow at both ends.
 */
@Preview(
    "font-smallest",
    group = "font",
    fontScale = 0.5f
)
@Preview(
    "font-largest",
    group = "font",
    fontScale = 2f
)
/**
 * An Arabic locale makes the layout run right-to-left.
 */
@Preview(
    "rtl",
    group = "rtl",
    locale = "ar"
)
/**
 * Only preview tooling reads these annotations, so they are not kept in compiled output.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(
    AnnotationTarget.FUNCTION,
)
annotation class BokaPreview
