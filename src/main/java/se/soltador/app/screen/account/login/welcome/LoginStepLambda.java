/*
 * Lets two different composables be called as a two-argument lambda. Mode 0 renders the email
 * input form and mode 1 renders the place screen top bar. Each constructor fixes the mode and
 * fills the shared fields, and the two Object fields hold different types per mode. value is a
 * TextFieldState in mode 0 and a String in mode 1, while $isPartnerPreselected is a Modifier in
 * mode 0 and a Function1 in mode 1. invoke casts them back by mode, so a field set by one
 * constructor must only be read in that constructor's branch.
 */
package se.soltador.app.screen.account.login.welcome;

import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import se.soltador.app.screen.place.details.PlaceScreenKt;

public final class LoginStepLambda implements Function2 {
    public final Object value;
    public final boolean $enabled;
    public final boolean $isLoading;
    public final Object $isPartnerPreselected;
    public final int mode;
    public final Function0 onBack;
    public final Function0 onNext;
    public final String state;

    /**
     * Mode 0 constructor. The trailing changed argument is not stored; invoke passes
     * RecomposeScopeImplKt.a(1) instead.
     */
    public LoginStepLambda(TextFieldState textFieldState, String str, boolean enabled, Function0 onNext, Function0 onBack, boolean isLoading, Modifier modifier, int changed) {
        this.mode = 0;
        this.value = textFieldState;
        this.state = str;
        this.$enabled = enabled;
        this.onNext = onNext;
        this.onBack = onBack;
        this.$isLoading = isLoading;
        this.$isPartnerPreselected = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.mode) {
            case 0:
                TextFieldState textFieldState = (TextFieldState) this.value;
                Modifier modifier = (Modifier) this.$isPartnerPreselected;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                EmailAccountLoginStepScreenKt.EmailInputForm(textFieldState, this.state, this.$enabled, this.onNext, this.onBack, this.$isLoading, modifier, composer, RecomposeScopeImplKt.a(1));
                return Unit.INSTANCE;
            // Only the second constructor sets a mode other than 0, and it stores a String in
            // value and a Function1 in $isPartnerPreselected, so the casts below hold.
            default:
                String str = (String) this.value;
                Function1 function1 = (Function1) this.$isPartnerPreselected;
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The argument order differs from the mode 0 call. state comes before value, and
                // the two booleans come before the two callbacks.
                PlaceScreenKt.PlaceTopBar(this.state, str, this.$enabled, this.$isLoading, this.onNext, this.onBack, function1, composer2, RecomposeScopeImplKt.a(1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Mode 1 constructor. text goes to state and secondText to value, which is the order
     * PlaceTopBar receives them in.
     */
    public LoginStepLambda(String text, String secondText, boolean enabled, boolean isLoading, Function0 onNext, Function0 onBack, Function1 function1, int changed) {
        this.mode = 1;
        this.state = text;
        this.value = secondText;
        this.$enabled = enabled;
        this.$isLoading = isLoading;
        this.onNext = onNext;
        this.onBack = onBack;
        this.$isPartnerPreselected = function1;
    }
}
