/*
 * Holds the bodies of four composable lambdas for the confirm-services screen, chosen by the
 * variant field: a cancel/remove button pair, a back-arrow toolbar whose navigation clears the
 * booking flow, an add-service row and a selected-service row. The two-argument constructors fix
 * variant 0 or 1, and the four-argument constructor takes the variant from its last argument. The
 * first and second fields are untyped, and each branch casts them to the types it expects. A
 * constructor call that does not match the variant therefore fails with a ClassCastException only
 * when invoke runs, not when the object is built.
 */
package se.soltador.app.screen.booking.serviceconfirmation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import se.soltador.app.prod.R;
import se.soltador.design.components.button.ButtonSize;
import se.soltador.design.components.button.ButtonsKt;
import se.soltador.design.components.toolbar.ToolbarKt;
import se.soltador.design.components.toolbar.ToolbarNavigationType;

public final class ConfirmSelectedServicesComposable implements Function2 {
    // Selects which composable body this instance runs.
    public final int variant;
    /**
     * Holds a Function0 in variants 0, 1 and 2, and a ConfirmSelectedService in the default
     * variant.
     */
    public final Object first;
    /**
     * Holds a Function0 in variant 0, the view model in variant 1, a Modifier in variant 2 and a
     * Function1 in the default variant.
     */
    public final Object second;

    /**
     * Used for the row variants; any variant value other than 0, 1 or 2 falls through to the
     * selected-service row branch.
     */
    public ConfirmSelectedServicesComposable(Object first, Object second, int i, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                Function0 onCancel = (Function0) this.first;
                Function0 onRemove = (Function0) this.second;
                Composer it = (Composer) obj;
                int intValue = (Integer) obj2;
                // The second argument is false only when the low two bits of the int are exactly
                // 2; for example 2 gives false and 3 gives true. When the call returns false, no
                // buttons are emitted and it.G() runs instead.
                if (it.r(intValue & 1, (intValue & 3) != 2)) {
                    String cancelText = StringResources_androidKt.b(R.string.cancel, it);
                    ButtonSize buttonSize = ButtonSize.MEDIUM;
                    // Cancel is the colored button and removal the outlined one, both at medium
                    // size, each wired directly to its stored callback.
                    ButtonsKt.ColoredButton(cancelText, buttonSize, onCancel, null, false, false, 0L, false, null, it, 48, 1016);
                    ButtonsKt.OutlinedButton(StringResources_androidKt.b(R.string.remove_service_and_addons_dialog_button, it), buttonSize, onRemove, null, false, false, null, null, it, 48, 248);
                } else {
                    it.G();
                }
                return Unit.a;
            }
            case 1: {
                ConfirmSelectedServicesViewModel viewModel = (ConfirmSelectedServicesViewModel) this.second;
                Function0 onBack = (Function0) this.first;
                Composer it2 = (Composer) obj;
                int intValue = (Integer) obj2;
                if (it2.r(intValue & 1, (intValue & 3) != 2)) {
                    String title = StringResources_androidKt.b(R.string.checkout_title, it2);
                    ToolbarNavigationType toolbarNavigationType = ToolbarNavigationType.BACK;
                    // Reuses the remembered callback unless an input changed.
                    boolean changed = it2.B(viewModel) | it2.N(onBack);
                    Object navigationAction = it2.z();
                    if (changed || navigationAction == Composer.Companion.b) {
                        // Variant 1 of ClearBookingAndInvokeAction is used here. Leaving through
                        // the toolbar therefore clears the booking flow and sets the employee id
                        // to -1 before onBack runs.
                        navigationAction = new ClearBookingAndInvokeAction(viewModel, onBack, 1);
                        it2.s(navigationAction);
                    }
                    ToolbarKt.Toolbar(title, toolbarNavigationType, (Function0) navigationAction, null, 0L, 0L, null, it2, 48, 120);
                } else {
                    it2.G();
                }
                return Unit.a;
            }
            case 2: {
                Composer it3 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Unlike the first two branches, the row branches never test the int argument and
                // always delegate, passing RecomposeScopeImplKt.a(49) here and
                // RecomposeScopeImplKt.a(1) in the default branch.
                ConfirmSelectedServicesScreenKt.AddServiceRow(RecomposeScopeImplKt.a(49), it3, (Modifier) this.second, (Function0) this.first);
                return Unit.a;
            }
            default: {
                Composer it4 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Renders one ConfirmSelectedService row, with the Function1 held in second as its
                // callback.
                ConfirmSelectedServicesScreenKt.SelectedServiceRow((ConfirmSelectedService) this.first, (Function1) this.second, it4, RecomposeScopeImplKt.a(1));
                return Unit.a;
            }
        }
    }

    /**
     * Builds the variant 0 dialog buttons: the first callback goes to cancel, the second to
     * remove.
     */
    public ConfirmSelectedServicesComposable(Function0 function0, Function0 function02) {
        this.variant = 0;
        this.first = function0;
        this.second = function02;
    }

    /**
     * Builds the variant 1 toolbar; the view model goes into second and the callback into first,
     * the reverse of the argument order.
     */
    public ConfirmSelectedServicesComposable(ConfirmSelectedServicesViewModel confirmSelectedServicesViewModel, Function0 function0) {
        this.variant = 1;
        this.second = confirmSelectedServicesViewModel;
        this.first = function0;
    }
}
