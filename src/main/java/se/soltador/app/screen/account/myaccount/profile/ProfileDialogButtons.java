/*
 * Draws a two-button row for one of two confirmation dialogs, chosen by caseIndex: 0 for the
 * logout dialog, any other value for the unsaved-changes dialog. In both, a secondary button
 * labeled from a string resource calls onDismiss, and a second button calls onConfirm. The logout
 * confirm is a tertiary button and the unsaved-changes confirm a primary one. When the r check on
 * $changed is false, only G runs and no buttons are added.
 */
package se.soltador.app.screen.account.myaccount.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import se.soltador.app.prod.R;
import se.soltador.design.components.button.ButtonSize;
import se.soltador.design.components.button.ButtonsKt;

public final class ProfileDialogButtons implements Function2 { public final int caseIndex; public final Function0 onDismiss; public final Function0 onConfirm;
    /**
     * caseIndex is not range-checked, so 1, 2 or -1 all select the unsaved-changes buttons.
     */
    public ProfileDialogButtons(Function0 onDismiss, Function0 onConfirm, int caseIndex) { this.caseIndex = caseIndex; this.onDismiss = onDismiss; this.onConfirm = onConfirm; }

    @Override
    public final Object invoke(Object arg0, Object arg1) {

        switch (this.caseIndex) {
            case 0: {
                Composer $composer = (Composer) arg0;
                int $changed = (Integer) arg1;
                if (!$composer.r(1 & $changed, (3 & $changed) != 2)) {
                    $composer.G();
                } else {
                    String dismissLabel = StringResources_androidKt.b(R.string.profile_logout_action_dismiss, $composer);
                    ButtonsKt.SecondaryButton(dismissLabel, ButtonSize.MEDIUM, onDismiss, null, false, false, 0L, false, null, $composer, 48, 1016);
                    String logoutLabel = StringResources_androidKt.b(R.string.profile_logout_action_destructive, $composer);
                    // The logout confirm label comes from the destructive logout string but is
                    // drawn with TertiaryButton, and it calls onConfirm without any loading flag.
                    ButtonsKt.TertiaryButton(logoutLabel, ButtonSize.MEDIUM, onConfirm, null, false, false, null, null, $composer, 48, 248);
                }
                return Unit.a; }
            default: {
                Composer $composer = (Composer) arg0;
                int $changed = (Integer) arg1;
                if (!$composer.r(1 & $changed, (3 & $changed) != 2)) {
                    $composer.G();
                } else {
                    // The dismiss label is the shared cancel string; the confirm label is the
                    // unsaved-changes dialog's main action string.
                    String cancelLabel = StringResources_androidKt.b(R.string.cancel, $composer);
                    ButtonsKt.SecondaryButton(cancelLabel, ButtonSize.MEDIUM, onDismiss, null, false, false, 0L, false, null, $composer, 48, 1016);
                    String confirmLabel = StringResources_androidKt.b(R.string.unsaved_changes_dialog_main_action, $composer);
                    ButtonsKt.PrimaryButton(confirmLabel, ButtonSize.MEDIUM, onConfirm, null, false, false, null, $composer, 48, 248);
                }
                return Unit.a; }
        }
    }
}
