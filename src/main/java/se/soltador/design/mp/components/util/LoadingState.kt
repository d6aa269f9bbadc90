package se.soltador.design.mp.components.util

/**
 * The multiplatform components share the one loading state of the design system.
 */
typealias LoadingState = se.soltador.design.util.LoadingState
