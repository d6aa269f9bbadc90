/*
 * Closes a date picker by handing the Long from datePickerState.c() to the stored date callback,
 * which may receive null, and then setting the dialog flag to false, so the callback always runs
 * before the dialog state changes.
 */
package se.soltador.app.screen.account.myaccount.profile;

import androidx.compose.material3.DatePickerState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DatePickerConfirmAction implements Function0 {
    public final Function1 onDateSelected;
    public final DatePickerState datePickerState;
    public final MutableState showDialog;
    public DatePickerConfirmAction(Function1 onDateSelected, DatePickerState datePickerState, MutableState showDialog) {
        this.onDateSelected = onDateSelected; this.datePickerState = datePickerState; this.showDialog = showDialog;
    }

    @Override
    public final Object invoke() {
        float minRowHeight = MyAccountSettingsScreenKt.minRowHeight;
        Long selectedDate = datePickerState.c();
        ((MyAccountSettingsScreenKt$MyAccountSettingsScreen$2$1$2) onDateSelected).invoke(selectedDate);
        showDialog.setValue(Boolean.FALSE);
        return Unit.a;
    }
}
