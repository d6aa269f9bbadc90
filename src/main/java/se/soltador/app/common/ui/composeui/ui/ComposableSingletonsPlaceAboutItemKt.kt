/*
 * Creates one ComposableLambda at file level, wrapping an EmployeeDetailsComposable block, so the
 * same instance is shared across compositions.
 */
package se.soltador.app.common.ui.composeui.ui

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import se.soltador.app.screen.place.employeedetails.EmployeeDetailsComposable

val aboutItemContent: ComposableLambda = composableLambdaInstance(1453600680, false, EmployeeDetailsComposable(29))
