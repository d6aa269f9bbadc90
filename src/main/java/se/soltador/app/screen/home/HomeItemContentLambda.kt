/*
 * Provides composable content in two modes, keyed by mode, with target holding the data. Mode 0
 * draws a full-width row holding a text button that shows the show_all_categories string and calls
 * the HomeClickLambda from target. Any other mode shows company details for the
 * PartialPlaceDetails in target, as used inside the cards of HomeContentLambda2. Both modes first
 * ask composer.r whether to run. When it answers no, they call composer.G() and emit nothing.
 */
package se.soltador.app.screen.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.PersistentCompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.StringResources_androidKt
import composeutil.ComposeNodeUtil
import se.soltador.app.common.model.PartialPlaceDetails
import se.soltador.app.feature.search.shared.ui.company.CompanyDetailsKt
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.ButtonsKt
import se.soltador.design.model.RatingInfo
import se.soltador.design.theme.BokaTheme
import se.soltador.app.prod.R

class HomeItemContentLambda(val mode: Int, val target: Any) :
    Function3<Any, Composer, Int, Unit> {

    /**
     * receiver is never read. The bits of intValue decide only whether the body runs or is
     * skipped.
     */
    override fun invoke(receiver: Any, composer: Composer, intValue: Int) {
        when (mode) {
            0 -> {
                val onShowAllClick = target as HomeClickLambda
                // composer.r receives bit 1 of intValue and whether the bits masked by 0x11 differ
                // from 16; a false result takes the composer.G() branch.
                if (composer.r(intValue and 1, (intValue and 0x11) != 16)) {
                    val modifier = SizeKt.d(Modifier.Companion, 1.0f)
                    val modifier1 = PaddingKt.h(modifier, 0.0f, BokaTheme.getSpacing(composer).large, 1)
                    val policy: RowMeasurePolicy = RowKt.a(Arrangement.f, Alignment.Companion.k, composer, 6)
                    val hashCode = composer.m().hashCode()
                    val map: PersistentCompositionLocalMap = composer.p()
                    val modifier2 = ComposedModifierKt.c(composer, modifier1)
                    val factory: Function0<ComposeUiNode> = ComposeUiNode.Companion.b
                    // When composer.j() returns null, ComposablesKt.a() runs and a
                    // NullPointerException ends this pass before the row is opened.
                    if (composer.j() == null) {
                        ComposablesKt.a()
                        throw NullPointerException()
                    }
                    // The row node opened here must be closed by composer.t() after the button, or
                    // the node structure would be unbalanced.
                    composer.E()
                    if (composer.f()) {
                        composer.F(factory)
                    } else {
                        composer.q()
                    }
                    Updater.a(composer, policy, ComposeUiNode.Companion.f)
                    Updater.a(composer, map, ComposeUiNode.Companion.e)
                    val setHash: Function2<ComposeUiNode, Int, Unit> = ComposeUiNode.Companion.g
                    if (composer.f() || composer.z() != hashCode) {
                        ComposeNodeUtil.setCompositeKeyHash(hashCode, composer, hashCode, setHash)
                    }
                    Updater.a(composer, modifier2, ComposeUiNode.Companion.d)
                    // onShowAllClick is passed as the button's action, so a tap calls the
                    // HomeClickLambda held in target.
                    ButtonsKt.textButton(
                        StringResources_androidKt.b(R.string.show_all_categories, composer),
                        ButtonSize.MEDIUM, onShowAllClick, null, false, false, 0L, false, null, composer, 48,
                        1016
                    )
                    composer.t()
                } else {
                    composer.G()
                }
            }

            else -> {
                // target must be a PartialPlaceDetails; anything else fails this cast.
                val placeDetails = target as PartialPlaceDetails
                if (composer.r(intValue and 1, (intValue and 0x11) != 16)) {
                    // Every shown field comes straight from placeDetails, and the modifier fills
                    // the full width.
                    CompanyDetailsKt.companyDetails(
                        placeDetails.name, placeDetails.address,
                        placeDetails.imageUrl, placeDetails.ratingInfo, SizeKt.d(Modifier.Companion, 1f), null,
                        false, composer, (RatingInfo.stability shl 9) or 0x36000, 64
                    )
                } else {
                    composer.G()
                }
            }
        }

    }
}
