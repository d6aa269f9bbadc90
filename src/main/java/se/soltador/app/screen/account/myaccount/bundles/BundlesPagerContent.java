/*
 * Composable body that lays out the bundles pager. When composer.r allows, it calls PagerKt.a with
 * the stored pager state, the FillElement held in SizeKt.c and Alignment.Companion.k. Page content
 * is built by ComposableLambdaKt.b around a BundlesPagerContent2 carrying the UI state, both list
 * states, both callbacks and the view model. When the check fails, it calls composer.G instead.
 */
package se.soltador.app.screen.account.myaccount.bundles;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.pager.PagerKt;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BundlesPagerContent implements Function2 {
    public final PagerState pagerState;
    public final BundlesUiState uiState;
    public final LazyListState lazyListState;
    public final Function1 onAction;
    public final BundlesViewModel viewModel;
    public final Function0 onBack;
    public final LazyListState lazyListStateOther;

    /**
     * Parameter order differs from field order: both list states come first here. In
     * BundlesPagerContent2 they are split, with the first list after the UI state and the second
     * list last.
     */
    public BundlesPagerContent(LazyListState lazyListState, LazyListState lazyListStateOther, PagerState pagerState, Function0 onBack, Function1 onAction, BundlesUiState bundlesUiState, BundlesViewModel bundlesViewModel) {
        this.pagerState = pagerState;
        this.uiState = bundlesUiState;
        this.lazyListState = lazyListState;
        this.onAction = onAction;
        this.viewModel = bundlesViewModel;
        this.onBack = onBack;
        this.lazyListStateOther = lazyListStateOther;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        if (composer.r(intValue & 1, (intValue & 3) != 2)) {
            FillElement fillMaxSize = SizeKt.c;
            // A new BundlesPagerContent2 is built on each pass through this branch; there is no
            // cache step like the one used for callbacks in the other bodies.
            PagerKt.a(this.pagerState, fillMaxSize, null, null, 0, 0.0f, Alignment.Companion.k, null, false, null, null, null, ComposableLambdaKt.b(665516332, new BundlesPagerContent2(this.uiState, this.lazyListState, this.onAction, this.viewModel, this.onBack, this.lazyListStateOther), composer), composer, 1572912, 24576, 16316);
        } else {
            composer.G();
        }
        return Unit.INSTANCE;
    }
}
