/*
 * Supplies the content of three search sheet sections, chosen by kind: a date and time calendar, a
 * column of filter-mode check cards, and a full-width search button. Each branch casts its two
 * stored arguments and the three invoke arguments (scope, Composer, flags). It composes only when
 * composer.r, fed from the flags, returns true, and otherwise calls skipToGroupEnd. Callbacks
 * given to child composables sit in the composer's remembered slots and are rebuilt only when
 * their key instance changes, so recomposition reuses the same callback objects.
 */
package se.soltador.app.feature.search.shared

import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import kotlin.jvm.functions.Function3
import se.soltador.app.feature.search.shared.model.SearchFilterMode
import se.soltador.app.prod.R
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.PrimaryButton
import se.soltador.design.components.calendar.Calendar
import se.soltador.design.components.selection.CheckableFilterCard
import se.soltador.design.theme.BokaTheme

/**
 * The meaning of firstArg and secondArg depends on kind: ui state and view model for 0, the filter
 * map and selection map for 1, and the search and filter click callbacks for any other kind.
 */
class SearchContentLambda(
    val kind: Int,
    val firstArg: Any?,
    val secondArg: Any?
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> { // Date & time calendar
                val uiState = firstArg as SearchDateAndTimeUiState
                val viewModel = secondArg as SearchDateAndTimeViewModel
                val scope = p1 as ColumnScope
                val composer = p2 as Composer
                val flags = p3 as Int
                // flags and 0x11 keeps bits 0 and 4. Flags 16 yields 16 and passes false as the
                // second argument, while 1 or 17 pass true.
                if (composer.r(flags and 1, (flags and 0x11) != 16)) {
                    // Function references are remembered until the view model instance changes
                    val timeOfDayKeyChanged = composer.changedInstance(viewModel)
                    // rememberedValue returns the next slot of this group, so both remember blocks
                    // must run in the same order on every composition. Composer.Empty marks a slot
                    // that was never filled.
                    var onTimeOfDaySelected = composer.rememberedValue()
                    if (timeOfDayKeyChanged || onTimeOfDaySelected === Composer.Empty) {
                        onTimeOfDaySelected = viewModel::onTimeOfDaySelected
                        composer.updateRememberedValue(onTimeOfDaySelected)
                    }
                    // The view model is checked a second time because each changedInstance call
                    // uses its own slot as well.
                    val dayKeyChanged = composer.changedInstance(viewModel)
                    var onDaySelected = composer.rememberedValue()
                    if (dayKeyChanged || onDaySelected === Composer.Empty) {
                        onDaySelected = viewModel::onDaySelected
                        composer.updateRememberedValue(onDaySelected)
                    }
                    // Selections reach the view model through the remembered references. What the
                    // calendar shows comes only from uiState.
                    Calendar(
                        uiState.months,
                        uiState.selectedDateRange,
                        uiState.selectedTimeOfDay,
                        onDaySelected as Function1<*, *>,
                        onTimeOfDaySelected as Function1<*, *>,
                        BokaTheme.spacing(composer).large,
                        SizeKt.c,
                        null,
                        composer,
                        1572864,
                        128
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            1 -> { // Filter mode check cards
                val filterModes = firstArg as Map<*, *>
                val selectedModes = secondArg as SnapshotStateMap<Any?, Any?>
                val scope = p1 as ColumnScope
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.r(flags and 1, (flags and 0x11) != 16)) {
                    // One card per entry, in the map's iteration order; an empty map composes
                    // nothing.
                    for (entry in filterModes.entries) {
                        // Keys must be SearchFilterMode values, or the cast throws.
                        val title = stringResource((entry.key as SearchFilterMode).titleRes, composer)
                        // Only an explicit true checks the card. A missing key or false leaves it
                        // unchecked.
                        val isChecked = selectedModes[entry.key] == true
                        // The callback is rebuilt when the entry instance differs from the one
                        // last seen in this slot, for example after the map is replaced or
                        // reordered.
                        val entryChanged = composer.changedInstance(entry)
                        var onCheckedChange = composer.rememberedValue()
                        if (entryChanged || onCheckedChange === Composer.Empty) {
                            // Kind 0 of SearchNavigationCallback writes the card's new checked
                            // value into selectedModes under this entry's key. Because this branch
                            // reads that snapshot map during composition, the cards recompose.
                            onCheckedChange = SearchNavigationCallback(0, selectedModes, entry)
                            composer.updateRememberedValue(onCheckedChange)
                        }
                        CheckableFilterCard(
                            title,
                            isChecked,
                            onCheckedChange as Function1<*, *>,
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

            else -> { // Search button
                // The two callbacks go to different places. onSearchClick is PrimaryButton's third
                // argument, the position the sheet buttons use for their click callbacks.
                // onFilterClick goes only into the modifier chain.
                val onSearchClick = firstArg as Function0<*>
                val onFilterClick = secondArg as Function0<*>
                // Unlike the other two branches, this one expects a LazyItemScope, so it must be
                // used as lazy list item content.
                val scope = p1 as LazyItemScope
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.r(flags and 1, (flags and 0x11) != 16)) {
                    PrimaryButton(
                        stringResource(R.string.generic_search, composer),
                        ButtonSize.LARGE,
                        onSearchClick,
                        ClickableKt.c(
                            SizeKt.d(
                                PaddingKt.j(
                                    Modifier,
                                    0.0f,
                                    BokaTheme.spacing(composer).medium,
                                    0.0f,
                                    0.0f,
                                    13
                                ),
                                1.0f
                            ),
                            false,
                            null,
                            null,
                            onFilterClick,
                            15
                        ),
                        false,
                        false,
                        `ComposableSingletons$SearchParameterScreenKt`.b as Function2<*, *, *>,
                        null,
                        composer,
                        1572912,
                        176
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
