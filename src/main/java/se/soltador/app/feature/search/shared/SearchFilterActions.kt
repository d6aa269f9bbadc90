/*
 * Builds the bottom action rows and the sort option list of the search sheets, chosen by kind.
 * Kind 0 is the clear and search row for filters, kind 1 is the clear and search row for sorting,
 * and any other kind is a column of selectable sort cards. The row branches split the row into two
 * equal-weight buttons and give each a remembered click object: SearchModalActions for clear and
 * SearchClickAction for search. Every branch hands selectedSort to its click objects. The sort
 * cards also read it to mark the chosen mode, and their clicks write the chosen mode into it.
 */
package se.soltador.app.feature.search.shared

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import kotlin.jvm.functions.Function3
import se.soltador.app.common.model.SortMode
import se.soltador.app.prod.R
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.PrimaryButton
import se.soltador.design.components.button.SecondaryButton
import se.soltador.design.components.selection.SelectableFilterCard

/**
 * callback is typed only as Function, so each branch casts it to the shape it needs: Function1 for
 * the two row kinds and Function0 for the sort list.
 */
class SearchFilterActions private constructor(
    val kind: Int,
    val firstArg: Any?,
    val callback: Function<*>,
    val selectedSort: MutableState<*>,
    val extraArg: Any?
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * Constructor for kinds 0 and 1, with kind last.
     */
    constructor(
        firstArg: Any?,
        callback: Function1<*, *>,
        selectedSort: MutableState<*>,
        extraArg: Any?,
        kind: Int
    ) : this(kind, firstArg, callback, selectedSort, extraArg)

    /**
     * Builds the sort list as kind 2: the permission check becomes callback and the launcher
     * becomes extraArg.
     */
    constructor(
        availableSortModes: List<*>,
        hasLocationPermission: Function0<*>,
        permissionLauncher: ManagedActivityResultLauncher<*, *>,
        selectedSort: MutableState<*>
    ) : this(2, availableSortModes, hasLocationPermission, selectedSort, permissionLauncher)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> { // Clear and search filter buttons
                val availableFilters = firstArg as Map<*, *>
                val onFiltersUpdated = callback as Function1<*, *>
                val selectedFilters = extraArg as SnapshotStateMap<*, *>
                val scope = p1 as RowScope
                val composer = p2 as Composer
                var flags = p3 as Int
                // When bits 1 and 2 are both clear, they are filled from composer.changed on the
                // scope: flags 0 becomes 4 if the scope changed, else 2.
                if ((flags and 6) == 0) {
                    flags = flags or if (composer.changed(scope)) 4 else 2
                }
                // The mask here is 0x13. Flags 18 (bits 1 and 4) gives 18 and passes false as the
                // second argument, while 4 gives 0 and passes true.
                if (composer.r(flags and 1, (flags and 0x13) != 18)) {
                    val clearTitle = stringResource(R.string.clear_filter, composer)
                    val size = ButtonSize.MEDIUM
                    // A weight of 1 with fill on both buttons gives each one half of the row's
                    // width.
                    val clearModifier = with(scope) { Modifier.weight(1.0f, true) }
                    // The clear action is rebuilt only when the availableFilters instance or
                    // onFiltersUpdated changes. selectedFilters and selectedSort are not keys, so
                    // a stored action keeps the ones it was built with.
                    val clearKeysChanged = composer.changedInstance(availableFilters) or composer.changed(onFiltersUpdated)
                    var onClearClick = composer.rememberedValue()
                    if (clearKeysChanged || onClearClick === Composer.Empty) {
                        onClearClick = SearchModalActions(availableFilters, onFiltersUpdated, selectedSort, 1)
                        composer.updateRememberedValue(onClearClick)
                    }
                    SecondaryButton(
                        clearTitle,
                        size,
                        onClearClick as Function0<*>,
                        clearModifier,
                        false,
                        false,
                        0L,
                        false,
                        null,
                        composer,
                        48,
                        1008
                    )
                    // The search button repeats the same pattern with its own remembered slot,
                    // after the clear button's slots.
                    val searchTitle = stringResource(R.string.generic_search, composer)
                    val searchModifier = with(scope) { Modifier.weight(1.0f, true) }
                    // Same keys as the clear button, but a separate slot, so the check runs again.
                    val searchKeysChanged = composer.changedInstance(availableFilters) or composer.changed(onFiltersUpdated)
                    var onSearchClick = composer.rememberedValue()
                    if (searchKeysChanged || onSearchClick === Composer.Empty) {
                        // On click, onFiltersUpdated gets selectedFilters only if they differ from
                        // availableFilters, and selectedSort is then set to true.
                        onSearchClick = SearchClickAction(availableFilters, selectedFilters, onFiltersUpdated, selectedSort, 0)
                        composer.updateRememberedValue(onSearchClick)
                    }
                    PrimaryButton(
                        searchTitle,
                        size,
                        onSearchClick as Function0<*>,
                        searchModifier,
                        false,
                        false,
                        null,
                        null,
                        composer,
                        48,
                        240
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            1 -> { // Clear and apply sort buttons
                val selectedSortValue = firstArg as SortMode?
                val onSortUpdated = callback as Function1<*, *>
                val sortStateHolder = extraArg as MutableState<*>
                val scope = p1 as RowScope
                val composer = p2 as Composer
                var flags = p3 as Int
                // Same scope bit handling as the filter row.
                if ((flags and 6) == 0) {
                    flags = flags or if (composer.changed(scope)) 4 else 2
                }
                if (composer.r(flags and 1, (flags and 0x13) != 18)) {
                    val clearTitle = stringResource(R.string.generic_clear, composer)
                    val size = ButtonSize.MEDIUM
                    val clearModifier = with(scope) { Modifier.weight(1.0f, true) }
                    // A null sort becomes -1 so it still forms a key. Going from null to the first
                    // mode compares -1 with 0 and rebuilds the action.
                    val clearKeysChanged = composer.changed(selectedSortValue?.ordinal ?: -1) or composer.changed(onSortUpdated)
                    var onClearClick = composer.rememberedValue()
                    if (clearKeysChanged || onClearClick === Composer.Empty) {
                        // SearchModalActions gets kind 2 with the current sort value, the update
                        // callback and selectedSort.
                        onClearClick = SearchModalActions(selectedSortValue, onSortUpdated, selectedSort, 2)
                        composer.updateRememberedValue(onClearClick)
                    }
                    SecondaryButton(
                        clearTitle,
                        size,
                        onClearClick as Function0<*>,
                        clearModifier,
                        false,
                        false,
                        0L,
                        false,
                        null,
                        composer,
                        48,
                        1008
                    )
                    val searchTitle = stringResource(R.string.generic_search, composer)
                    val searchModifier = with(scope) { Modifier.weight(1.0f, true) }
                    val searchKeysChanged = composer.changed(selectedSortValue?.ordinal ?: -1) or composer.changed(onSortUpdated)
                    var onSearchClick = composer.rememberedValue()
                    if (searchKeysChanged || onSearchClick === Composer.Empty) {
                        // The four-argument constructor makes a kind 2 action. sortStateHolder is
                        // the state whose value is compared with selectedSortValue and sent to
                        // onSortUpdated, and selectedSort is the state set to true afterwards.
                        onSearchClick = SearchClickAction(selectedSortValue, onSortUpdated, sortStateHolder, selectedSort)
                        composer.updateRememberedValue(onSearchClick)
                    }
                    PrimaryButton(
                        searchTitle,
                        size,
                        onSearchClick as Function0<*>,
                        searchModifier,
                        false,
                        false,
                        null,
                        null,
                        composer,
                        48,
                        240
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> { // Sort filter cards
                // The list must hold SortMode values, since each card uses labelRes and ordinal.
                val availableSortModes = firstArg as List<SortMode>
                val hasLocationPermission = callback as Function0<*>
                val permissionLauncher = extraArg as ManagedActivityResultLauncher<*, *>
                val scope = p1 as ColumnScope
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.r(flags and 1, (flags and 0x11) != 16)) {
                    // One card per mode, in list order; an empty list composes no cards.
                    for (sortMode in availableSortModes) {
                        val title = stringResource(sortMode.labelRes, composer)
                        // Reading selectedSort.value during composition recomposes the list when a
                        // card click stores a new mode. A null value selects no card.
                        val isSelected = selectedSort.value as SortMode? == sortMode
                        // Keys are the mode's ordinal, the permission check and the launcher
                        // instance, each checked in its own slot.
                        val keysChanged = composer.changed(sortMode.ordinal) or
                            composer.changed(hasLocationPermission) or
                            composer.changedInstance(permissionLauncher)
                        var onClick = composer.rememberedValue()
                        if (keysChanged || onClick === Composer.Empty) {
                            // As kind 3, a CLOSEST_TO_ME click without permission launches the
                            // permission request instead of selecting. Any other click stores
                            // sortMode in selectedSort.
                            onClick = SearchClickAction(sortMode, hasLocationPermission, permissionLauncher, selectedSort, 3)
                            composer.updateRememberedValue(onClick)
                        }
                        SelectableFilterCard(
                            title,
                            isSelected,
                            onClick as Function0<*>,
                            null,
                            false,
                            composer,
                            0,
                            24
                        )
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
