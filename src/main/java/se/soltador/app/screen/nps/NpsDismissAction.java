package se.soltador.app.screen.nps;

import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import kotlin.jvm.functions.Function0;

/**
 * Hides the keyboard, drops focus, then runs the callback, in that order.
 */
public final class NpsDismissAction implements kotlin.jvm.functions.Function0 {
    public final /* synthetic */ int $id;
    public final /* synthetic */ SoftwareKeyboardController $backgroundColor;
    public final /* synthetic */ FocusManager $contentColor;
    public final /* synthetic */ Function0 $contentDescription;

    public /* synthetic */ NpsDismissAction(SoftwareKeyboardController softwareKeyboardController, FocusManager focusManager, Function0 function0, int i) {
        this.$id = i;
        this.$backgroundColor = softwareKeyboardController;
        this.$contentColor = focusManager;
        this.$contentDescription = function0;
    }

    @Override public final Object invoke() {
        final /* synthetic */ int id = this.$id;
        final /* synthetic */ Function0 function0 = this.$contentDescription;
        final /* synthetic */ FocusManager focusManager = this.$contentColor;
        final /* synthetic */ SoftwareKeyboardController softwareKeyboardController = this.$backgroundColor;
        // Every id runs the same steps, so $id does not change behaviour.
        switch (id) {
            case 0: {
                // A null keyboard controller only skips hiding; focus is still cleared and the
                // callback still runs.
                if (softwareKeyboardController != null) {
                    softwareKeyboardController.hide();
                }
                // focusManager must be non-null; with false, a component that has captured focus
                // keeps it.
                focusManager.clearFocus(false);
                function0.invoke();
                return kotlin.Unit.INSTANCE;
            }
            default:
                if (softwareKeyboardController != null) {
                    softwareKeyboardController.hide();
                }
                focusManager.clearFocus(false);
                function0.invoke();
                return kotlin.Unit.INSTANCE;
        }
    }
}
