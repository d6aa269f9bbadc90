/*
 * A no-argument action bound to one MutableState, whose effect is picked by the kind given at
 * construction; it returns Unit after writing the state.
 */
package se.soltador.app.screen.place.employeedetails;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmployeeDetailsStateAction implements Function0 {
  public final int kind;
  public final MutableState state;

  public EmployeeDetailsStateAction(MutableState mutableState, int kind) {
    this.kind = kind;
    this.state = mutableState;
  }

  // Kind 0 clears the state, any other kind toggles a boolean state.
  @Override // kotlin.jvm.functions.Function0
  public final Object invoke() {
    switch (this.kind) {
      case 0:
        EmployeeDetailsFragment.Companion companion = EmployeeDetailsFragment.Companion;
        this.state.setValue(null);
        return Unit.INSTANCE;
      default:
        MutableState mutableState = this.state;
        // The current value is cast and unboxed as Boolean, so the state must hold a non-null
        // Boolean here; a null or non-Boolean value throws instead of toggling.
        mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
        return Unit.INSTANCE;
    }
  }
}
