/*
 * Builds the content lambdas for an AnimatedContent keyed on a loading flag, so each screen gets
 * the same three-way choice: a skeleton while loading, a plain body when no refresh callback is
 * given, and the same body inside a pull-to-refresh box otherwise. The two builders differ only in
 * that body. One hands a LazyListScope builder to a LazyColumn with a caller-owned LazyListState.
 * The other runs composable column content under a caller modifier. In both, the refresh indicator
 * follows only loadingState being PULL_TO_REFRESH, apart from the isLoading key that picks the
 * branch.
 */
package se.soltador.app.screen.bookings.mybookings

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import se.soltador.design.components.skeleton.skeleton
import se.soltador.design.mp.components.util.LoadingState

/**
 * Content for an AnimatedContent keyed on the loading flag: a scrollable skeleton column while
 * loading, otherwise a lazy list, wrapped in pull-to-refresh when [onRefresh] is set.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal fun animatedLazyListContent(
    skeletonPadding: PaddingValues,
    verticalArrangement: Arrangement.Vertical,
    horizontalAlignment: Alignment.Horizontal,
    skeletonContent: @Composable ColumnScope.() -> Unit,
    onRefresh: (() -> Unit)?,
    listState: LazyListState,
    contentPadding: PaddingValues,
    content: LazyListScope.() -> Unit,
    loadingState: LoadingState,
): @Composable AnimatedContentScope.(Boolean) -> Unit = { isLoading ->
    if (isLoading) {
        // The skeleton scrolls on its own remembered state and uses skeletonPadding, not
        // contentPadding, so the placeholder is laid out apart from the loaded list; skeleton() is
        // applied after the padding.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxSize()
                .padding(skeletonPadding)
                .skeleton(),
            verticalArrangement = verticalArrangement,
            horizontalAlignment = horizontalAlignment,
        ) {
            // Only the placeholder is shown while isLoading is true; content, listState and
            // onRefresh are not used in this branch.
            skeletonContent()
        }
    } else if (onRefresh == null) {
        // Without a refresh callback there is no pull gesture; listState belongs to the caller, so
        // it outlives this branch being left for the skeleton and entered again.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = contentPadding,
            verticalArrangement = verticalArrangement,
            horizontalAlignment = horizontalAlignment,
            content = content,
        )
    } else {
        // This state is remembered inside the branch, so it is recreated each time the branch is
        // entered. The same instance must go to both the box and its indicator so the indicator
        // tracks the drag.
        val pullToRefreshState = rememberPullToRefreshState()
        // isRefreshing compares only against PULL_TO_REFRESH, so any other loading state leaves
        // the indicator idle even though onRefresh is set.
        PullToRefreshBox(
            isRefreshing = loadingState == LoadingState.PULL_TO_REFRESH,
            onRefresh = onRefresh,
            state = pullToRefreshState,
            indicator = {
                PullToRefreshDefaults.Indicator(
                    state = pullToRefreshState,
                    isRefreshing = loadingState == LoadingState.PULL_TO_REFRESH,
                    modifier = Modifier.align(Alignment.TopCenter),
                )
            },
        ) {
            // Same list as the branch without refresh; a change to its parameters has to be made
            // in both places.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
                contentPadding = contentPadding,
                verticalArrangement = verticalArrangement,
                horizontalAlignment = horizontalAlignment,
                content = content,
            )
        }
    }
}

/**
 * Content for an AnimatedContent keyed on the loading flag: a scrollable skeleton column while
 * loading, otherwise a column with [content], wrapped in pull-to-refresh when [onRefresh] is set.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal fun animatedColumnContent(
    skeletonPadding: PaddingValues,
    verticalArrangement: Arrangement.Vertical,
    horizontalAlignment: Alignment.Horizontal,
    skeletonContent: @Composable ColumnScope.() -> Unit,
    onRefresh: (() -> Unit)?,
    modifier: Modifier,
    contentPadding: PaddingValues,
    content: @Composable ColumnScope.() -> Unit,
    loadingState: LoadingState,
): @Composable AnimatedContentScope.(Boolean) -> Unit = { isLoading ->
    if (isLoading) {
        // Identical to the skeleton branch of the lazy-list builder, including its separate scroll
        // state and padding.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxSize()
                .padding(skeletonPadding)
                .skeleton(),
            verticalArrangement = verticalArrangement,
            horizontalAlignment = horizontalAlignment,
        ) {
            skeletonContent()
        }
    } else if (onRefresh == null) {
        // The caller modifier comes after fillMaxSize and before contentPadding, so any padding or
        // scrolling it adds sits outside the content padding.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .then(modifier)
                .padding(contentPadding),
            verticalArrangement = verticalArrangement,
            horizontalAlignment = horizontalAlignment,
        ) {
            content()
        }
    } else {
        // As in the list builder, this state lives only while the refresh branch is shown.
        val pullToRefreshState = rememberPullToRefreshState()
        PullToRefreshBox(
            isRefreshing = loadingState == LoadingState.PULL_TO_REFRESH,
            onRefresh = onRefresh,
            state = pullToRefreshState,
            indicator = {
                PullToRefreshDefaults.Indicator(
                    state = pullToRefreshState,
                    isRefreshing = loadingState == LoadingState.PULL_TO_REFRESH,
                    modifier = Modifier.align(Alignment.TopCenter),
                )
            },
        ) {
            // Mirrors the column without refresh; keep the two in step.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .then(modifier)
                    .padding(contentPadding),
                verticalArrangement = verticalArrangement,
                horizontalAlignment = horizontalAlignment,
            ) {
                content()
            }
        }
    }
}
