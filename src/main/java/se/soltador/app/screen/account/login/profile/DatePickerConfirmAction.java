/*
 * Confirm action for a date picker. When invoked, it passes the Long it reads from the picker
 * state to the selection callback, then sets the shared visibility flag to false.
 */
package se.soltador.app.screen.account.login.profile;

import androidx.compose.material3.DatePickerState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DatePickerConfirmAction implements Function0 {
    public final DatePickerState datePickerState;
    public final Function1 onDateSelected;
    public final MutableState showDatePicker;

    public DatePickerConfirmAction(
        Function1 function1, DatePickerState datePickerState, MutableState mutableState) {
        this.onDateSelected = function1;
        this.datePickerState = datePickerState;
        this.showDatePicker = mutableState;
    }

    @Override
    public final Object invoke() {
        Long selectedDate = this.datePickerState.c();
        this.onDateSelected.invoke(selectedDate);
        Boolean bool = Boolean.FALSE;
        // The flag is cleared only after the callback has run, so code inside the callback still
        // sees the flag as true.
        this.showDatePicker.setValue(bool);
        return Unit.INSTANCE;
    }
}
