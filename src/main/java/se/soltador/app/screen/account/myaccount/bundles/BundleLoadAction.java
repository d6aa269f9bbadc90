/*
 * Zero-argument callback that starts loading for a bundle screen, chosen by kind. For kind 0 it
 * hands a new BundlesViewModel$onCreate$1 body to BuildersKt.c along with ViewModelKt.a of the
 * view model. For any other kind it calls onCreate on a BundleDetailsViewModel directly.
 */
package se.soltador.app.screen.account.myaccount.bundles;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;

public final class BundleLoadAction implements Function0 {
    public final int kind;
    /**
     * Its runtime type must match kind: BundlesViewModel for 0, BundleDetailsViewModel otherwise.
     * A mismatch makes invoke throw ClassCastException.
     */
    public final ViewModel viewModel;

    public BundleLoadAction(ViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                BundlesViewModel bundlesViewModel = (BundlesViewModel) this.viewModel;
                // Each invocation builds a fresh coroutine body object rather than reusing one.
                BuildersKt.c(ViewModelKt.a(bundlesViewModel), null, null, new BundlesViewModel$onCreate$1(bundlesViewModel, null), 3);
                return Unit.INSTANCE;
            }
            default: {
                ((BundleDetailsViewModel) this.viewModel).onCreate();
                return Unit.INSTANCE;
            }
        }
    }
}
