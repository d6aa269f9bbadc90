/*
 * Describes one promotional carousel page by resource IDs. id, body and glowMessage are optional,
 * and glowMessage falls back to a shared subtitle string unless null is passed explicitly.
 */
package se.soltador.app.common.ui.composeui.promocarousel

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import se.soltador.app.prod.R

data class PromotionalItem(
    val id: Int? = null,
    @DrawableRes val icon: Int,
    @StringRes val title: Int,
    @StringRes val body: Int? = null,
    @DrawableRes val backgroundImage: Int,
    @StringRes val glowMessage: Int? = R.string.smt_promo_subtitle_3_glow,
)
