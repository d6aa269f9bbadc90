/*
 * Renders one of six Compose bodies chosen by an integer: a menu of options with dividers, a
 * calendar week row, toolbar navigation content with a themed content colour, a waitlist card, a
 * waitlist confirmation column with its bottom bar, or a place header. Each instance keeps three
 * untyped values and one callback from its constructor. invoke casts these, along with the
 * receiver scope, the Composer and the changed-flag integer passed in, to the types the chosen
 * body expects. Click handlers are small function objects kept in remembered slots and rebuilt
 * only when the values they capture change. Branches that may emit nothing still open and close a
 * replace group with a distinct key.
 */
package app.dispatch

import androidx.compose.foundation.ScrollKt
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AndroidMenu_androidKt
import androidx.compose.material3.DividerKt
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.MenuItemColors
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.StringResources_androidKt
import app.ui.composables.ToolbarNavigationLambda
import se.soltador.app.common.model.PartialPlaceDetails
import se.soltador.app.common.ui.composeui.misc.ShimmerKt
import se.soltador.app.feature.search.shared.ui.company.CompanyDetailsKt
import se.soltador.app.screen.booking.checkout.CallbackWithArgument
import se.soltador.app.screen.bookings.mybookings.waitlist.WaitlistCardKt
import se.soltador.app.screen.bookings.mybookings.waitlist.WaitlistItemCallback
import se.soltador.app.screen.bookings.mybookings.waitlist.WaitlistViewItem
import se.soltador.app.screen.bookings.mybookings.waitlist.apply.WaitlistConfirmationUiState
import se.soltador.app.screen.bookings.mybookings.waitlist.apply.confirmation.WaitlistConfirmationScreenKt
import se.soltador.app.screen.bookings.mybookings.waitlist.apply.confirmation.WaitlistConfirmationSkeletonKt
import se.soltador.app.screen.place.details.PlaceDetailsCallback
import se.soltador.app.screen.place.details.PlaceScreenCallback
import se.soltador.app.screen.place.details.PlaceScreenKt
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.ButtonsKt
import se.soltador.design.components.calendar.CalendarKt
import se.soltador.design.components.calendar.model.CalendarMonth
import se.soltador.design.components.calendar.model.CalendarWeek
import se.soltador.design.components.toolbar.ToolbarNavigationType
import se.soltador.design.model.RatingInfo
import se.soltador.design.mp.components.BDHorizontalDividerKt
import se.soltador.design.mp.components.EmptyStateAction
import se.soltador.design.mp.components.EmptyStateKt
import se.soltador.design.mp.components.theme.BDTheme
import se.soltador.design.theme.BokaTheme

/**
 * Bodies of several composable lambdas; [variant] selects which one [invoke] runs.
 */
class NeedsBackstackState : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Selects the body: 0 is the menu, 1 the calendar week, 2 the toolbar, 3 the waitlist card and
     * 4 the confirmation screen; any other value runs the place header.
     */
    val variant: Int
    /**
     * Main data of each body: option list, week, navigation type, waitlist item, confirmation
     * state or place details. second, third and callback hold the remaining arguments and get a
     * type only when invoke casts them.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val callback: Function<*>

    /**
     * Used where the callback is a one-argument function. third stays untyped here, so the branch
     * that reads it decides its type at invoke time.
     */
    constructor(first: Any?, second: Any?, third: Any?, callback: Function1<*, *>, variant: Int) {
        this.variant = variant
        this.first = first
        this.second = second
        this.third = third
        this.callback = callback
    }

    /**
     * Same fields in a different parameter order: the callback comes second and third must already
     * be a function. Both constructors set all five fields, so invoke can read any of them
     * whichever constructor built the object.
     */
    constructor(first: Any?, callback: Function<*>, second: Any?, third: Function<*>, variant: Int) {
        this.variant = variant
        this.first = first
        this.callback = callback
        this.second = second
        this.third = third
    }

    /**
     * Dispatches on variant and returns Unit from every branch. receiver is read only by variants
     * 2, 3 and 4, which cast it to RowScope or ColumnScope. If the stored values do not match the
     * types the chosen branch casts them to, the cast throws ClassCastException.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (variant) {
            0 -> {
                // Variant 0: one menu item per entry of options, in list order. Clicking an item
                // passes that entry, onValueChanged and the selectedPosition state to an
                // ActionDispatcher.
                val options = first as List<*>
                val onValueChanged = callback as Function1<*, *>
                val selectedPosition = second as MutableState<*>
                val itemContent = third as Function3<*, *, *, *>
                val composer = composerArg as Composer
                val changed = changedArg as Int
                // The test combines the lowest bit of changed with whether the bits under 0x11
                // differ from 16. When it is false, nothing is emitted and the composer skips to
                // the end of the group, leaving the earlier items in place.
                if (composer.r(changed and 1, (changed and 0x11) != 16)) {
                    for (action in options) {
                        // Every item gets the theme's surface colour as a rectangular background
                        // and the medium spacing as padding on all four sides.
                        val modifier = Modifier.background(BokaTheme.colors(composer).background.surface, RectangleShape)
                        val padding = BokaTheme.spacing(composer).medium
                        val contentPadding = PaddingValues(padding, padding, padding, padding)
                        var contentColor = BokaTheme.colors(composer).text.primary
                        // disabledTrailingIconColor starts as Color.Unspecified, so each
                        // conditional below takes its value from fallbackColors. The final if also
                        // copies the fallback disabled trailing colour, which leaves the text
                        // colour as the only one that can come from the theme.
                        var disabledTrailingIconColor = Color.Unspecified
                        val fallbackColors = MenuDefaults.a(MaterialTheme.a(composer))
                        // The theme's primary text colour is used unless it is Unspecified, in
                        // which case the menu default text colour replaces it.
                        if (contentColor == Color.Unspecified) {
                            contentColor = fallbackColors.textColor
                        }
                        val leadingIconColor =
                            if (disabledTrailingIconColor != Color.Unspecified) disabledTrailingIconColor
                            else fallbackColors.leadingIconColor
                        val trailingIconColor =
                            if (disabledTrailingIconColor != Color.Unspecified) disabledTrailingIconColor
                            else fallbackColors.trailingIconColor
                        val disabledTextColor =
                            if (disabledTrailingIconColor != Color.Unspecified) disabledTrailingIconColor
                            else fallbackColors.disabledTextColor
                        val disabledLeadingIconColor =
                            if (disabledTrailingIconColor != Color.Unspecified) disabledTrailingIconColor
                            else fallbackColors.disabledLeadingIconColor
                        if (disabledTrailingIconColor == Color.Unspecified) {
                            disabledTrailingIconColor = fallbackColors.disabledTrailingIconColor
                        }
                        // Argument order is text, leading icon, trailing icon, disabled text,
                        // disabled leading icon and disabled trailing icon, matching the values
                        // resolved above.
                        val menuItemColors = MenuItemColors(
                            contentColor,
                            leadingIconColor,
                            trailingIconColor,
                            disabledTextColor,
                            disabledLeadingIconColor,
                            disabledTrailingIconColor
                        )
                        // Item content is a ThemedComposable built with variant 0, the current
                        // entry and itemContent, so itemContent draws each entry.
                        val contentToRender = ComposableLambdaKt.b(
                            706281363,
                            ThemedComposable(0, action, itemContent),
                            composer
                        )
                        // The click handler lives in a remembered slot and is rebuilt only when
                        // onValueChanged, this entry or the selectedPosition state object changes.
                        // Otherwise the same ActionDispatcher instance goes to the menu item on
                        // recomposition. Composer.Empty marks a slot that was never filled, as on
                        // first composition.
                        val invalid = composer.changed(onValueChanged) or composer.changedInstance(action) or
                            composer.changed(selectedPosition)
                        var callbackToRunOnClick = composer.rememberedValue()
                        if (invalid || callbackToRunOnClick === Composer.Empty) {
                            callbackToRunOnClick = ActionDispatcher(onValueChanged, action, selectedPosition, 0)
                            composer.updateRememberedValue(callbackToRunOnClick)
                        }
                        AndroidMenu_androidKt.b(
                            contentToRender,
                            callbackToRunOnClick as Function0<*>, modifier,
                            false, menuItemColors, contentPadding, composer, 6, 312
                        )
                        // Dividers go between items: an entry equal to the last one gets none.
                        // With options [A, B, C], only A and B are followed by a divider. Because
                        // the test is equality and not position, an earlier duplicate of the last
                        // entry is also left without one. The loop never runs on an empty list, so
                        // last() is not called then.
                        if (options.last() != action) {
                            composer.startReplaceGroup(-1740353603)
                            DividerKt.a(null, 0f, BokaTheme.colors(composer).divider.primary, composer, 0, 3)
                        } else {
                            // The branch without a divider still opens a group under its own key,
                            // so both paths leave the same structure for endReplaceGroup to close
                            // and the composer can tell them apart.
                            composer.startReplaceGroup(-1746826465)
                        }
                        composer.endReplaceGroup()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                // Variant 1: a single calendar week row built from the week, the month currently
                // scrolled to, the set of available times and onDateClick, with
                // CalendarKt.weekRowHeight passed into its modifier.
                val week = first as CalendarWeek
                val currentScrolledMonth = second as CalendarMonth
                val availableTimes = third as Set<*>
                val onDateClick = callback as Function1<*, *>
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.r(changed and 1, (changed and 0x11) != 16)) {
                    CalendarKt.CalendarWeekRow(
                        week,
                        currentScrolledMonth,
                        availableTimes, onDateClick,
                        SizeKt.h(Modifier, CalendarKt.weekRowHeight, 0f, 2),
                        composer, 24576
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                // Variant 2: toolbar navigation content. actionLabel is cast to a no-argument
                // function and forwarded to ToolbarNavigationLambda together with the navigation
                // type, the nullable title, the row scope and the actions lambda.
                val backNavigation = first as ToolbarNavigationType
                val actionLabel = callback as Function0<*>
                val title = second as String?
                val actions = third as Function2<*, *, *>
                val scope = receiver as RowScope
                val composer = composerArg as Composer
                var scoped = changedArg as Int
                // When the bits under 6 are clear, the caller supplied no change information for
                // the scope. The composer is then asked, and 4 (changed) or 2 (unchanged) is OR-ed
                // in before the check under the 0x13 mask.
                if ((scoped and 6) == 0) {
                    scoped = scoped or if (composer.changed(scope)) 4 else 2
                }
                if (composer.r(scoped and 1, (scoped and 0x13) != 18)) {
                    // Everything inside the navigation content sees the theme's primary text
                    // colour as LocalContentColor, so text and icons drawn with the default
                    // content colour use it.
                    CompositionLocalKt.a(
                        LocalContentColor provides BokaTheme.colors(composer).text.primary,
                        ComposableLambdaKt.b(
                            -1308784439,
                            ToolbarNavigationLambda(backNavigation, actionLabel, title, scope, actions),
                            composer
                        ) as Function2<*, *, *>,
                        composer, 56
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                // Variant 3: the body of a waitlist card, laid out top to bottom in the receiver
                // column. It never reads changedArg and has no skip branch, so every invocation
                // composes all of it.
                val item = first as WaitlistViewItem
                val onShowAllSlots = callback as Function1<*, *>
                val onActionClick = second as Function1<*, *>?
                val onBookButtonClick = third as Function1<*, *>
                val scope = receiver as ColumnScope
                val composer = composerArg as Composer
                val place = item.place
                val bookButtons = item.bookButtons
                // The header shows the place's name, address, image and rating, with the medium
                // spacing as padding on all sides.
                CompanyDetailsKt.CompanyDetails(
                    place.name,
                    place.address,
                    place.imageUrl,
                    place.rating,
                    Modifier.padding(BokaTheme.spacing(composer).medium),
                    null, false, composer,
                    RatingInfo.`$stable` shl 9, 96
                )
                BDHorizontalDividerKt.BDHorizontalDivider(
                    Modifier.padding(horizontal = BokaTheme.spacing(composer).medium),
                    0L, false, composer, 0, 6
                )
                // The primary action row is always shown. The secondary and clickable rows below
                // appear only when the item has them.
                WaitlistCardKt.WaitlistActionRow(item.primaryAction, null, null, composer, 0, 6)
                val secondaryAction = item.secondaryAction
                if (secondaryAction == null) {
                    composer.startReplaceGroup(-134865011)
                } else {
                    composer.startReplaceGroup(-134865010)
                    WaitlistCardKt.WaitlistActionRow(secondaryAction, null, null, composer, 0, 6)
                }
                composer.endReplaceGroup()
                val clickableAction = item.clickableAction
                if (clickableAction == null) {
                    composer.startReplaceGroup(-134790518)
                } else {
                    composer.startReplaceGroup(-134790517)
                    // The clickable row gets a click handler only when onActionClick is non-null;
                    // with null the row is drawn without one. The handler is a remembered
                    // WaitlistItemCallback, rebuilt when onActionClick or the item instance
                    // changes.
                    val row: Function0<*>?
                    if (onActionClick == null) {
                        composer.startReplaceGroup(-2112051543)
                        composer.endReplaceGroup()
                        row = null
                    } else {
                        composer.startReplaceGroup(-2112051542)
                        val invalid = composer.changed(onActionClick) or composer.changedInstance(item)
                        var cell = composer.rememberedValue()
                        if (invalid || cell === Composer.Empty) {
                            cell = WaitlistItemCallback(onActionClick, item, 1)
                            composer.updateRememberedValue(cell)
                        }
                        row = cell as Function0<*>
                        composer.endReplaceGroup()
                    }
                    WaitlistCardKt.WaitlistActionRow(clickableAction, null, row, composer, 0, 2)
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(272753386)
                // One book button per entry, all inside a single replace group. selected is true
                // for every entry equal to item.selectedBookButton. Each click handler is a
                // remembered CallbackWithArgument capturing onBookButtonClick and that button,
                // rebuilt when either changes.
                for (bookButton in bookButtons) {
                    val selected = item.selectedBookButton == bookButton
                    val invalid = composer.changed(onBookButtonClick) or composer.changedInstance(bookButton)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        onClick = CallbackWithArgument(16, onBookButtonClick, bookButton)
                        composer.updateRememberedValue(onClick)
                    }
                    WaitlistCardKt.WaitlistBookButton(bookButton, selected, onClick as Function0<*>, null, composer, 0)
                    // The check counts the whole list, not the button's position. With three
                    // buttons, every one of them, the last included, is followed by a divider;
                    // with a single button, none is.
                    if (bookButtons.size > 1) {
                        composer.startReplaceGroup(1951781622)
                        BDHorizontalDividerKt.BDHorizontalDivider(
                            Modifier.padding(horizontal = BokaTheme.spacing(composer).medium),
                            0L, false, composer, 0, 6
                        )
                    } else {
                        composer.startReplaceGroup(1949173902)
                    }
                    composer.endReplaceGroup()
                }
                composer.endReplaceGroup()
                // The show-all button is centred horizontally in the column, with medium padding
                // at the sides and large padding above and below. It receives
                // item.showAllSlotsLoading as its loading argument and calls onShowAllSlots with
                // the item through a remembered WaitlistItemCallback.
                if (item.showAllSlotsVisible) {
                    composer.startReplaceGroup(-134105200)
                    val letterContext = StringResources_androidKt.b(
                        se.soltador.app.prod.R.string.show_all_available_slots,
                        composer
                    )
                    val size = ButtonSize.MEDIUM
                    val loading = item.showAllSlotsLoading
                    val alignedModifier = with(scope) { Modifier.align(Alignment.CenterHorizontally) }
                    val path = alignedModifier
                        .padding(horizontal = BokaTheme.spacing(composer).medium)
                        .padding(vertical = BokaTheme.spacing(composer).large)
                    val invalid = composer.changed(onShowAllSlots) or composer.changedInstance(item)
                    var onShowAll = composer.rememberedValue()
                    if (invalid || onShowAll === Composer.Empty) {
                        onShowAll = WaitlistItemCallback(onShowAllSlots, item, 2)
                        composer.updateRememberedValue(onShowAll)
                    }
                    ButtonsKt.BokaButton(
                        letterContext, size, onShowAll as Function0<*>, path,
                        false, loading, null, null, composer, 48, 208
                    )
                } else {
                    composer.startReplaceGroup(-136948365)
                }
                composer.endReplaceGroup()
                // A card with no book buttons ends with a small-spacing spacer in place of the
                // button list.
                if (bookButtons.isEmpty()) {
                    composer.startReplaceGroup(-133546332)
                    SpacerKt.a(composer, SizeKt.f(Modifier, BokaTheme.spacing(composer).small))
                } else {
                    composer.startReplaceGroup(-136948365)
                }
                composer.endReplaceGroup()
                return Unit
            }
            4 -> {
                // Variant 4: the waitlist confirmation screen. It builds one column layout node
                // holding the loading, error or content state, then emits the bottom bar after
                // that node in the receiver column.
                val uiState = first as WaitlistConfirmationUiState
                val onRetry = second as Function0<*>
                val onCancel = third as Function0<*>
                val onConfirm = callback as Function1<*, *>
                val scope = receiver as ColumnScope
                val composer = composerArg as Composer
                var scopeFlags = changedArg as Int
                if ((scopeFlags and 6) == 0) {
                    scopeFlags = scopeFlags or if (composer.changed(scope)) 4 else 2
                }
                if (composer.r(scopeFlags and 1, (scopeFlags and 0x13) != 18)) {
                    val columnModifier = scope.a(Modifier, true)
                    val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    // The column node is set up by hand. keyHash and localMap are captured and the
                    // modifier is materialized before the node starts, then a node is created on
                    // first insertion or the existing one is reused.
                    val keyHash = composer.m().hashCode()
                    val localMap = composer.p()
                    val materialized = materializeModifier(composer, columnModifier)
                    val factory = ComposeUiNode.Constructor
                    // Nodes are emitted only with an applier present; without one, invalidApplier
                    // is called before any node work starts.
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // The measure policy, locals and modifier go through Updater on every pass.
                    // The key hash is applied only on insertion or when it differs from the
                    // remembered copy, which is then updated so the next pass compares against it.
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater.a(composer, measurePolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater.a(composer, localMap, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash)
                        composer.apply(keyHash, setKeyHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    Updater.a(composer, materialized, setModifier)
                    // Loading takes priority over error: with isLoading and hasError both true,
                    // the skeleton is shown. viewItem is drawn only when neither holds, and a null
                    // viewItem leaves the column empty.
                    val loading = uiState.isLoading
                    val hasError = uiState.hasError
                    val viewItem = uiState.viewItem
                    if (loading) {
                        composer.startReplaceGroup(-934011868)
                        // The skeleton and the shimmer share a full-size box node aligned
                        // top-start. It is built the same way as the column and reuses the
                        // column's node factory and setters.
                        val fillModifier = Modifier.fillMaxSize()
                        val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                        val boxKeyHash = composer.m().hashCode()
                        val boxLocalMap = composer.p()
                        val boxModifier = materializeModifier(composer, fillModifier)
                        if (composer.applier == null) {
                            invalidApplier()
                        }
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        Updater.a(composer, boxPolicy, setMeasurePolicy)
                        Updater.a(composer, boxLocalMap, setLocals)
                        if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                            composer.updateRememberedValue(boxKeyHash)
                            composer.apply(boxKeyHash, setKeyHash)
                        }
                        Updater.a(composer, boxModifier, setModifier)
                        WaitlistConfirmationSkeletonKt.WaitlistConfirmationSkeleton(null, composer, 0)
                        ShimmerKt.ShimmerEffect(0, composer)
                        composer.endNode()
                        composer.endReplaceGroup()
                    } else if (hasError) {
                        composer.startReplaceGroup(-933731690)
                        // Error state: a title, a generic try-again message and one action,
                        // labelled from the try_again string, that calls onRetry.
                        EmptyStateKt.EmptyState(
                            StringResources_androidKt.b(se.soltador.app.prod.R.string.oops, composer),
                            StringResources_androidKt.b(
                                se.soltador.app.prod.R.string.generic_error_message_try_again,
                                composer
                            ),
                            EmptyStateAction(
                                StringResources_androidKt.b(se.soltador.app.prod.R.string.try_again, composer),
                                onRetry
                            ),
                            null, null, composer, 0
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-933194274)
                        if (viewItem == null) {
                            composer.startReplaceGroup(-933194275)
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(-933194274)
                            // The content fills the available size and is padded with BDTheme's
                            // medium spacing at the sides and large spacing above and below; the
                            // other spacing in this class comes from BokaTheme.
                            val page = ScrollKt.c(Modifier.fillMaxSize(), ScrollKt.a(0, 1, composer), 14)
                            WaitlistConfirmationScreenKt.WaitlistConfirmationContent(
                                viewItem,
                                page.padding(
                                    horizontal = BDTheme.spacing(composer).medium,
                                    vertical = BDTheme.spacing(composer).large
                                ),
                                composer, 0
                            )
                            composer.endReplaceGroup()
                        }
                        composer.endReplaceGroup()
                    }
                    // endNode closes the column, so the bottom bar below is emitted in the
                    // receiver ColumnScope after the column, not inside it.
                    composer.endNode()
                    // The bottom bar follows the same rule as the content: not loading, no error
                    // and a non-null viewItem. onCancel is passed unchanged. Confirm goes through
                    // a remembered CallbackWithArgument capturing onConfirm and viewItem, rebuilt
                    // when either compares unequal to its previous value.
                    if (!uiState.isLoading && !hasError) {
                        composer.startReplaceGroup(1098531090)
                        if (viewItem == null) {
                            composer.startReplaceGroup(-305274577)
                        } else {
                            composer.startReplaceGroup(-305274576)
                            val invalid = composer.changed(onConfirm) or composer.changed(viewItem)
                            var onConfirmClick = composer.rememberedValue()
                            if (invalid || onConfirmClick === Composer.Empty) {
                                onConfirmClick = CallbackWithArgument(18, onConfirm, viewItem)
                                composer.updateRememberedValue(onConfirmClick)
                            }
                            WaitlistConfirmationScreenKt.WaitlistConfirmationBottomBar(
                                onCancel, onConfirmClick as Function0<*>, null, composer, 0
                            )
                        }
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-310967292)
                    }
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Any variant other than 0 to 4 lands here: a place header on the surface
                // background. onAction is passed through unchanged, while the secondary and
                // details handlers are wrapped in remembered callbacks.
                val details = first as PartialPlaceDetails
                val onAction = callback as Function1<*, *>
                val onSecondaryAction = second as Function1<*, *>
                val onDetailsAction = third as Function1<*, *>
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.r(changed and 1, (changed and 0x11) != 16)) {
                    val address = details.address
                    val rating = details.rating
                    // The secondary handler depends only on onSecondaryAction, so a change of
                    // details does not rebuild it. The details handler is rebuilt when the details
                    // instance or onDetailsAction changes.
                    val secondaryInvalid = composer.changed(onSecondaryAction)
                    var secondaryCallback = composer.rememberedValue()
                    if (secondaryInvalid || secondaryCallback === Composer.Empty) {
                        secondaryCallback = PlaceScreenCallback(0, onSecondaryAction)
                        composer.updateRememberedValue(secondaryCallback)
                    }
                    val onSecondaryClick = secondaryCallback as Function0<*>
                    val detailsInvalid = composer.changedInstance(details) or composer.changed(onDetailsAction)
                    var detailsCallback = composer.rememberedValue()
                    if (detailsInvalid || detailsCallback === Composer.Empty) {
                        detailsCallback = PlaceDetailsCallback(details, onDetailsAction, 0)
                        composer.updateRememberedValue(detailsCallback)
                    }
                    val onDetailsClick = detailsCallback as Function0<*>
                    // Address and rating are read from details and passed as separate arguments
                    // alongside details itself.
                    PlaceScreenKt.PlaceHeader(
                        details, address, rating, onAction, onSecondaryClick, onDetailsClick,
                        Modifier.background(BokaTheme.colors(composer).background.surface, RectangleShape),
                        composer,
                        RatingInfo.`$stable` shl 6
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
