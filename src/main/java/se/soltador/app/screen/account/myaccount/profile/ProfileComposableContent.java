/*
 * Builds one of two composable bodies fixed by the constructor: the button row of the
 * account-deletion dialog, or the header of the account settings screen. Both branches call only G
 * and build nothing when the r check on the low bits of $changed is false. Each branch needs a
 * function reference to a view-model method. It makes a new one and stores it with s only when B
 * reports a changed view model or z returns Composer.a.b. Otherwise it reuses the object z
 * returned.
 */
package se.soltador.app.screen.account.myaccount.profile;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

import se.soltador.app.prod.R;
import se.soltador.app.screen.account.myaccount.edit.model.MyAccountSettingsMode;
import se.soltador.design.components.button.ButtonSize;
import se.soltador.design.components.button.ButtonsKt;
import se.soltador.design.components.toolbar.AppHeaderKt;
import se.soltador.design.components.toolbar.ToolbarNavigationType;
import app.retrofit.AbtComponentAdapter;

// Composable content of the account deletion dialog buttons (case 0) or the settings header (case 1).
public final class ProfileComposableContent implements Function2 { public final int caseIndex; public final Object primary; public final Object secondary; public final Function0 onDismiss;
    /**
     * primary and secondary swap types between the constructors: view model then UI state here, UI
     * state then view model in the other. invoke casts them back in exactly that order.
     */
    public ProfileComposableContent(Function0 onDismiss, AccountDeletionViewModel viewModel, AccountDeletionUiState uiState) { this.caseIndex = 0; this.onDismiss = onDismiss; this.primary = viewModel; this.secondary = uiState; }
    public ProfileComposableContent(MyAccountSettingsUiState uiState, MyAccountSettingsViewModel viewModel, Function0 onDismiss) { this.caseIndex = 1; this.primary = uiState; this.secondary = viewModel; this.onDismiss = onDismiss; }

    @Override
    public final Object invoke(Object arg0, Object arg1) {

        switch (this.caseIndex) {
            case 0: {
                AccountDeletionViewModel viewModel = (AccountDeletionViewModel) this.primary; AccountDeletionUiState uiState = (AccountDeletionUiState) this.secondary;
                Composer $composer = (Composer) arg0; int $changed = (Integer) arg1;
                if (!$composer.r(1 & $changed, (3 & $changed) != 2)) {
                    $composer.G();
                } else {
                    String dismissLabel = StringResources_androidKt.b(R.string.profile_delete_account_dialog_dismiss_action, $composer);
                    // The secondary button calls the captured onDismiss directly. No view-model
                    // reference is needed for it.
                    ButtonsKt.SecondaryButton(dismissLabel, ButtonSize.MEDIUM, onDismiss, null, false, false, 0L, false, null, $composer, 48, 1016);
                    String deleteLabel = StringResources_androidKt.b(R.string.profile_delete_account_dialog_destructive_action, $composer);
                    boolean changed = $composer.B(viewModel);
                    Object it = $composer.z();
                    if (changed || it == Composer.a.b) {
                        // The reference wraps AccountDeletionViewModel.onDeleteClick on the
                        // captured view model and is cast to Function0 for the primary button
                        // below.
                        it = new AccountDeletionDialogKt$AccountDeletionDialog$1$1$1(0, viewModel, AccountDeletionViewModel.class, "onDeleteClick", "onDeleteClick()V", 0);
                        $composer.s(it);
                    }
                    KFunction onDeleteClick = (KFunction) it;
                    // uiState.isLoading() is read at each composition of this body and passed to
                    // the destructive button together with its label and the delete reference.
                    ButtonsKt.PrimaryButton(deleteLabel, ButtonSize.MEDIUM, (Function0) onDeleteClick, null, false, uiState.isLoading(), null, $composer, 48, 216);
                }
                return Unit.a; }
            default: {
                MyAccountSettingsUiState uiState = (MyAccountSettingsUiState) this.primary; MyAccountSettingsViewModel viewModel = (MyAccountSettingsViewModel) this.secondary;
                Composer $composer = (Composer) arg0; int $changed = (Integer) arg1;
                float minRowHeight = MyAccountSettingsScreenKt.minRowHeight;
                if (!$composer.r(1 & $changed, (3 & $changed) != 2)) {
                    $composer.G();
                } else {
                    Modifier modifier = Modifier.s;
                    int groupKey;
                    int titleRes;
                    // Only the OnlyInfo mode gets the lite title; every other mode uses the
                    // profile settings title. Each choice passes its own group key to
                    // stringResourceAt.
                    if (uiState.mode instanceof MyAccountSettingsMode.OnlyInfo) {
                        groupKey = -350413338;
                        titleRes = R.string.edit_profile_lite_title;
                    } else {
                        groupKey = -350410881;
                        titleRes = R.string.profile_settings;
                    }
                    String title = AbtComponentAdapter.stringResourceAt($composer, groupKey, titleRes, $composer);
                    ToolbarNavigationType toolbarNavigationType = ToolbarNavigationType.BACK;
                    boolean hasUnsavedChanges = uiState.hasUnsavedChanges;
                    Function0 onBack;
                    // Without unsaved changes, the back action is onDismiss itself. With unsaved
                    // changes it becomes a reference to
                    // onUserTriedToNavigateBackWithUnsavedChanges, so pressing back goes through
                    // the view model instead of closing directly.
                    if (!hasUnsavedChanges) {
                        if (hasUnsavedChanges) {
                            throw AbtComponentAdapter.noWhenBranchError(-350405561, $composer);
                        }
                        $composer.O(-350401022);
                        onBack = onDismiss;
                        $composer.I();
                    } else {
                        // This branch is bracketed by O with its own key and the matching I, as
                        // the onDismiss branch is. The two paths therefore compose under separate
                        // groups.
                        $composer.O(2022388182);
                        boolean changed = $composer.B(viewModel);
                        Object it = $composer.z();
                        if (changed || it == Composer.a.b) {
                            it = new MyAccountSettingsScreenKt$MyAccountSettingsScreen$1$1$1(0, viewModel, MyAccountSettingsViewModel.class, "onUserTriedToNavigateBackWithUnsavedChanges", "onUserTriedToNavigateBackWithUnsavedChanges()V", 0);
                            $composer.s(it);
                        }
                        KFunction onUserTriedToNavigateBackWithUnsavedChanges = (KFunction) it;
                        $composer.I();
                        onBack = (Function0) onUserTriedToNavigateBackWithUnsavedChanges;
                    }
                    // The header receives the chosen title, the BACK navigation type and whichever
                    // back action was picked above.
                    AppHeaderKt.AppHeader(title, toolbarNavigationType, onBack, SizeKt.d(modifier, 1.0f), null, $composer, 0xc30, 0x10);
                }
                return Unit.a; }
        }
    }
}
