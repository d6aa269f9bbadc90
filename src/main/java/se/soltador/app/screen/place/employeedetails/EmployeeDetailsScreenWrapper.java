/*
 * Holds the arguments of one EmployeeDetailsScreen call so the call can be repeated as a function
 * of a Composer and an Integer. The constructor captures the view model, five callbacks and a
 * flags value. invoke casts the first argument to Composer, reads the Integer without using it,
 * and calls EmployeeDetailsScreen again with the same captured values.
 */
package se.soltador.app.screen.place.employeedetails;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class EmployeeDetailsScreenWrapper implements Function2 {
  public final EmployeeViewModel $viewModel;
  public final Function1 $onNavigate;
  public final Function1 $onSelect;
  public final Function1 $onShare;
  public final Function0 $onRetry;
  public final Function1 $onToggle;
  public final int $$changed;

  public EmployeeDetailsScreenWrapper(
    EmployeeViewModel employeeViewModel,
    Function1 function1,
    Function1 function12,
    Function1 function13,
    Function0 function0,
    Function1 function14,
    int i) {
    this.$viewModel = employeeViewModel;
    this.$onNavigate = function1;
    this.$onSelect = function12;
    this.$onShare = function13;
    this.$onRetry = function0;
    this.$onToggle = function14;
    this.$$changed = i;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    Composer composer = (Composer) obj;
    ((Integer) obj2).intValue();
    // Bit 0 is set on the captured flags before they go through updateChangedFlags; for example,
    // captured 6 becomes 7 and captured 7 stays 7.
    int i = this.$$changed | 1;
    EmployeeDetailsScreenKt.EmployeeDetailsScreen(this.$viewModel, this.$onNavigate, this.$onSelect, this.$onShare, this.$onRetry, this.$onToggle, composer, RecomposeScopeImplKt.updateChangedFlags(i));
    return Unit.INSTANCE;
  }
}
