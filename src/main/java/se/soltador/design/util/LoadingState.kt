package se.soltador.design.util

/**
 * What a screen is loading: nothing, its first content, more content, a pull-to-refresh, or the
 * load failed.
 */
enum class LoadingState {
    NONE,
    INITIAL_LOADING,
    LOADING,
    PULL_TO_REFRESH,
    ERROR,
}
