/*
 * Provides one two-argument function whose behaviour is fixed at construction by the integer kind,
 * with invoke switching on that value and casting p1 and p2 to whatever the chosen branch expects.
 * Most branches take p1 as a Composer and p2 as an Int of change bits, and emit a small piece of
 * UI such as an icon, text, button, divider or a column of cards. The other branches build
 * two-element lists from list, grid or text-field state, merge and describe coroutine context
 * elements in fold steps, compare or count values, or look up a serializer for a class and its
 * type arguments. No state beyond kind is kept, so an instance can be invoked any number of times,
 * but passing arguments of the wrong type for its kind fails at the first cast with
 * ClassCastException.
 */
package app.dispatch

import androidx.compose.foundation.draganddrop.DragAndDropSourceNode
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.material3.DividerKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.SaversKt
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.navigation.NavHostController
import callbacks.ActionDispatcher
import composeutils.ComposeHelpers
import java.time.OffsetDateTime
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KClass
import kotlinx.coroutines.CopyableThreadContextElement
import kotlinx.serialization.SerializersKt
import kotlinx.serialization.modules.SerializersModuleKt
import se.soltador.app.retrofit.api.bundles.BundleState
import se.soltador.app.screen.account.myaccount.bundles.components.PunchCard
import se.soltador.app.utils.FormatUtils
import se.soltador.design.components.`ComposableSingletons$EmptyStateKt`
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.OutlinedButton
import se.soltador.design.components.skeleton.Skeleton
import se.soltador.design.icons.Icons
import se.soltador.design.theme.BokaTheme
import se.soltador.design.theme.colors.ColorPrimitives

/**
 * Each instance is a single invokable value whose branch never changes after construction; the two
 * parameters and the result are untyped, and each branch decides how to read them.
 */
class LambdaDispatcher : Function2<Any?, Any?, Any?> {

    /**
     * Selects the branch of invoke; values 0 to 28 have their own branch, and any other value,
     * including negatives, goes to the serializer branch.
     */
    @JvmField
    val kind: Int

    /**
     * Only kind is assigned, so the branch is chosen entirely by the caller's second argument.
     */
    constructor(marker: Byte, kind: Int) {
        this.kind = kind
    }

    // The argument is ignored; this constructor always selects the skeleton branch.
    constructor(ignored: Int) {
        this.kind = 17
    }

    constructor(node: DragAndDropSourceNode) {
        this.kind = 2
    }

    /**
     * Returns Unit for every UI branch, so callers that need a value must use the non-UI kinds.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            // The second argument is false only when the low two bits of changed are binary 10:
            // changed = 6 gives 6 and 3 = 2, so false, while changed = 7 gives 3, so true. The
            // first argument passes just the lowest bit, and whenever r returns false the else
            // branch calls G instead of emitting the icon.
            if (composer.r(changed and 1, changed and 3 != 2)) {
                IconKt.a(PainterResources_androidKt.a(Icons.Ui.defaultIcon, 6, composer), null, null, 0L, composer, 48, 12)
            } else composer.G()
            Unit
        }
        1 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            if (composer.r(changed and 1, changed and 3 != 2)) {
                val size = ButtonSize.LARGE
                // The value read back is compared by identity with Composer.Empty, so a new
                // ActionDispatcher(1) is built only while that sentinel is returned, and any
                // earlier value is cast and reused.
                var onClick = composer.z()
                if (onClick === Composer.Empty) {
                    onClick = ActionDispatcher(1)
                    composer.s(onClick)
                }
                // The click handler cast here must be a Function0<Unit>; anything else stored at
                // this slot would make the cast throw.
                OutlinedButton(
                    "Hitta en favorit", size, onClick as Function0<Unit>, null, false, false,
                    `ComposableSingletons$EmptyStateKt`.iconLambda, null, composer, 1573302, 184
                )
            } else composer.G()
            Unit
        }
        2 -> throw NullPointerException()
        3 -> {
            // p1 is not read here, and the result lists h() first and then i(), so any code
            // reading the list back must use the same order.
            val state = p2 as LazyListState
            listOf(state.h(), state.i())
        }
        // The arguments are not read, so every item gets a span of one regardless of input.
        4 -> GridItemSpan(1)
        5 -> {
            // Same two-value shape as kind 3, with g() first and h() second, taken from grid state
            // instead of list state.
            val state = p2 as LazyGridState
            listOf(state.g(), state.h())
        }
        6 -> {
            // Reads both values from the c field of the staggered grid state, b before d.
            val position = (p2 as LazyStaggeredGridState).c
            listOf(position.b, position.d)
        }
        7 -> {
            val scope = p1 as SaverScope
            val value = p2 as TextFieldValue
            // Produces a two-entry list in a fixed order: value.a saved with SaversKt.a, then
            // value.b wrapped in a TextRange and saved with SaversKt.p, each through the same
            // scope.
            arrayListOf(
                SaversKt.a(value.a, SaversKt.a, scope),
                SaversKt.a(TextRange(value.b), SaversKt.p, scope)
            )
        }
        // Ignores p1 and returns whatever g() yields on the controller.
        8 -> (p2 as NavHostController).g()
        9 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            if (composer.r(changed and 1, changed and 3 != 2)) {
                IconKt.a(PainterResources_androidKt.a(Icons.Ui.defaultIcon, 6, composer), null, null, 0L, composer, 48, 12)
            } else composer.G()
            Unit
        }
        10 -> {
            // The same change-bit test as kind 0, but the passing path emits nothing, so only the
            // failing path has an effect, a call to G.
            val composer = p1 as Composer
            val changed = p2 as Int
            if (!composer.r(changed and 1, changed and 3 != 2)) {
                composer.G()
            }
            Unit
        }
        11 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            if (composer.r(changed and 1, changed and 3 != 2)) {
                // The column spacing comes from the theme's large spacing, so changing that theme
                // value moves all four cards apart by the same amount.
                val arrangement = Arrangement.g(BokaTheme.spacing(composer).large)
                val policy = ColumnKt.a(arrangement, Alignment.Companion.n, composer, 0)
                // The hash is computed before the node is created, because the later check
                // compares it with the value read back from z().
                val hashCode = composer.m().hashCode()
                val map = composer.p()
                val modifier = ComposedModifierKt.c(composer, Modifier)
                val constructor = ComposeUiNode.Companion.b
                if (composer.j() == null) {
                    ComposablesKt.a()
                    throw NullPointerException()
                }
                composer.E()
                // Chooses between F with the node constructor and q depending on f(), and the
                // three Updater.a calls after it must keep their order: measure policy, the map
                // from p(), then the modifier.
                if (composer.f()) {
                    composer.F(constructor)
                } else {
                    composer.q()
                }
                Updater.a(composer, policy, ComposeUiNode.Companion.f)
                Updater.a(composer, map, ComposeUiNode.Companion.e)
                val setHash = ComposeUiNode.Companion.g
                // Stores the key hash on a new node or when it changed.
                if (composer.f() || composer.z() != hashCode) {
                    ComposeHelpers.setCompositeKeyHash(hashCode, composer, hashCode, setHash)
                }
                Updater.a(composer, modifier, ComposeUiNode.Companion.d)

                // Four cards follow in a fixed order, VALID, USED, EXPIRED and then a null state,
                // each built the same way.
                val validState = BundleState.VALID
                // Each card formats the current time separately, so the four dates come from four
                // separate calls to now().
                val validDate = FormatUtils.formatDate(OffsetDateTime.now())
                val validModifier = PaddingKt.h(Modifier, BokaTheme.spacing(composer).large, 0.0F, 2)
                val validSpace = BokaTheme.spacing(composer).medium
                // The same spacing value is given for all four sides; with a medium spacing of 12,
                // every side would be 12.
                val validPadding = PaddingValuesImpl(validSpace, validSpace, validSpace, validSpace)
                // Each card reads its own remembered slot, so the four handlers from a_2 with
                // arguments 21 to 24 are kept apart and never share one instance.
                var validClick = composer.z()
                if (validClick === Composer.Empty) {
                    validClick = com.fasterxml.jackson.module.kotlin.a_2(21)
                    composer.s(validClick)
                }
                PunchCard(
                    null, validState, "Name of the Place", "Name of the bundle", "60 - 70 min", "2600",
                    "3080 kr", 2, 5, validDate, validPadding, validModifier, validClick as Function0<Unit>, null,
                    composer, 115043766, 3456, 0
                )

                val usedState = BundleState.USED
                val usedDate = FormatUtils.formatDate(OffsetDateTime.now())
                val usedModifier = PaddingKt.h(Modifier, BokaTheme.spacing(composer).large, 0.0F, 2)
                val usedSpace = BokaTheme.spacing(composer).medium
                val usedPadding = PaddingValuesImpl(usedSpace, usedSpace, usedSpace, usedSpace)
                var usedClick = composer.z()
                if (usedClick === Composer.Empty) {
                    usedClick = com.fasterxml.jackson.module.kotlin.a_2(22)
                    composer.s(usedClick)
                }
                PunchCard(
                    null, usedState, "Name of the Place", "Name of the bundle", "60 - 70 min", "2600",
                    "3080 kr", 2, 5, usedDate, usedPadding, usedModifier, usedClick as Function0<Unit>, null,
                    composer, 115043766, 3456, 0
                )

                val expiredState = BundleState.EXPIRED
                val expiredDate = FormatUtils.formatDate(OffsetDateTime.now())
                val expiredModifier = PaddingKt.h(Modifier, BokaTheme.spacing(composer).large, 0.0F, 2)
                val expiredSpace = BokaTheme.spacing(composer).medium
                val expiredPadding = PaddingValuesImpl(expiredSpace, expiredSpace, expiredSpace, expiredSpace)
                var expiredClick = composer.z()
                if (expiredClick === Composer.Empty) {
                    expiredClick = com.fasterxml.jackson.module.kotlin.a_2(23)
                    composer.s(expiredClick)
                }
                PunchCard(
                    null, expiredState, "Name of the Place", "Name of the bundle", "60 - 70 min", "2600",
                    "3080 kr", 2, 5, expiredDate, expiredPadding, expiredModifier, expiredClick as Function0<Unit>,
                    null, composer, 115043766, 3456, 0
                )

                // The last card passes null for both the state and the price text, where the other
                // three pass "3080 kr".
                val noStateDate = FormatUtils.formatDate(OffsetDateTime.now())
                val noStateModifier = PaddingKt.h(Modifier, BokaTheme.spacing(composer).large, 0.0F, 2)
                val noStateSpace = BokaTheme.spacing(composer).medium
                val noStatePadding = PaddingValuesImpl(noStateSpace, noStateSpace, noStateSpace, noStateSpace)
                var noStateClick = composer.z()
                if (noStateClick === Composer.Empty) {
                    noStateClick = com.fasterxml.jackson.module.kotlin.a_2(24)
                    composer.s(noStateClick)
                }
                // Except for the state, the price, the handler and the recomputed date, padding
                // and modifier values, every argument matches the first card, including the counts
                // 2 and 5 and the flag values 115043766, 3456 and 0.
                PunchCard(
                    null, null, "Name of the Place", "Name of the bundle", "60 - 70 min", "2600",
                    null, 2, 5, noStateDate, noStatePadding, noStateModifier, noStateClick as Function0<Unit>, null,
                    composer, 115043766, 3456, 0
                )
                composer.t()
            } else composer.G()
            Unit
        }
        12 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            if (composer.r(changed and 1, changed and 3 != 2)) {
                IconKt.a(PainterResources_androidKt.a(Icons.Ui.defaultIcon, 0, composer), null, null, 0L, composer, 48, 12)
            } else composer.G()
            Unit
        }
        13 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            if (composer.r(changed and 1, changed and 3 != 2)) {
                IconKt.a(PainterResources_androidKt.a(Icons.Ui.defaultIcon, 0, composer), null, null, 0L, composer, 48, 12)
            } else composer.G()
            Unit
        }
        14 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            if (composer.r(changed and 1, changed and 3 != 2)) {
                val painter = PainterResources_androidKt.a(Icons.Arrows.forward, 0, composer)
                IconKt.a(painter, null, null, BokaTheme.colors(composer).content.primary, composer, 48, 4)
            } else composer.G()
            Unit
        }
        15 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            if (composer.r(changed and 1, changed and 3 != 2)) {
                // Same column setup as kind 11 but with small spacing, holding a title and body
                // read from string resources.
                val arrangement = Arrangement.g(BokaTheme.spacing(composer).small)
                val policy = ColumnKt.a(arrangement, Alignment.Companion.n, composer, 0)
                val hashCode = composer.m().hashCode()
                val map = composer.p()
                val modifier = ComposedModifierKt.c(composer, Modifier)
                val constructor = ComposeUiNode.Companion.b
                if (composer.j() == null) {
                    ComposablesKt.a()
                    throw NullPointerException()
                }
                composer.E()
                if (composer.f()) {
                    composer.F(constructor)
                } else {
                    composer.q()
                }
                Updater.a(composer, policy, ComposeUiNode.Companion.f)
                Updater.a(composer, map, ComposeUiNode.Companion.e)
                val setHash = ComposeUiNode.Companion.g
                if (composer.f() || composer.z() != hashCode) {
                    ComposeHelpers.setCompositeKeyHash(hashCode, composer, hashCode, setHash)
                }
                Updater.a(composer, modifier, ComposeUiNode.Companion.d)
                // Both texts use the theme's text colour, the title style for the first and the
                // body style for the second, and are emitted in that order.
                val title = StringResources_androidKt.b(se.soltador.app.prod.R.string.bundle_news_dialog_title, composer)
                val titleStyle = BokaTheme.typography(composer).styles.title
                TextKt.b(
                    title, null, BokaTheme.colors(composer).content.text, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, titleStyle, composer, 0, 0, 65530
                )
                val body = StringResources_androidKt.b(se.soltador.app.prod.R.string.bundle_news_dialog_body, composer)
                val bodyStyle = BokaTheme.typography(composer).styles.body
                TextKt.b(
                    body, null, BokaTheme.colors(composer).content.text, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, bodyStyle, composer, 0, 0, 65530
                )
                composer.t()
            } else composer.G()
            Unit
        }
        16 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            if (composer.r(changed and 1, changed and 3 != 2)) {
                // Same column setup as kind 15, but the three tooltip texts pass 0L for colour
                // instead of a theme colour and all use the body style.
                val arrangement = Arrangement.g(BokaTheme.spacing(composer).small)
                val policy = ColumnKt.a(arrangement, Alignment.Companion.n, composer, 0)
                val hashCode = composer.m().hashCode()
                val map = composer.p()
                val modifier = ComposedModifierKt.c(composer, Modifier)
                val constructor = ComposeUiNode.Companion.b
                if (composer.j() == null) {
                    ComposablesKt.a()
                    throw NullPointerException()
                }
                composer.E()
                if (composer.f()) {
                    composer.F(constructor)
                } else {
                    composer.q()
                }
                Updater.a(composer, policy, ComposeUiNode.Companion.f)
                Updater.a(composer, map, ComposeUiNode.Companion.e)
                val setHash = ComposeUiNode.Companion.g
                if (composer.f() || composer.z() != hashCode) {
                    ComposeHelpers.setCompositeKeyHash(hashCode, composer, hashCode, setHash)
                }
                Updater.a(composer, modifier, ComposeUiNode.Companion.d)
                TextKt.b(
                    StringResources_androidKt.b(se.soltador.app.prod.R.string.checkout_tooltip_description_1, composer),
                    null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    BokaTheme.typography(composer).styles.body, composer, 0, 0, 65534
                )
                TextKt.b(
                    StringResources_androidKt.b(se.soltador.app.prod.R.string.checkout_tooltip_description_2, composer),
                    null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    BokaTheme.typography(composer).styles.body, composer, 0, 0, 65534
                )
                TextKt.b(
                    StringResources_androidKt.b(se.soltador.app.prod.R.string.checkout_tooltip_description_3, composer),
                    null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    BokaTheme.typography(composer).styles.body, composer, 0, 0, 65534
                )
                composer.t()
            } else composer.G()
            Unit
        }
        17 -> {
            val composer = p1 as Composer
            // The only UI branch that ignores the change bits: it never reads p2 and always emits
            // the skeleton.
            Skeleton(RecomposeScopeImplKt.a(1), composer)
            Unit
        }
        18 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            if (composer.r(changed and 1, changed and 3 != 2)) {
                // Text from a single string resource, passing null where the other text branches
                // pass a theme style.
                TextKt.b(
                    StringResources_androidKt.b(se.soltador.app.prod.R.string.generic_without_charge, composer),
                    null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, composer, 0, 0, 131070
                )
            } else composer.G()
            Unit
        }
        19 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            if (composer.r(changed and 1, changed and 3 != 2)) {
                val label = StringResources_androidKt.b(se.soltador.app.prod.R.string.booking_details_bundle, composer)
                // The label passes TextOverflow.c along with 1 among its arguments, unlike the
                // other text branches, which pass 0 at that position.
                TextKt.b(
                    label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, TextOverflow.c, false, 1, 0,
                    null, null, composer, 0, 3120, 120830
                )
            } else composer.G()
            Unit
        }
        20 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            if (composer.r(changed and 1, changed and 3 != 2)) {
                // Unlike the other icon branches, this one passes a content description read from
                // a string resource, so the info icon is described for accessibility.
                val painter = PainterResources_androidKt.a(Icons.Shapes.info, 0, composer)
                val description = StringResources_androidKt.b(se.soltador.app.prod.R.string.a11y_info_button_section, composer)
                IconKt.a(painter, description, null, BokaTheme.colors(composer).content.icon, composer, 0, 4)
            } else composer.G()
            Unit
        }
        21 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            if (!composer.r(changed and 1, changed and 3 != 2)) {
                composer.G()
            }
            Unit
        }
        22 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            if (composer.r(changed and 1, changed and 3 != 2)) {
                // Colour comes from the fixed ColorPrimitives.divider value rather than from the
                // theme.
                DividerKt.a(null, 0.0F, ColorPrimitives.divider, composer, 384, 3)
            } else composer.G()
            Unit
        }

        23 -> {
            // A fold step that builds a comma-separated description of context elements.
            val acc = p1 as String
            val element = p2 as CoroutineContext.Element
            // The empty accumulator is tested so the first element gets no leading separator:
            // folding A then B from "" gives "A" and then "A, B".
            val mapped = if (acc.length == 0) element.toString() else acc + ", " + element
            mapped
        }
        24 -> {
            val context = p1 as CoroutineContext
            val element = p2 as CoroutineContext.Element
            // A fold step for combining contexts: any element with the same key is removed first,
            // so the incoming element replaces it instead of appearing twice.
            val left = context.minusKey(element.key)
            // Keeps the interceptor outermost so it is found quickly.
            val combined = if (left === EmptyCoroutineContext) element else {
                // When no interceptor remains, the element is placed on the left and the remaining
                // context on the right.
                val interceptor = left[ContinuationInterceptor]
                if (interceptor == null) CombinedContext(element, left)
                else {
                    // The interceptor is taken out and put back at the outer level: with left =
                    // [Job, Dispatcher] and element Name, l is Job and the result nests Dispatcher
                    // around Name and Job.
                    val l = left.minusKey(ContinuationInterceptor)
                    // If only the interceptor was left, the result pairs it directly with the
                    // element and skips the empty context.
                    if (l === EmptyCoroutineContext) CombinedContext(interceptor, element)
                    else CombinedContext(interceptor, CombinedContext(element, l))
                }
            }
            combined
        }
        25 -> {
            // A fold step that only turns the flag on: starting from false, it stays true once any
            // CopyableThreadContextElement is seen.
            val hasThreadLocal = p1 as Boolean
            val element = p2 as CoroutineContext.Element
            hasThreadLocal || element is CopyableThreadContextElement<*>
        }
        26 -> {
            val result = p1 as CoroutineContext
            val element = p2 as CoroutineContext.Element
            // Copyable elements are replaced by the result of copyForChild(), while all other
            // elements are added as they are.
            val combined = if (element is CopyableThreadContextElement<*>) {
                val fork = element.copyForChild()
                result.plus(fork)
            } else {
                result.plus(element)
            }
            combined
        }
        // Compares with ==, so the result follows equals and holds for two nulls.
        27 -> p1 == p2
        // Adds one to an Int accumulator, for example 3 becomes 4; a non-Int p1 fails at the cast.
        28 -> (p1 as Int) + 1
        else -> {
            // Reached for every kind not listed above, which expects a class and a list of its
            // type arguments.
            val kc = p1 as KClass<*>
            val args = p2 as List<*>
            // Looks up serializers for the type arguments using SerializersModuleKt.a and the flag
            // true; if that returns null, the !! below throws NullPointerException.
            val ser = SerializersKt.d(SerializersModuleKt.a, args, true)
            // Combines the class, the argument serializers and the value from
            // kotlinx.serialization.b(0, args) into the result returned to the caller.
            SerializersKt.a(kc, ser!!, kotlinx.serialization.b(0, args))
        }
    }
}
