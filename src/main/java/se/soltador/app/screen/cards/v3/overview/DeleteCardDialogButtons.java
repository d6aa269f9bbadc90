/*
 * Draws a dialog's two medium-size buttons as a Compose function: a secondary cancel button
 * labelled from R.string.cancel and a destructive delete button labelled from
 * R.string.generic_delete. Each button calls the callback it was given.
 */
package se.soltador.app.screen.cards.v3.overview;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import se.soltador.app.prod.R;
import se.soltador.design.components.button.ButtonSize;
import se.soltador.design.components.button.ButtonsKt;

public final class DeleteCardDialogButtons implements Function2 {
    public final Function0 $onCancel;
    public final Function0 $onDelete;

    /**
     * The first argument becomes the cancel callback and the second the delete callback, so
     * swapping them at a call site swaps what the two buttons do.
     */
    public DeleteCardDialogButtons(Function0 function0, Function0 function02) {
        this.$onCancel = function0;
        this.$onDelete = function02;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        // The same two-part flag test is used elsewhere in these files; for flags 2 its second
        // argument is false.
        if (composer.r(intValue & 1, (intValue & 3) != 2)) {
            int i = R.string.cancel;
            // Cancel is emitted before delete, so it comes first in whatever layout hosts these
            // buttons.
            ButtonsKt.SecondaryButton(StringResources_androidKt.b(i, composer), ButtonSize.MEDIUM, this.$onCancel, null, false, false, 0L, false, null, composer, 48, 1016);
            ButtonsKt.DestructiveButton(StringResources_androidKt.b(R.string.generic_delete, composer), ButtonSize.MEDIUM, this.$onDelete, null, false, false, null, composer, 48, 248);
        } else {
            composer.G();
        }
        return Unit.INSTANCE;
    }
}
