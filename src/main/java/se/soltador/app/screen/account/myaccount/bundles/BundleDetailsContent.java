/*
 * Holds the arguments of a BundleActionButtons call and replays it with the supplied composer. It
 * passes the loading and enabled flags, the back, cancel and action callbacks, the user action and
 * the modifier. The stored flags are combined with bit 1 through RecomposeScopeImplKt.a before the
 * call.
 */
package se.soltador.app.screen.account.myaccount.bundles;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import se.soltador.app.screen.account.myaccount.bundles.model.BundleUserAction;

public final class BundleDetailsContent implements Function2 {
    public final boolean isLoading;
    public final boolean isEnabled;
    public final Function0 onBack;
    public final Function0 onCancel;
    public final Function0 onAction;
    public final BundleUserAction userAction;
    public final Modifier modifier;
    /**
     * Kept and merged into the replay: flags 6 becomes a(6 | 1) = a(7), and flags 1 stays a(1).
     */
    public final int flags;

    public BundleDetailsContent(boolean isLoading, boolean isEnabled, Function0 onBack, Function0 onCancel, Function0 onAction, BundleUserAction userAction, Modifier modifier, int flags) {
        this.isLoading = isLoading;
        this.isEnabled = isEnabled;
        this.onBack = onBack;
        this.onCancel = onCancel;
        this.onAction = onAction;
        this.userAction = userAction;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ((Integer) changedArg).intValue();
        int a = RecomposeScopeImplKt.a(this.flags | 1);
        // onBack, onCancel and onAction are all Function0, so a swap would compile silently; order
        // must match BundleActionButtons.
        BundleDetailsScreenKt.BundleActionButtons(this.isLoading, this.isEnabled, this.onBack, this.onCancel, this.onAction, this.userAction, this.modifier, (Composer) composerArg, a);
        return Unit.INSTANCE;
    }
}
