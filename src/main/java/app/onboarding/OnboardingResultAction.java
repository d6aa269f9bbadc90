/*
 * Handles a boolean result from the onboarding screen. It first dismisses the view model, then
 * runs the completion callback only when the result is true and a callback was given. Both
 * variants behave the same.
 */
package app.onboarding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import se.soltador.app.screen.onboarding.v2.OnboardingScreenKt;
import se.soltador.app.screen.onboarding.v2.OnboardingViewModel;

public final class OnboardingResultAction implements Function1 {
    // Selects which of the merged lambda bodies runs
    public final int variant;
    public final OnboardingViewModel viewModel;
    public final Function0 onDone;

    public OnboardingResultAction(OnboardingViewModel onboardingViewModel, Function0 function0, int i) {
        this.variant = i;
        this.viewModel = onboardingViewModel;
        this.onDone = function0;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        Function0 function0 = this.onDone;
        OnboardingViewModel onboardingViewModel = this.viewModel;
        switch (this.variant) {
            case 0:
                float f = OnboardingScreenKt.CardWidth;
                // Dismiss is called for both true and false, and always before onDone.
                onboardingViewModel.dismiss();
                // onDone may be null. For example, a true result with a null onDone only
                // dismisses, and a false result with a non-null onDone also only dismisses.
                if (booleanValue && function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            default:
                float f2 = OnboardingScreenKt.CardWidth;
                onboardingViewModel.dismiss();
                if (booleanValue && function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
