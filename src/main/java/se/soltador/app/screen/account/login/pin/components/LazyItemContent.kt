/*
 * Composes one of four kinds of list-item content from a single Function3 object: a PIN digit row,
 * a schedule slot card, a service row, or an employee description column. Each constructor stores
 * a fixed variant code plus three payload values in first, second and third, and invoke casts
 * those payloads back to their types according to variant. The caller must call invoke with a
 * Composer as the second argument and an Int as the third; the first argument is ignored. number
 * and flag are shared by all variants but mean different things in each branch: a row value, a
 * list position or a threshold check. Every branch returns Unit.
 */
package se.soltador.app.screen.account.login.pin.components

import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.OnPlacedModifierKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import outline.ComposeNodeHelper
import se.soltador.app.common.model.Service
import se.soltador.app.prod.R
import se.soltador.app.screen.place.details.ServiceItem
import se.soltador.app.screen.place.details.SlotCallback
import se.soltador.app.screen.place.details.model.DailyScheduleSlot
import se.soltador.app.screen.place.details.ui.SlotCard
import se.soltador.app.screen.place.employeedetails.DescriptionLayoutCallback
import se.soltador.app.screen.place.employeedetails.EmployeeUiState
import se.soltador.app.screen.place.employeedetails.ReadMoreAction
import se.soltador.design.theme.BokaTheme

/**
 * Shared content lambda for several list items; [variant] selects which content is composed.
 */
class LazyItemContent private constructor(
    val variant: Int,
    val number: Int,
    val flag: Boolean,
    val first: Any?,
    val second: Any?,
    val third: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Builds variant 1: the slot goes in first and the two callbacks in second and third, the
     * order the slot branch of invoke casts them back in.
     */
    constructor(
        number: Int,
        slot: DailyScheduleSlot,
        flag: Boolean,
        onSlotClick: Function1<*, *>,
        onSlotAction: Function1<*, *>,
    ) : this(1, number, flag, slot, onSlotClick, onSlotAction)

    /**
     * Builds variant 0: errorText (which may be null), the text field value and the focus State
     * are stored in first, second and third in that order.
     */
    constructor(
        errorText: String?,
        value: TextFieldValue,
        number: Int,
        flag: Boolean,
        focusState: State<*>,
    ) : this(0, number, flag, errorText, value, focusState)

    /**
     * Builds variant 2, placing the service and its two callbacks in the three payload slots in
     * the order the service branch reads them.
     */
    constructor(
        service: Service,
        onServiceClick: Function1<*, *>,
        onServiceAction: Function1<*, *>,
        flag: Boolean,
        number: Int,
    ) : this(2, number, flag, service, onServiceClick, onServiceAction)

    /**
     * Builds variant 3, the employee description column; here flag decides whether the description
     * is shown expanded.
     */
    constructor(
        layoutCallback: DescriptionLayoutCallback,
        state: EmployeeUiState,
        flag: Boolean,
        number: Int,
        onReadMore: ReadMoreAction,
    ) : this(3, number, flag, layoutCallback, state, onReadMore)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Any variant other than 0, 1 or 2 falls through to the description branch, so a bad code
        // fails at the casts there rather than being ignored.
        when (variant) {
            0 -> {
                val errorText = first as String?
                val value = second as TextFieldValue
                // A payload of the wrong type throws ClassCastException at these casts, because
                // the private constructor does not check types for the variant.
                val focusState = third as State<*>
                val composer = p2 as Composer
                val changed = p3 as Int
                // Example: changed = 17 gives 17 and 0x11 = 17, so the second argument is true;
                // changed = 16 gives exactly 16, so it is false. Both values go to composer.r, and
                // its result picks between drawing the content and calling composer.G().
                if (composer.r(changed and 1, (changed and 0x11) != 16)) {
                    // focusState.value must be a Boolean, or this cast throws.
                    val isFocused = focusState.value as Boolean
                    // Any non-null errorText, even an empty one, counts as an error for the digit
                    // row.
                    val hasError = errorText != null
                    PinDigitRow(value, number, isFocused, hasError, flag, composer, 0)
                } else {
                    composer.G()
                }
                return Unit
            }
            1 -> {
                val slot = first as DailyScheduleSlot
                val onSlotClick = second as Function1<*, *>
                val onSlotAction = third as Function1<*, *>
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.r(changed and 1, (changed and 0x11) != 16)) {
                    val companion = Modifier.s
                    val topPadding: Float
                    // The first item gets no top padding
                    if (number == 0) {
                        // Each branch passes its own constant to composer.O before composer.I, so
                        // the two padding paths use different keys.
                        composer.O(1737684065)
                        composer.I()
                        topPadding = 0f
                    } else {
                        composer.O(1737684897)
                        topPadding = BokaTheme.spacing(composer).small
                        composer.I()
                    }
                    val endPadding = BokaTheme.spacing(composer).medium
                    val bottomPadding = BokaTheme.spacing(composer).small
                    // Modifier.s and four theme spacing values go to PaddingKt.i: medium, then
                    // topPadding (0 only at number 0), then medium, then small.
                    val modifier = PaddingKt.i(companion, BokaTheme.spacing(composer).medium, topPadding, endPadding, bottomPadding)
                    val clickChanged = composer.N(onSlotClick) or composer.B(slot)
                    // The value from composer.z() is reused unless N or B reports a change for the
                    // callback or slot, or the value is the Composer.Companion.b marker. Otherwise
                    // a new SlotCallback is built and stored through composer.s.
                    var clickAction = composer.z()
                    if (clickChanged || clickAction === Composer.Companion.b) {
                        clickAction = SlotCallback(onSlotClick, slot, 0)
                        composer.s(clickAction)
                    }
                    val onClick = clickAction as Function0<*>
                    val actionChanged = composer.N(onSlotAction) or composer.B(slot)
                    var slotAction = composer.z()
                    if (actionChanged || slotAction === Composer.Companion.b) {
                        // The same caching is done for the second callback. The trailing 1 here,
                        // against 0 above, is what tells the two SlotCallback instances apart.
                        slotAction = SlotCallback(onSlotAction, slot, 1)
                        composer.s(slotAction)
                    }
                    val onAction = slotAction as Function0<*>
                    SlotCard(slot, flag, onClick, onAction, modifier, composer, 0)
                } else {
                    composer.G()
                }
                return Unit
            }
            2 -> {
                val service = first as Service
                val onServiceClick = second as Function1<*, *>
                val onServiceAction = third as Function1<*, *>
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.r(changed and 1, (changed and 0x11) != 16)) {
                    val companion = Modifier.s
                    val topPadding: Float
                    // The first item gets no top padding
                    if (number == 0) {
                        // This is the same top-padding rule as the slot branch: number 0 gets 0f
                        // and any other value gets small spacing, under its own pair of keys.
                        composer.O(-250863706)
                        composer.I()
                        topPadding = 0f
                    } else {
                        composer.O(-250862874)
                        topPadding = BokaTheme.spacing(composer).small
                        composer.I()
                    }
                    val endPadding = BokaTheme.spacing(composer).medium
                    val bottomPadding = BokaTheme.spacing(composer).small
                    val modifier = PaddingKt.i(companion, BokaTheme.spacing(composer).medium, topPadding, endPadding, bottomPadding)
                    // ServiceItem receives the raw callbacks, so no cached wrapper is built here,
                    // unlike the slot branch.
                    ServiceItem(service, onServiceClick, onServiceAction, flag, modifier, composer, 0)
                } else {
                    composer.G()
                }
                return Unit
            }
            else -> {
                val layoutCallback = first as DescriptionLayoutCallback
                val state = second as EmployeeUiState
                val onReadMore = third as ReadMoreAction
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.r(changed and 1, (changed and 0x11) != 16)) {
                    val spacedAligned = Arrangement.g(BokaTheme.spacing(composer).small)
                    val companion = Modifier.s
                    // The fraction 1.0f and the medium spacing go to SizeKt.d and PaddingKt.h; the
                    // remaining 0.0f and mask 2 are passed as they stand.
                    val paddedModifier = PaddingKt.h(SizeKt.d(companion, 1.0f), BokaTheme.spacing(composer).medium, 0.0f, 2)
                    val layoutChanged = composer.N(layoutCallback)
                    var placedCallback = composer.z()
                    // The DescriptionLayoutCallback wrapper is rebuilt only when N reports a
                    // change for layoutCallback or the cached value is the Composer.Companion.b
                    // marker, and is then stored with composer.s.
                    if (layoutChanged || placedCallback === Composer.Companion.b) {
                        placedCallback = DescriptionLayoutCallback(0, layoutCallback)
                        composer.s(placedCallback)
                    }
                    val placedModifier = OnPlacedModifierKt.a(paddedModifier, placedCallback as Function1<*, *>)
                    val measurePolicy = ColumnKt.a(spacedAligned, Alignment.Companion.n, composer, 0)
                    // This hash is recorded from composer.m() before the node is set up, so the
                    // check below can compare it with the value returned by composer.z().
                    val hashCode = composer.m().hashCode()
                    val localMap = composer.p()
                    val materializedModifier = ComposedModifierKt.c(composer, placedModifier)
                    val nodeFactory = ComposeUiNode.Companion.b
                    if (composer.j() == null) {
                        ComposablesKt.a()
                    }
                    composer.E()
                    if (composer.f()) {
                        composer.F(nodeFactory)
                    } else {
                        composer.q()
                    }
                    Updater.a(composer, measurePolicy, ComposeUiNode.Companion.f)
                    Updater.a(composer, localMap, ComposeUiNode.Companion.e)
                    val setCompositeKeyHash = ComposeUiNode.Companion.g
                    // setCompositeKeyHash runs only when composer.f() is true or the value from
                    // composer.z() differs from the hash recorded above.
                    if (composer.f() || composer.z() != hashCode) {
                        ComposeNodeHelper.setCompositeKeyHash(hashCode, composer, hashCode, setCompositeKeyHash)
                    }
                    Updater.a(composer, materializedModifier, ComposeUiNode.Companion.d)
                    // The about_employee string resource receives state.name as its single format
                    // argument.
                    val title = StringResources_androidKt.c(R.string.about_employee, arrayOf<Any?>(state.name), composer)
                    val titleStyle = BokaTheme.typography(composer).heading.sectionTitle
                    TextKt.b(title, null, BokaTheme.colors(composer).text.primary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65530)
                    val description = state.description
                    val descriptionColor = BokaTheme.colors(composer).text.secondary
                    val descriptionStyle = BokaTheme.typography(composer).body.regular
                    val overflow = TextOverflow.c
                    val expanded = flag
                    // Example: flag false with number 5 gives maxLines 3 and shows the link below;
                    // flag true gives Int.MAX_VALUE and no link. Flag false with number 3 also
                    // shows no link.
                    val maxLines = if (expanded) Int.MAX_VALUE else 3
                    TextKt.b(description, PaddingKt.j(companion, 0.0f, BokaTheme.spacing(composer).small, 0.0f, 0.0f, 13), descriptionColor, 0L, null, null, null, 0L, null, null, 0L, overflow, false, maxLines, 0, null, descriptionStyle, composer, 0, 48, 55288)
                    // "Read more" is only offered while collapsed and the description is longer than three lines
                    if (!expanded && number > 3) {
                        composer.O(-940807124)
                        val readMore = StringResources_androidKt.b(R.string.read_more, composer)
                        val linkStyle = BokaTheme.typography(composer).body.link
                        val linkColor = BokaTheme.colors(composer).text.link
                        val underline = TextDecoration.d
                        // onReadMore is passed as the click action of the link text through
                        // ClickableKt.c.
                        TextKt.b(readMore, ClickableKt.c(companion, false, null, null, onReadMore, 15), linkColor, 0L, null, null, null, 0L, underline, null, 0L, 0, false, 0, 0, null, linkStyle, composer, 100663296, 0, 65272)
                    } else {
                        // Both paths call composer.O with a distinct key before they meet at
                        // composer.I, which keeps the two cases balanced.
                        composer.O(-952223711)
                    }
                    composer.I()
                    // The large spacer comes after the link, so it appears even when no link is
                    // shown.
                    SpacerKt.a(composer, SizeKt.f(companion, BokaTheme.spacing(composer).large))
                    // composer.t() is reached only after all the children have been emitted, and
                    // matches the composer.E() call made before the node setup.
                    composer.t()
                } else {
                    composer.G()
                }
                return Unit
            }
        }
    }
}
