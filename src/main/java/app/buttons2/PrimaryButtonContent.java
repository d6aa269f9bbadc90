/*
 * A two-argument composable body that draws a ComposePrimaryButton with the Composer and
 * changed-flags integer it receives. Variant 0 hands the raw integer to the static renderButton.
 * Variant 1 ignores the integer's value and calls the button's Content with flags rebuilt from 1.
 */
package app.buttons2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import se.soltador.app.component.ComposePrimaryButton;

public final class PrimaryButtonContent implements Function2 {
    // Selects which of the merged lambda bodies runs
    public final int variant;
    public final ComposePrimaryButton button;

    public PrimaryButtonContent(ComposePrimaryButton composePrimaryButton) {
        this.variant = 0;
        this.button = composePrimaryButton;
    }

    /**
     * The int parameter is ignored, so this constructor always selects variant 1.
     */
    public PrimaryButtonContent(ComposePrimaryButton composePrimaryButton, int i) {
        this.variant = 1;
        this.button = composePrimaryButton;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (this.variant) {
            case 0:
                return ComposePrimaryButton.renderButton(this.button, composer, num);
            default:
                // Serves only as a null check on the boxed integer; a null here throws before
                // anything is drawn.
                num.getClass();
                int i = ComposePrimaryButton.stabilityVersion;
                this.button.Content(RecomposeScopeImplKt.updateChangedFlags(1), composer);
                return Unit.INSTANCE;
        }
    }
}
