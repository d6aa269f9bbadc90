package se.soltador.design.util

/**
 * What a screen is loading: nothing, its first content (skeletons), a refresh started by pulling
 * down, a background reload, or a failed load.
 */
enum class LoadingState {
    NONE,
    INITIAL_LOADING,
    PULL_TO_REFRESH,
    LOADING,
    ERROR,
}
