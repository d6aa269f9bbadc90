/*
 * Pairs a label with its click callback; type can only be null.
 */
package se.soltador.design.mp.components

data class EmptyStateAction(
    val text: String,
    val type: Nothing? = null,
    val onClick: () -> Unit,
)
