/*
 * Click handler for a CustomToolbar. Variant 0 runs the toolbar's close-image handler, any other
 * value runs the back-image handler, and the result of that handler is returned.
 */
package app.buttons2;

import kotlin.jvm.functions.Function0;

import se.soltador.app.component.CustomToolbar;

public final class ToolbarNavigationAction implements Function0 {
    // Selects which of the merged lambda bodies runs
    public final int variant;
    public final CustomToolbar toolbar;

    /**
     * The variant is not range-checked, so values such as 2 or -1 also lead to the back handler.
     */
    public ToolbarNavigationAction(CustomToolbar customToolbar, int i) {
        this.variant = i;
        this.toolbar = customToolbar;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return CustomToolbar.onCloseImageClick(this.toolbar);
            default:
                return CustomToolbar.onBackImageClick(this.toolbar);
        }
    }
}
