/*
 * Pairs an action label with the callback to run.
 */
package se.soltador.design.components

data class EmptyStateWithAction(
    val actionText: String,
    val action: () -> Unit
)
