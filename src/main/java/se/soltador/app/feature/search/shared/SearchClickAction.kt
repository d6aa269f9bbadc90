/*
 * Runs one of four click behaviours of the search sheets, chosen by kind, over three untyped
 * arguments and a MutableState. Kind 0 applies edited filters, kind 1 navigates or falls back to
 * back handling, kind 2 applies a sort choice, and any other kind selects a sort mode after a
 * location-permission check. Each branch shows its effect by writing a state: flagState, or
 * secondArg for kind 2.
 */
package se.soltador.app.feature.search.shared

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.navigation.NavHostController
import androidx.navigation.navOptions
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import se.soltador.app.common.model.SortMode
import se.soltador.app.extensions.runIfBackStackEmpty
import se.soltador.app.utils.LocationUtils

class SearchClickAction private constructor(
    val kind: Int,
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val flagState: MutableState<*>
) : Function0<Unit> {

    /**
     * Public constructor for kinds 0, 1 and 3, with kind last; the other arguments go to the
     * fields in the same order.
     */
    constructor(
        firstArg: Any?,
        secondArg: Any?,
        thirdArg: Any?,
        flagState: MutableState<*>,
        kind: Int
    ) : this(kind, firstArg, secondArg, thirdArg, flagState)

    /**
     * Builds a kind 2 action and reorders its arguments. secondArg becomes selectedSortChanged,
     * thirdArg becomes onSortUpdated, and flagState becomes sortStateHolder, the state whose value
     * is compared and passed on.
     */
    constructor(
        selectedSortValue: SortMode?,
        onSortUpdated: Function1<*, *>,
        sortStateHolder: MutableState<*>,
        selectedSortChanged: MutableState<*>
    ) : this(2, selectedSortValue, selectedSortChanged, onSortUpdated, sortStateHolder)

    override fun invoke() {
        when (kind) {
            0 -> { // Apply filters update
                val availableFilters = firstArg as Map<*, *>
                val selectedFilters = secondArg as SnapshotStateMap<*, *>
                val onFiltersUpdated = thirdArg as Function1<Any?, *>
                // Map equality compares entries: if every selected flag still matches the
                // available map, no update is sent. flagState becomes true either way.
                if (availableFilters != selectedFilters) {
                    onFiltersUpdated.invoke(selectedFilters)
                }
                (flagState as MutableState<Any?>).value = true
            }

            1 -> { // Navigate to the route when flagged, otherwise hand over to the back handling
                val navController = firstArg as NavHostController
                val route = secondArg as String
                val onBack = thirdArg as Function0<*>
                val shouldNavigate = flagState as MutableState<Any?>
                // The state must hold a Boolean, and true means a navigation is waiting.
                if (shouldNavigate.value as Boolean) {
                    val optionsBuilder = SearchNavOptions(navController, 1)
                    navController.b.m(route, navOptions(optionsBuilder))
                    // Resetting to false sends the next click to runIfBackStackEmpty instead of
                    // navigating again.
                    shouldNavigate.value = false
                } else {
                    runIfBackStackEmpty(navController, onBack)
                }
            }

            2 -> { // Apply sort selection when it changed
                val selectedSortValue = firstArg as SortMode?
                val selectedSortChanged = secondArg as MutableState<Any?>
                val onSortUpdated = thirdArg as Function1<Any?, *>
                val sortStateHolder = flagState
                // Null counts as a value, so going from null to any mode or back triggers the
                // update. The callback gets the holder's current value, not selectedSortValue.
                if (selectedSortValue != sortStateHolder.value as SortMode?) {
                    onSortUpdated.invoke(sortStateHolder.value as SortMode?)
                }
                // Set to true whether or not the sort changed.
                selectedSortChanged.value = true
            }

            else -> { // Select a sort mode, asking for location permission first when needed
                val sortMode = firstArg as SortMode?
                val hasLocationPermission = secondArg as Function0<*>
                val permissionLauncher = thirdArg as ManagedActivityResultLauncher<Any?, *>
                // Only CLOSEST_TO_ME needs permission, and hasLocationPermission must return a
                // Boolean. Without permission the request is launched and flagState is left
                // unchanged, so this click selects nothing.
                if (sortMode == SortMode.CLOSEST_TO_ME && !(hasLocationPermission.invoke() as Boolean)) {
                    permissionLauncher.launch(LocationUtils.LOCATION_PERMISSIONS)
                } else {
                    (flagState as MutableState<Any?>).value = sortMode
                }
            }
        }
    }
}
