/*
 * A composable-content function with two forms, fixed by the constructor used: form 0 draws
 * KlarnaWebViewWrapper and form 1 draws EmployeeSelectedServiceCard. Both forms store their
 * arguments in the same fields, so in form 1 some field names do not match what the fields hold.
 * invoke receives a Composer and a mask, drops the mask's value, and forwards the stored values in
 * a fixed order.
 */
package se.soltador.app.screen.booking.checkout.klarna;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import se.soltador.app.screen.booking.serviceconfirmation.ConfirmEmployeeSelectedService;
import se.soltador.app.screen.booking.serviceconfirmation.ConfirmSelectedServicesScreenKt;

public final class KlarnaScreenContent implements Function2 {
    public final Function0 $onCancelClick$inlined;
    public final Function0 $onErrorDialogAction$inlined;
    public final Function1 $onErrorDialogTextChange$inlined;
    /**
     * Typed Object because it holds the terms-navigation Function1 in form 0 and the service List
     * in form 1.
     */
    public final Object $onNavigateToTerms$inlined;
    public final Modifier $modifier$inlined;
    public final boolean $isErrorDialogLoading$inlined;
    /**
     * Holds the URL String in form 0 and the ConfirmEmployeeSelectedService in form 1; invoke
     * casts it back according to lambdaId.
     */
    public final Object $stringKey$inlined;
    // Selects which of the merged lambdas this instance runs.
    public final int lambdaId;

    /**
     * The trailing int is not stored. Setting lambdaId to 0 sends invoke to the web view branch.
     */
    public KlarnaScreenContent(String str, boolean z, Function0 function0, Function1 function1, Function1 function12, Function0 function02, Modifier modifier, int i) {
        this.lambdaId = 0;
        this.$stringKey$inlined = str;
        this.$isErrorDialogLoading$inlined = z;
        this.$onErrorDialogAction$inlined = function0;
        this.$onErrorDialogTextChange$inlined = function1;
        this.$onNavigateToTerms$inlined = function12;
        this.$onCancelClick$inlined = function02;
        this.$modifier$inlined = modifier;
    }

    /**
     * Sets lambdaId to 1. The service goes into $stringKey$inlined and the list into
     * $onNavigateToTerms$inlined, and the trailing int is not stored.
     */
    public KlarnaScreenContent(ConfirmEmployeeSelectedService confirmEmployeeSelectedService, List serviceList, boolean z, Function0 function0, Function1 function1, Function0 function02, Modifier modifier, int i) {
        this.lambdaId = 1;
        this.$stringKey$inlined = confirmEmployeeSelectedService;
        this.$onNavigateToTerms$inlined = serviceList;
        this.$isErrorDialogLoading$inlined = z;
        this.$onErrorDialogAction$inlined = function0;
        this.$onErrorDialogTextChange$inlined = function1;
        this.$onCancelClick$inlined = function02;
        this.$modifier$inlined = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.lambdaId) {
            case 0:
                String errorUrl = (String) this.$stringKey$inlined;
                Function1 navigateCallback = (Function1) this.$onNavigateToTerms$inlined;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // The incoming mask is unboxed but not used. The flags passed on come from the
                // constant 1 alone, whatever the caller reported.
                int a = RecomposeScopeImplKt.updateChangedFlags(1);
                // Arguments follow the order the first constructor filled the fields: URL, loading
                // flag, dialog action, text-change callback, navigation callback, cancel callback,
                // modifier.
                KlarnaPaymentScreenKt.KlarnaWebViewWrapper(errorUrl, this.$isErrorDialogLoading$inlined, this.$onErrorDialogAction$inlined, this.$onErrorDialogTextChange$inlined, navigateCallback, this.$onCancelClick$inlined, this.$modifier$inlined, composer, a);
                return Unit.INSTANCE;
            default:
                // Only the second constructor sets a non-zero lambdaId, so these casts match what
                // it stored.
                ConfirmEmployeeSelectedService employeeService = (ConfirmEmployeeSelectedService) this.$stringKey$inlined;
                List serviceList = (List) this.$onNavigateToTerms$inlined;
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int a2 = RecomposeScopeImplKt.updateChangedFlags(1);
                ConfirmSelectedServicesScreenKt.EmployeeSelectedServiceCard(employeeService, serviceList, this.$isErrorDialogLoading$inlined, this.$onErrorDialogAction$inlined, this.$onErrorDialogTextChange$inlined, this.$onCancelClick$inlined, this.$modifier$inlined, composer2, a2);
                return Unit.INSTANCE;
        }
    }
}
