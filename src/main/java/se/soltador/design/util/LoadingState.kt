package se.soltador.design.util

/**
 * What a screen is loading: nothing, its first content (skeletons), a refresh started by pulling
 * down, a background reload, or a failed load. One enum for both design packages: the mp one.
 */
typealias LoadingState = se.soltador.design.mp.components.util.LoadingState
