/*
 * Pairs a button label resource, which defaults to a shared promo string, with the callback to
 * invoke.
 */
package se.soltador.app.common.ui.composeui.promocarousel

import androidx.annotation.StringRes
import se.soltador.app.prod.R

data class PromotionalItemAction(
    @StringRes val text: Int = R.string.smt_promo_button,
    val action: () -> Unit,
)
