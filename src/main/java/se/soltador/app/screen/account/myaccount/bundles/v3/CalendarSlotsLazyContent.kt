/*
 * Renders one lazy-list item for the account bundles screen, in one of four layouts: a booking
 * row, a row of calendar time slots, a place card or a bundle card. Each public constructor fixes
 * the kind tag and the meaning of data and extra. invoke later casts data and extra back according
 * to that tag, so the two must stay in step. The index field positions the item within its list.
 * It decides padding, which divider is drawn and which row of slots is read. onClick is wrapped in
 * a per-item action that is kept in the composer and rebuilt only when its inputs change.
 */
package se.soltador.app.screen.account.myaccount.bundles.v3

import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.PainterResources_androidKt
import composeutil.ComposeNodeHelper
import se.soltador.app.common.model.Bundle
import se.soltador.app.common.model.PartialPlaceDetails
import se.soltador.app.common.model.PlacePackageType
import se.soltador.app.feature.search.shared.ui.PlaceCardKt
import se.soltador.app.screen.account.myaccount.bundles.BundleIdCallback
import se.soltador.app.screen.account.myaccount.bundles.BundlesBooking
import se.soltador.app.screen.booking.checkout.landing.components.FullWidthColoredSpacerKt
import se.soltador.app.screen.booking.timepicker.PickTimeClickAction
import se.soltador.app.screen.booking.timepicker.model.AvailableCalendarSlot
import se.soltador.app.screen.booking.timepicker.model.CalendarTimeSlot
import se.soltador.app.screen.place.details.PlaceDetailsMapper
import se.soltador.app.screen.place.details.PlaceMapAction
import se.soltador.app.screen.place.details.ui.BundleCardKt
import se.soltador.design.icons.Icons
import se.soltador.design.model.RatingInfo
import se.soltador.design.mp.components.BDHorizontalDividerKt
import se.soltador.design.mp.components.calendar.CalendarTimeSlotKt
import se.soltador.design.mp.components.theme.BDTheme
import se.soltador.design.theme.BokaTheme
import se.soltador.design.theme.colors.ColorPrimitives
import se.soltador.design.util.Modifier_clickable_extKt

/**
 * A single class serves all four item kinds through the Function3 signature that lazy item content
 * takes. The private constructor holds the untyped payload. kind selects the branch in invoke.
 * data and extra are cast there to the types the matching public constructor accepted. A wrong
 * pairing fails with a ClassCastException at composition time, not at construction.
 */
class CalendarSlotsLazyContent private constructor(
    val kind: Int,
    val data: Any,
    val index: Int,
    val onClick: (Any?) -> Unit,
    val extra: Any
) : Function3<LazyItemScope, Composer, Int, Unit> {
    /**
     * Kind 0, booking row: data is the whole booking list, used only to find the last index, and
     * extra is the booking shown at index.
     */
    constructor(index: Int, data: List<*>, onClick: (Any?) -> Unit, extra: BundlesBooking) : this(0, data, index, onClick, extra)
    /**
     * Kind 1, slot row: data gives the number of cells per row through its size, and extra holds
     * one list of slots per row, picked by index.
     */
    constructor(data: List<*>, extra: List<*>, index: Int, onClick: (Any?) -> Unit) : this(1, data, index, onClick, extra)
    /**
     * Kind 3, bundle card: extra is the bundle's second callback and is passed to bundleCard
     * alongside onClick. The constructors' parameter orders all differ, so overload resolution
     * picks the kind from the argument types alone.
     */
    constructor(data: Bundle, onClick: (Any?) -> Unit, extra: (Any?) -> Unit, index: Int) : this(3, data, index, onClick, extra)
    /**
     * Kind 2, place card: extra carries the place, and data is the list it sits in, used for first
     * and last checks.
     */
    constructor(extra: PartialPlaceDetails, index: Int, data: List<*>, onClick: (Any?) -> Unit) : this(2, data, index, onClick, extra)

    /**
     * Dispatches on kind. Each branch does its work only when composer.r returns true for bit 0 of
     * changed and for whether bits 0 and 4 differ from 16. Otherwise composer.G() is the only call
     * that branch makes.
     */
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // Booking row: place name and start time with a trailing arrow, followed by a divider
                val list = data as List<*>
                val booking = extra as BundlesBooking
                // Builds three nested layout nodes: an outer column, a clickable row, and a text
                // column inside the row. Each opening runs the same sequence, then sets the
                // measure policy, the locals, the key hash and the modifier.
                if (composer.r(changed and 1, (changed and 0x11) != 16)) {
                    val modifier = Modifier.s
                    val verticalArrangement = Arrangement.d
                    val horizontalAlignment = Alignment.Companion.n
                    val columnPolicy = ColumnKt.a(verticalArrangement, horizontalAlignment, composer, 0)
                    val columnKeyHash = composer.m().hashCode()
                    val columnLocals = composer.p()
                    val columnModifier = ComposedModifierKt.c(composer, modifier)
                    val nodeFactory = ComposeUiNode.Companion.b
                    // If composer.j() returns null, ComposablesKt.a() is called and a
                    // NullPointerException is thrown, so nothing further is emitted for this item.
                    if (composer.j() == null) {
                        ComposablesKt.a()
                        throw NullPointerException()
                    }
                    composer.E()
                    if (composer.f()) {
                        composer.F(nodeFactory)
                    } else {
                        composer.q()
                    }
                    val setMeasurePolicy = ComposeUiNode.Companion.f
                    Updater.a(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.Companion.e
                    Updater.a(composer, columnLocals, setLocals)
                    val setKeyHash = ComposeUiNode.Companion.g
                    // The key hash is written when composer.f() is true or when the value read
                    // back differs from columnKeyHash. Otherwise the stored one is kept.
                    if (composer.f() || composer.z() != columnKeyHash) {
                        ComposeNodeHelper.setCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    val setModifier = ComposeUiNode.Companion.d
                    Updater.a(composer, columnModifier, setModifier)
                    // The action is keyed on both onClick and booking. A new BundleIdCallback is
                    // built and stored only if either changed or the value read back is
                    // Composer.Companion.b. Otherwise the earlier instance is reused.
                    val clickChanged = composer.N(onClick) or composer.N(booking)
                    var clickAction = composer.z()
                    if (clickChanged || clickAction === Composer.Companion.b) {
                        clickAction = BundleIdCallback(onClick, booking, 1)
                        composer.s(clickAction)
                    }
                    // The stored action goes through rememberThrottledClick before ClickableKt.c
                    // attaches it. The click area therefore covers the whole padded row, not just
                    // the text.
                    val clickableModifier = ClickableKt.c(
                        modifier, false, null, null,
                        Modifier_clickable_extKt.rememberThrottledClick(clickAction as Function0<*>, composer, 0), 15
                    )
                    val rowModifier = PaddingKt.g(clickableModifier, BokaTheme.spacing(composer).xxl, BokaTheme.spacing(composer).l)
                    // Row padding uses the xxl and l spacing tokens from BokaTheme. The inner text
                    // column is spaced by xs.
                    val rowPolicy = RowKt.a(Arrangement.b, Alignment.Companion.k, composer, 0)
                    val rowKeyHash = composer.m().hashCode()
                    val rowLocals = composer.p()
                    val rowNodeModifier = ComposedModifierKt.c(composer, rowModifier)
                    if (composer.j() == null) {
                        ComposablesKt.a()
                        throw NullPointerException()
                    }
                    composer.E()
                    if (composer.f()) {
                        composer.F(nodeFactory)
                    } else {
                        composer.q()
                    }
                    Updater.a(composer, rowPolicy, setMeasurePolicy)
                    Updater.a(composer, rowLocals, setLocals)
                    if (composer.f() || composer.z() != rowKeyHash) {
                        ComposeNodeHelper.setCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    Updater.a(composer, rowNodeModifier, setModifier)
                    val rowScope = RowScopeInstance.a
                    val textsArrangement = Arrangement.g(BokaTheme.spacing(composer).xs)
                    val textsModifier = rowScope.a(modifier, 1.0f, true)
                    val textsPolicy = ColumnKt.a(textsArrangement, horizontalAlignment, composer, 48)
                    val textsKeyHash = composer.m().hashCode()
                    val textsLocals = composer.p()
                    val textsNodeModifier = ComposedModifierKt.c(composer, textsModifier)
                    if (composer.j() == null) {
                        ComposablesKt.a()
                        throw NullPointerException()
                    }
                    composer.E()
                    if (composer.f()) {
                        composer.F(nodeFactory)
                    } else {
                        composer.q()
                    }
                    Updater.a(composer, textsPolicy, setMeasurePolicy)
                    Updater.a(composer, textsLocals, setLocals)
                    if (composer.f() || composer.z() != textsKeyHash) {
                        ComposeNodeHelper.setCompositeKeyHash(textsKeyHash, composer, textsKeyHash, setKeyHash)
                    }
                    Updater.a(composer, textsNodeModifier, setModifier)
                    // The place name uses the emphasized body style. The start time below it uses
                    // the regular body style in the secondary text color.
                    TextKt.b(
                        booking.placeName, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, BokaTheme.typography(composer).body.emphasized, composer, 0, 0, 65534
                    )
                    TextKt.b(
                        booking.startTime, null, BokaTheme.colors(composer).text.secondary, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, BokaTheme.typography(composer).body.regular, composer, 0, 0, 65530
                    )
                    // The three composer.t() calls match the three composer.E() openings in
                    // reverse order: the text column, then the row after the chevron icon, then
                    // the outer column. Moving the icon call between them would place it in a
                    // different node.
                    composer.t()
                    IconKt.a(PainterResources_androidKt.a(Icons.Arrows.chevronRight, 0, composer), null, null, 0L, composer, 48, 12)
                    composer.t()
                    composer.t()
                    // Only the last booking gets a full-width divider plus a coloured spacer.
                    // Every other item gets a divider inset by xxl. For a list of three, indexes 0
                    // and 1 draw the inset divider and index 2 draws the full one.
                    if (index == list.lastIndex) {
                        composer.O(560754333)
                        BDHorizontalDividerKt.BDHorizontalDivider(null, 0L, false, composer, 0, 7)
                        FullWidthColoredSpacerKt.FullWidthColoredSpacer(0, 1, composer, null)
                        composer.I()
                    } else {
                        composer.O(560855362)
                        BDHorizontalDividerKt.BDHorizontalDivider(
                            PaddingKt.h(modifier, BokaTheme.spacing(composer).xxl, 0.0f, 2), 0L, false,
                            composer, 0, 6
                        )
                        composer.I()
                    }
                } else {
                    composer.G()
                }
            }
            1 -> {
                // Row of time slots; cells without an available slot are filled with an empty spacer
                val list = data as List<*>
                val slotRows = extra as List<*>
                // Emits one full-width row whose cells are separated by xs spacing from BDTheme.
                if (composer.r(changed and 1, (changed and 0x11) != 16)) {
                    val modifier = SizeKt.d(Modifier.s, 1.0f)
                    val spacing = BDTheme.spacing(composer).xs
                    val arrangement = Arrangement.g(spacing)
                    val rowPolicy = RowKt.a(arrangement, Alignment.Companion.k, composer, 0)
                    val keyHash = composer.m().hashCode()
                    val locals = composer.p()
                    val nodeModifier = ComposedModifierKt.c(composer, modifier)
                    val nodeFactory = ComposeUiNode.Companion.b
                    if (composer.j() == null) {
                        ComposablesKt.a()
                        throw NullPointerException()
                    }
                    composer.E()
                    if (composer.f()) {
                        composer.F(nodeFactory)
                    } else {
                        composer.q()
                    }
                    Updater.a(composer, rowPolicy, ComposeUiNode.Companion.f)
                    Updater.a(composer, locals, ComposeUiNode.Companion.e)
                    val setKeyHash = ComposeUiNode.Companion.g
                    if (composer.f() || composer.z() != keyHash) {
                        ComposeNodeHelper.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    Updater.a(composer, nodeModifier, ComposeUiNode.Companion.d)
                    val rowScope = RowScopeInstance.a
                    composer.O(-1585868512)
                    val size = list.size
                    // The row always has data.size cells. Cell i takes slot i from row index of
                    // extra. With data of size 4 and a row holding 3 slots, cells 0 to 2 show
                    // slots and cell 3 becomes a spacer. If index is past the end of extra, every
                    // cell is a spacer. A row element that is not a list, or a slot that is not a
                    // CalendarTimeSlot, makes the casts throw.
                    for (i in 0 until size) {
                        val slots = slotRows.getOrNull(index) as List<*>?
                        val slot = if (slots != null) {
                            slots.getOrNull(i) as CalendarTimeSlot?
                        } else {
                            null
                        }
                        // Any CalendarTimeSlot that is not an AvailableCalendarSlot, and any
                        // missing entry, is drawn as an empty cell of the same width. This keeps
                        // the columns aligned across rows.
                        if (slot is AvailableCalendarSlot) {
                            composer.O(-1917074395)
                            val isSelected = slot.isSelected
                            val isHighlighted = slot.isHighlighted
                            val time = slot.time
                            val subtitle = slot.subtitle
                            val containerColor: Long
                            // Highlight takes precedence over selection in all four colour
                            // choices. A slot that is both highlighted and selected uses the
                            // ColorPrimitives highlight set, and only slots that are neither use
                            // surface and outline.
                            if (isHighlighted) {
                                composer.O(-1585854454)
                                composer.I()
                                containerColor = ColorPrimitives.highlight
                            } else if (isSelected) {
                                composer.O(-1585851761)
                                containerColor = BDTheme.colors(composer).selected
                                composer.I()
                            } else {
                                composer.O(-1585849301)
                                containerColor = BDTheme.colors(composer).surface
                                composer.I()
                            }
                            val contentColor: Long
                            if (isHighlighted) {
                                composer.O(-1585843029)
                                composer.I()
                                contentColor = ColorPrimitives.onHighlight
                            } else if (isSelected) {
                                composer.O(-1585840304)
                                contentColor = BDTheme.colors(composer).onSelected
                                composer.I()
                            } else {
                                composer.O(-1585837812)
                                contentColor = BDTheme.colors(composer).onSurface
                                composer.I()
                            }
                            val borderColor: Long
                            if (isHighlighted) {
                                composer.O(-1585831573)
                                composer.I()
                                borderColor = ColorPrimitives.highlightOutline
                            } else if (isSelected) {
                                composer.O(-1585828848)
                                borderColor = BDTheme.colors(composer).selectedOutline
                                composer.I()
                            } else {
                                composer.O(-1585826356)
                                borderColor = BDTheme.colors(composer).outline
                                composer.I()
                            }
                            // The subtitle colour reuses the border colour of the same state
                            // rather than having its own token.
                            val subtitleColor: Long
                            if (isHighlighted) {
                                composer.O(-1585820085)
                                composer.I()
                                subtitleColor = ColorPrimitives.highlightOutline
                            } else if (isSelected) {
                                composer.O(-1585817360)
                                subtitleColor = BDTheme.colors(composer).selectedOutline
                                composer.I()
                            } else {
                                composer.O(-1585814868)
                                subtitleColor = BDTheme.colors(composer).outline
                                composer.I()
                            }
                            // Every cell, slot or spacer, gets the same rowScope.a(Modifier.s,
                            // 1.0f, true) modifier, so cells share the row width evenly.
                            val slotModifier = rowScope.a(Modifier.s, 1.0f, true)
                            // The per-slot action is keyed on onClick and on the slot. A new
                            // PickTimeClickAction is built and stored only if one of them changed
                            // or the value read back is Composer.Companion.b.
                            val clickChanged = composer.N(onClick) or composer.B(slot)
                            var clickAction = composer.z()
                            if (clickChanged || clickAction === Composer.Companion.b) {
                                clickAction = PickTimeClickAction(1, onClick, slot)
                                composer.s(clickAction)
                            }
                            CalendarTimeSlotKt.CalendarTimeSlot(
                                time, clickAction as Function0<*>, slotModifier, containerColor, contentColor,
                                borderColor, subtitleColor, subtitle, composer, 0, 0
                            )
                            composer.I()
                        } else {
                            composer.O(-1915287462)
                            SpacerKt.a(composer, rowScope.a(Modifier.s, 1.0f, true))
                            composer.I()
                        }
                    }
                    composer.I()
                    composer.t()
                } else {
                    composer.G()
                }
            }
            2 -> {
                // Place card; outer items get full padding, inner items half spacing
                val details = extra as PartialPlaceDetails
                val list = data as List<*>
                if (composer.r(changed and 1, (changed and 0x11) != 16)) {
                    // Items between others get half of xl above and below, so two neighbouring
                    // cards are a full xl apart. With xl of 24, each side contributes 12. The
                    // first item instead gets l on top and the last gets l at the bottom. A
                    // one-item list is both first and last, so it gets l on both sides.
                    var bottomPadding = BokaTheme.spacing(composer).xl / 2
                    val name = details.name
                    val images = details.images
                    val subtitle = details.subtitle
                    val address = details.address
                    val rating = details.rating
                    val packageType = details.packageType
                    // The package type decides how many images the card shows
                    val shownImages = when (packageType) {
                        PlacePackageType.GROWTH -> images.take(3)
                        PlacePackageType.STABLE -> images.take(1)
                        PlacePackageType.ESSENTIAL -> images.take(0)
                    }
                    val emptyItems = emptyList<Any>()
                    val modifier = Modifier.s
                    val topPadding: Float
                    if (index == 0) {
                        composer.O(989381084)
                        topPadding = BokaTheme.spacing(composer).l
                        composer.I()
                    } else {
                        composer.O(989381322)
                        composer.I()
                        topPadding = bottomPadding
                    }
                    val startPadding = BokaTheme.spacing(composer).l
                    val endPadding = BokaTheme.spacing(composer).l
                    // The single composer.I() after this if-else follows whichever composer.O the
                    // branch called. The two earlier branches for topPadding each have their own
                    // composer.I().
                    if (index == list.lastIndex) {
                        composer.O(989387644)
                        bottomPadding = BokaTheme.spacing(composer).l
                    } else {
                        composer.O(989387882)
                    }
                    composer.I()
                    val paddedModifier = PaddingKt.i(modifier, startPadding, topPadding, endPadding, bottomPadding)
                    // The map click action is keyed on onClick and on the place details. It is
                    // rebuilt and stored only when either changes or the stored value is
                    // Composer.Companion.b.
                    val clickChanged = composer.N(onClick) or composer.B(details)
                    var clickAction = composer.z()
                    if (clickChanged || clickAction === Composer.Companion.b) {
                        clickAction = PlaceMapAction(onClick, details)
                        composer.s(clickAction)
                    }
                    val onCardClick = clickAction as Function0<*>
                    // The mapper is created once, when the value read back is
                    // Composer.Companion.b. After that the stored PlaceDetailsMapper is reused
                    // with no change check.
                    var mapper = composer.z()
                    if (mapper === Composer.Companion.b) {
                        mapper = PlaceDetailsMapper(0)
                        composer.s(mapper)
                    }
                    // The card receives the trimmed image list, an empty list in its ninth
                    // argument and the shared mapper, plus the padded modifier computed above.
                    PlaceCardKt.PlaceCard(
                        name, subtitle, address, rating, onCardClick, paddedModifier, shownImages, null, emptyItems,
                        mapper as Function1<*, *>, null, null, null, composer,
                        RatingInfo.`$stable` shl 9 or 0x36000000, 48, 5248
                    )
                } else {
                    composer.G()
                }
            }
            else -> {
                // Bundle card; the first item has no top padding
                val bundle = data as Bundle
                val onBundleClick = extra as Function1<*, *>
                // The else branch covers kind 3, the only other tag the constructors set. Any
                // other value would also land here and fail the cast to Bundle.
                if (composer.r(changed and 1, (changed and 0x11) != 16)) {
                    val modifier = Modifier.s
                    val topPadding: Float
                    // The first bundle card has no top padding and later ones get s. Since every
                    // card also has s at the bottom, consecutive cards are 2s apart while the
                    // first sits flush with the top.
                    if (index == 0) {
                        composer.O(-313619345)
                        composer.I()
                        topPadding = 0f
                    } else {
                        composer.O(-313618513)
                        topPadding = BokaTheme.spacing(composer).s
                        composer.I()
                    }
                    val endPadding = BokaTheme.spacing(composer).l
                    val bottomPadding = BokaTheme.spacing(composer).s
                    // Both horizontal sides use spacing l; only the vertical padding varies with
                    // index.
                    val paddedModifier = PaddingKt.i(modifier, BokaTheme.spacing(composer).l, topPadding, endPadding, bottomPadding)
                    // onClick and the extra callback are passed through unchanged, and bundleCard
                    // decides which interaction triggers each.
                    BundleCardKt.bundleCard(bundle, onClick, onBundleClick, paddedModifier, composer, 0)
                } else {
                    composer.G()
                }
            }
        }
    }
}
