/*
 * Exposes one loading state and derives three flags from it, each true only when the state equals
 * its matching LoadingState value.
 */
package se.soltador.app.common.core

import se.soltador.design.mp.components.util.LoadingState

interface UiState {
    val loadingState: LoadingState

    val isLoading: Boolean
        get() = loadingState == LoadingState.LOADING

    val isPullToRefresh: Boolean
        get() = loadingState == LoadingState.PULL_TO_REFRESH

    val isInitialLoading: Boolean
        get() = loadingState == LoadingState.INITIAL_LOADING
}
