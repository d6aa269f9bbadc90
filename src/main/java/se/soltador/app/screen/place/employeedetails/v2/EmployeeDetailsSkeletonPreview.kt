/*
 * Previews the employee details loading skeleton with the same horizontal theme padding that the
 * loading content uses.
 */
package se.soltador.app.screen.place.employeedetails.v2

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.soltador.design.theme.BDTheme

private val EmployeeDetailsSkeletonPreview
    @Composable
    get() = EmployeeDetailsSkeleton(Modifier.padding(horizontal = BDTheme.spacing.contentPadding))
