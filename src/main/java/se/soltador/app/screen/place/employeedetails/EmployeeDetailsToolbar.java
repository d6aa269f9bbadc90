package se.soltador.app.screen.place.employeedetails;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import se.soltador.design.components.toolbar.ToolbarKt;
import se.soltador.design.components.toolbar.ToolbarNavigationType;

/**
 * Toolbar slot showing the employee's name, with a back button that calls onBackClick.
 */
public final class EmployeeDetailsToolbar implements Function2 {
    public final EmployeeUiState $uiState;
    public final Function0 $onBackClick;

    public EmployeeDetailsToolbar(EmployeeUiState employeeUiState, Function0 function0) {
        this.$uiState = employeeUiState;
        this.$onBackClick = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Integer) obj2).intValue();
        // Only the low two flag bits are tested, and the second argument is false just when they
        // equal 2. For example, changed 6 gives 2 and changed 7 gives 3.
        if (composer.r(changed & 1, (changed & 3) != 2)) {
            String str = this.$uiState.name;
            ToolbarNavigationType toolbarNavigationType = ToolbarNavigationType.BACK;
            ToolbarKt.Toolbar(str, toolbarNavigationType, this.$onBackClick, null, 0L, 0L, null, composer, 48, 120);
        } else {
            composer.G();
        }
        return Unit.INSTANCE;
    }
}
