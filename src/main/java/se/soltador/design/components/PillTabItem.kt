/*
 * Pairs an Int title with an optional count string for one pill tab.
 */
package se.soltador.design.components

public data class PillTabItem(
    val title: Int,
    val count: String? = null,
)
