/*
 * Groups a tab's id, title value and indicator count.
 */
package se.soltador.design.components

data class TabConfig(
    val id: Int,
    val title: Int,
    val indicatorCount: Int
)
