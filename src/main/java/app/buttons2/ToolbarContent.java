/*
 * A composable body for a CustomToolbar. Variant 0 passes the Composer and the incoming flags to
 * the static ToolbarContent. Variant 1 ignores the incoming flag value and calls the toolbar's
 * Content with flags built from 1, then returns Unit.
 */
package app.buttons2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import se.soltador.app.component.CustomToolbar;

public final class ToolbarContent implements Function2 {
    // Selects which of the merged lambda bodies runs
    public final int variant;
    public final CustomToolbar toolbar;

    public ToolbarContent(CustomToolbar customToolbar) {
        this.variant = 0;
        this.toolbar = customToolbar;
    }

    /**
     * Whatever int is passed, variant is set to 1.
     */
    public ToolbarContent(CustomToolbar customToolbar, int i) {
        this.variant = 1;
        this.toolbar = customToolbar;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (this.variant) {
            case 0:
                return CustomToolbar.ToolbarContent(this.toolbar, composer, num);
            default:
                // Throws on a null flags argument, but its value is not used afterwards.
                num.getClass();
                int i = CustomToolbar.stabilityVersion;
                this.toolbar.Content(RecomposeScopeImplKt.updateChangedFlags(1), composer);
                return Unit.INSTANCE;
        }
    }
}
