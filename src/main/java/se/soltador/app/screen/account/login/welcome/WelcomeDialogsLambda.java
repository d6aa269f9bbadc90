/*
 * Dispatches to one of six confirm-or-dismiss dialogs by mode. Mode 0 shows the ask-to-login
 * dialog, 1 logout, 2 unsaved changes, 3 confirm removing the main service, 4 confirm leaving the
 * waitlist, and any other mode the permission settings dialog. Every dialog receives the same pair
 * of callbacks captured at construction. The stored changedFlags is ORed with 1 and passed through
 * RecomposeScopeImplKt.a as each dialog's last argument. The changed value given to invoke is used
 * only for an unboxing or class check.
 */
package se.soltador.app.screen.account.login.welcome;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import se.soltador.app.feature.search.shared.utils.PermissionHelperKt;
import se.soltador.app.screen.account.myaccount.profile.LogoutDialogKt;
import se.soltador.app.screen.account.myaccount.profile.UnsavedChangesDialogKt;
import se.soltador.app.screen.booking.serviceconfirmation.ConfirmRemoveMainServiceDialogKt;
import se.soltador.app.screen.bookings.mybookings.waitlist.details.ConfirmToLeaveWaitlistDialogKt;

public final class WelcomeDialogsLambda implements Function2 {
    /**
     * Taken from the call site rather than from invoke. After the OR, 0 becomes 1 and 6 becomes 7.
     */
    public final int changedFlags;
    public final int mode;
    public final Function0 onConfirm;
    public final Function0 onDismiss;

    /**
     * Mode comes last in the argument list, after changedFlags; swapping the two selects a
     * different dialog.
     */
    public WelcomeDialogsLambda(Function0 onConfirm, Function0 onDismiss, int changedFlags, int mode) {
        this.mode = mode;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                AskToLoginDialogKt.AskToLoginDialog(
                    this.onConfirm,
                    this.onDismiss,
                    composer,
                    RecomposeScopeImplKt.a(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                LogoutDialogKt.LogoutDialog(
                    this.onConfirm,
                    this.onDismiss,
                    composer2,
                    RecomposeScopeImplKt.a(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                UnsavedChangesDialogKt.UnsavedChangesDialog(this.onConfirm, this.onDismiss, composer3, RecomposeScopeImplKt.a(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                ConfirmRemoveMainServiceDialogKt.ConfirmRemoveMainServiceDialog(this.onConfirm, this.onDismiss, composer4, RecomposeScopeImplKt.a(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                ConfirmToLeaveWaitlistDialogKt.ConfirmToLeaveWaitlistDialog(this.onConfirm, this.onDismiss, composer5, RecomposeScopeImplKt.a(this.changedFlags | 1));
                return Unit.INSTANCE;
            // Any mode above 4, and any negative mode, ends up here.
            default:
                Composer composer6 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                PermissionHelperKt.PermissionSettingsDialog(this.onConfirm, this.onDismiss, composer6, RecomposeScopeImplKt.a(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
