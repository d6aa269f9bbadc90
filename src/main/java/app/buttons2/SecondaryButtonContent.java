/*
 * A composable body for a ComposeSecondaryButton, called with a Composer and a changed-flags
 * integer. Variant 0 forwards both to the static renderButton and returns its result. Variant 1
 * drops the incoming flags, calls Content with flags rebuilt from 1, and returns Unit.
 */
package app.buttons2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import se.soltador.app.component.ComposeSecondaryButton;

public final class SecondaryButtonContent implements Function2 {
    // Selects which of the merged lambda bodies runs
    public final int variant;
    public final ComposeSecondaryButton button;

    public SecondaryButtonContent(ComposeSecondaryButton composeSecondaryButton) {
        this.variant = 0;
        this.button = composeSecondaryButton;
    }

    /**
     * The int argument is never read; choosing this constructor is what selects variant 1.
     */
    public SecondaryButtonContent(ComposeSecondaryButton composeSecondaryButton, int i) {
        this.variant = 1;
        this.button = composeSecondaryButton;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (this.variant) {
            case 0:
                return ComposeSecondaryButton.renderButton(this.button, composer, num);
            default:
                // A null flags object throws here, before Content is called.
                num.getClass();
                int i = ComposeSecondaryButton.stabilityVersion;
                this.button.Content(RecomposeScopeImplKt.updateChangedFlags(1), composer);
                return Unit.INSTANCE;
        }
    }
}
