/*
 * Previews a single employee list item filled with fixed sample text and two null arguments.
 */
package se.soltador.app.screen.place.employeedetails.v2

import androidx.compose.runtime.Composable

private val EmployeeListItemPreview
    @Composable
    get() = EmployeeListItem(
        null,
        "Nicky",
        "4.7",
        "Frisör",
        null,
    )
