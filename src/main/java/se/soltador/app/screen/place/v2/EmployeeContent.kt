/*
 * Adds one lazy-list entry per employee, each drawn as an EmployeeCard. Entries are keyed by
 * employee id and share one content type, so cards keep their state across reorders and can reuse
 * layouts. A card tap hands back the raw employee, while the details action builds an
 * EmployeeDetailsModel from the employee and the place held in the same UI state.
 */
package se.soltador.app.screen.place.v2

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.Modifier
import se.soltador.app.common.model.EmployeeDetails
import se.soltador.app.common.model.toCompanyInfoAnalytics
import se.soltador.app.screen.place.employeedetails.EmployeeDetailsModel
import se.soltador.app.screen.place.v2.model.PlaceEmployeeUiState
import se.soltador.app.screen.place.v2.ui.EmployeeCard
import se.soltador.design.theme.BokaTheme

fun LazyListScope.employeeContent(
    state: PlaceEmployeeUiState,
    onEmployeeClick: (EmployeeDetails) -> Unit,
    onEmployeeDetailsClick: (EmployeeDetailsModel) -> Unit
) {
    // Employee ids must be unique within state.employees, because a lazy list rejects duplicate
    // keys.
    itemsIndexed(
        items = state.employees,
        key = { _, employee -> employee.id },
        contentType = { _, _ -> "employees" }
    ) { index, employee ->
        val name = employee.aboutEmployee.name
        val jobTitle = employee.aboutEmployee.jobTitle
        val description = employee.aboutEmployee.description
        val avatarURL = employee.aboutEmployee.avatarURL
        val ratingSummary = employee.ratingSummary
        val tags = employee.tags
        val bookable = employee.isBookable
        // The first item gets extra top spacing, the last one extra bottom spacing
        val modifier = Modifier.padding(
            start = BokaTheme.spacing.large,
            top = if (index == 0) BokaTheme.spacing.large else BokaTheme.spacing.small,
            end = BokaTheme.spacing.large,
            bottom = if (index < state.employees.lastIndex) BokaTheme.spacing.small else BokaTheme.spacing.large
        )
        // With three employees lastIndex is 2, so item 0 gets large top and small bottom padding,
        // and item 2 gets small top and large bottom padding. A single employee gets large padding
        // on both sides. The arguments are positional, so their order must match EmployeeCard's
        // parameters.
        EmployeeCard(
            name,
            jobTitle,
            description,
            avatarURL,
            ratingSummary,
            tags,
            modifier,
            { onEmployeeClick(employee) },
            {
                // Details can only be opened once the place is known
                val placeDetails = state.placeDetails
                // A tap made while placeDetails is null is dropped, not retried later.
                if (placeDetails != null) {
                    // The place id and the analytics info come from placeDetails, and the last two
                    // arguments are always false and null here.
                    val model = EmployeeDetailsModel(
                        employee.id,
                        placeDetails.id,
                        placeDetails.toCompanyInfoAnalytics(),
                        employee.aboutEmployee.avatarURL,
                        employee.aboutEmployee.name,
                        employee.isBookable,
                        false,
                        null
                    )
                    onEmployeeDetailsClick(model)
                }
            },
            bookable
        )
    }
}
