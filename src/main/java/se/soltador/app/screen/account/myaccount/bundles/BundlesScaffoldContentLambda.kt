/*
 * Renders the body of the bundles scaffold inside a column. When uiState reports an error it shows
 * a generic error EmptyState; otherwise it shows a PullToRefresh that fills the rest of the column
 * and hosts BundlesPagerContent. The list states, pager state, callbacks and uiState are captured
 * at construction and passed unchanged to BundlesPagerContent. The view model supplies the refresh
 * action and the error slot. Each branch has its own replace group, so switching between error and
 * content never reuses the other branch's composition.
 */
package se.soltador.app.screen.account.myaccount.bundles

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.design.components.EmptyState
import se.soltador.design.components.PullToRefresh

/**
 * Everything the body needs is captured when the instance is built, and invoke gets only the
 * column scope, the composer and the changed flags. invoke reads the captured uiState, so showing
 * a newer state needs a new instance.
 */
class BundlesScaffoldContentLambda(
    val firstListState: LazyListState,
    val secondListState: LazyListState,
    val pagerState: PagerState,
    val onBack: () -> Unit,
    val onSelected: (Any?) -> Unit,
    val uiState: BundlesUiState,
    val viewModel: BundlesViewModel,
) : Function3<ColumnScope, Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scaffold: ColumnScope, composer: Composer, changed: Int) {
        var dirty = changed
        // Only when the caller's flags leave scaffold's status open is the composer asked whether
        // scaffold changed, and that answer is folded into dirty.
        if ((dirty and 6) == 0) {
            dirty = dirty or if (composer.changed(scaffold)) 4 else 2
        }
        if (composer.shouldExecute(parametersChanged = (dirty and 0x13) != 18, flags = dirty and 1)) {
            val state = uiState
            if (state.hasError) {
                composer.startReplaceGroup(984600137)
                EmptyState(
                    stringResource(R.string.oops, composer),
                    stringResource(R.string.generic_error_message_try_again, composer),
                    null,
                    rememberComposableLambda(1600775532, BundlesSlotLambda(0, viewModel), composer),
                    composer,
                    3072,
                    4,
                )
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(985128160)
                val isRefreshing = state.isRefreshing()
                // The refresh callback is remembered and rebuilt only when viewModel is a
                // different instance. A bound reference creates a new object each time it is
                // evaluated, so without this PullToRefresh would get a new callback on every
                // recomposition.
                val invalid = composer.changedInstance(viewModel)
                var onRefresh = composer.rememberedValue()
                if (invalid || onRefresh === Composer.Empty) {
                    onRefresh = viewModel::pullToRefresh
                    composer.updateRememberedValue(onRefresh)
                }
                PullToRefresh(
                    isRefreshing,
                    onRefresh as () -> Unit,
                    with(scaffold) {
                        // weight(1f) can only be called inside ColumnScope, which is why scaffold
                        // is brought into scope here; it makes the refresh area take the column's
                        // remaining height.
                        Modifier
                            .fillMaxSize()
                            .weight(1f)
                    },
                    null,
                    rememberComposableLambda(
                        2107443277,
                        BundlesPagerContent(
                            firstListState,
                            secondListState,
                            pagerState,
                            onBack,
                            onSelected,
                            state,
                            viewModel,
                        ),
                        composer,
                    ),
                    composer,
                    24576,
                    8,
                )
                composer.endReplaceGroup()
            }
        } else {
            // When skipped, the previously composed error or content stays as it was.
            composer.skipToGroupEnd()
        }
    }
}
