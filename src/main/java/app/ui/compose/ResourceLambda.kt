/*
 * Renders one small Compose body per instance, chosen by variant when invoke runs with a Composer
 * as p1 and, in most branches, an Int of change bits as p2. Variants 0 and 4 show a plural string
 * whose quantity and format argument are both resId. Variant 9 shows resId as a capped count label
 * inside a box node, and variant 3 hands resId to SearchResultTextRow. Every other variant loads
 * resId as a painter and draws it through IconKt.a or ImageKt.a. Both fields are set once in a
 * constructor and only read in invoke, so one instance keeps rendering the same kind of content.
 */
package app.ui.compose

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import composition.CompositionHelpers
import se.soltador.app.feature.search.shared.ui.SearchResultTextRow
import se.soltador.app.prod.R
import se.soltador.design.mp.components.theme.BDTheme
import se.soltador.design.theme.BokaTheme

/**
 * Composable body selected by [variant]; [resId] is a drawable id or, for the
 * text variants, the number to show.
 */
class ResourceLambda : Function2<Any?, Any?, Any?> {
    /**
     * Selects the when branch in invoke; 0 to 12 each have a branch, and any other value,
     * including negatives, falls to the final padded image.
     */
    @JvmField
    val variant: Int

    /**
     * Read as a drawable id by the painter variants, as the plural quantity by 0 and 4, as the
     * count by 9 and as the first SearchResultTextRow argument by 3.
     */
    @JvmField
    val resId: Int

    /**
     * Always produces variant 3; the second Int is not stored.
     */
    constructor(resId: Int, ignored: Int) {
        variant = 3
        this.resId = resId
    }

    /**
     * The Byte is not stored; it only gives this constructor a signature distinct from the (Int,
     * Int) one, so a caller picks an explicit variant by passing it.
     */
    constructor(resId: Int, variant: Int, marker: Byte) {
        this.variant = variant
        this.resId = resId
    }

    /**
     * p1 must be a Composer and, in every branch except 3, p2 must be an Int; any other type
     * throws ClassCastException at the cast, and every branch returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                // The first argument is bit 0 of changed and the second is true unless the low two
                // bits equal 2: changed 0 gives true, 2 gives false, 6 gives (6 and 3) = 2 so
                // false, 3 gives true; the same test guards every branch but 3.
                if (composer.r(changed and 1, (changed and 3) != 2)) {
                    // resId serves as both the plural quantity and the single format argument, so
                    // the count used to pick the plural form and the count printed are always the
                    // same number.
                    val text = StringResources_androidKt.a(
                        R.plurals.checkout_bundle_usages_left,
                        resId, arrayOf<Any>(resId), composer
                    )
                    TextKt.b(
                        text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, TextOverflow.c, false, 1, 0,
                        null, null, composer, 0, 3120, 120830
                    )
                } else {
                    // Reached whenever r returns false; no text call is made in that pass.
                    composer.G()
                }
                return Unit
            }
            1 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.r(changed and 1, (changed and 3) != 2)) {
                    // resId must name a drawable here; unlike variants 5 to 8, which pass a null
                    // modifier, this icon gets SizeKt.n applied to Modifier with 24f.
                    val painter = PainterResources_androidKt.a(resId, 0, composer)
                    IconKt.a(painter, null, SizeKt.n(Modifier, 24f), 0L, composer, 384, 8)
                } else {
                    composer.G()
                }
                return Unit
            }
            2 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.r(changed and 1, (changed and 3) != 2)) {
                    // No modifier is passed; variants 10 and 11 repeat this call exactly.
                    ImageKt.a(
                        PainterResources_androidKt.a(resId, 0, composer), null, null, null, null, 0.0f, null,
                        composer, 48, 124
                    )
                } else {
                    composer.G()
                }
                return Unit
            }
            3 -> {
                val composer = p1 as Composer
                // p2 is not read and no r or G test is made in this branch; the value from
                // RecomposeScopeImplKt.a(1) is passed together with the composer.
                SearchResultTextRow(resId, RecomposeScopeImplKt.a(1), composer)
                return Unit
            }
            4 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.r(changed and 1, (changed and 3) != 2)) {
                    // Same plural lookup and text call as variant 0, so 0 and 4 render alike for
                    // the same resId.
                    val text = StringResources_androidKt.a(
                        R.plurals.checkout_bundle_usages_left,
                        resId, arrayOf<Any>(resId), composer
                    )
                    TextKt.b(
                        text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, TextOverflow.c, false, 1, 0,
                        null, null, composer, 0, 3120, 120830
                    )
                } else {
                    composer.G()
                }
                return Unit
            }
            5 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.r(changed and 1, (changed and 3) != 2)) {
                    // Variants 5, 6, 7 and 8 make this same call with a null modifier, so they
                    // render alike for the same resId.
                    IconKt.a(PainterResources_androidKt.a(resId, 0, composer), null, null, 0L, composer, 48, 12)
                } else {
                    composer.G()
                }
                return Unit
            }
            6 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.r(changed and 1, (changed and 3) != 2)) {
                    IconKt.a(PainterResources_androidKt.a(resId, 0, composer), null, null, 0L, composer, 48, 12)
                } else {
                    composer.G()
                }
                return Unit
            }
            7 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.r(changed and 1, (changed and 3) != 2)) {
                    IconKt.a(PainterResources_androidKt.a(resId, 0, composer), null, null, 0L, composer, 48, 12)
                } else {
                    composer.G()
                }
                return Unit
            }
            8 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.r(changed and 1, (changed and 3) != 2)) {
                    IconKt.a(PainterResources_androidKt.a(resId, 0, composer), null, null, 0L, composer, 48, 12)
                } else {
                    composer.G()
                }
                return Unit
            }
            9 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.r(changed and 1, (changed and 3) != 2)) {
                    val alignment = Alignment.Companion.f
                    val policy = BoxKt.d(alignment, false)
                    // The hash is read before the node is emitted and compared with composer.z()
                    // afterwards; setCompositeKeyHash runs only when composer.f() is true or the
                    // two values differ.
                    val hashCode = composer.m().hashCode()
                    val map = composer.p()
                    val modifier = ComposedModifierKt.c(composer, Modifier)
                    val factory = ComposeUiNode.Companion.b
                    // A null composer.j() ends this branch: ComposablesKt.a() is called and a
                    // NullPointerException is thrown, so nothing below runs.
                    if (composer.j() == null) {
                        ComposablesKt.a()
                        throw NullPointerException()
                    }
                    // Emit the box layout node and apply its policy, locals and modifier
                    composer.E()
                    if (composer.f()) {
                        composer.F(factory)
                    } else {
                        composer.q()
                    }
                    // Policy, local map and modifier are handed to Updater.a in this order, each
                    // paired with its own ComposeUiNode.Companion member.
                    Updater.a(composer, policy, ComposeUiNode.Companion.f)
                    Updater.a(composer, map, ComposeUiNode.Companion.e)
                    val setHash = ComposeUiNode.Companion.g
                    if (composer.f() || composer.z() != hashCode) {
                        CompositionHelpers.setCompositeKeyHash(hashCode, composer, hashCode, setHash)
                    }
                    Updater.a(composer, modifier, ComposeUiNode.Companion.d)
                    // Only 1 to 99 print as digits; 0, negatives and anything from 100 up show
                    // 99+. Example: 7 gives 7, 100 gives 99+, 0 gives 99+.
                    val label = if (1 <= resId && resId < 100) resId.toString() else "99+"
                    val style = BokaTheme.typography(composer).body.small
                    TextKt.b(
                        label, null, 0L, 0L, null, null, null, 0L, null, TextAlign(TextAlign.e), 0L, 0, false, 0, 0,
                        null, style, composer, 0, 0, 65022
                    )
                    // Called after the label text, so the text is emitted between E() and t().
                    composer.t()
                } else {
                    composer.G()
                }
                return Unit
            }
            10 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.r(changed and 1, (changed and 3) != 2)) {
                    ImageKt.a(
                        PainterResources_androidKt.a(resId, 0, composer), null, null, null, null, 0.0f, null,
                        composer, 48, 124
                    )
                } else {
                    composer.G()
                }
                return Unit
            }
            11 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.r(changed and 1, (changed and 3) != 2)) {
                    ImageKt.a(
                        PainterResources_androidKt.a(resId, 0, composer), null, null, null, null, 0.0f, null,
                        composer, 48, 124
                    )
                } else {
                    composer.G()
                }
                return Unit
            }
            12 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.r(changed and 1, (changed and 3) != 2)) {
                    // Padding of BDTheme.spacing medium is built first, then SizeKt.n with the
                    // theme icon size is applied on top of it.
                    val modifier = SizeKt.n(
                        PaddingKt.h(Modifier, BDTheme.spacing(composer).medium, 0.0f, 2),
                        BDTheme.sizes(composer).icon
                    )
                    ImageKt.a(
                        PainterResources_androidKt.a(resId, 0, composer), null, modifier, null, null, 0.0f, null,
                        composer, 48, 120
                    )
                } else {
                    composer.G()
                }
                return Unit
            }
            else -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.r(changed and 1, (changed and 3) != 2)) {
                    // Every variant above 12 or below 0 lands here: the same image as 12 but with
                    // only the padding and no icon size.
                    val modifier = PaddingKt.h(Modifier, BDTheme.spacing(composer).medium, 0.0f, 2)
                    ImageKt.a(
                        PainterResources_androidKt.a(resId, 0, composer), null, modifier, null, null, 0.0f, null,
                        composer, 48, 120
                    )
                } else {
                    composer.G()
                }
                return Unit
            }
        }
    }
}
