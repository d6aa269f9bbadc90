/*
 * One class serves two composable bodies, and the constructor used fixes which. The seven-argument
 * constructor sets kind 0, and invoke replays a BundlesScreen call with the stored callbacks and
 * view model. The six-argument constructor sets kind 1 and draws a titled back-navigation header
 * followed by a tab bar over the pager. The Object fields hold different types per kind, so each
 * branch casts them back to what its constructor stored.
 */
package se.soltador.app.screen.account.myaccount.bundles;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.res.StringResources_androidKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import se.soltador.design.components.tabs.AppTabBarKt;
import se.soltador.design.components.tabs.TabConfig;
import se.soltador.design.components.toolbar.AppHeaderKt;
import se.soltador.design.components.toolbar.ToolbarNavigationType;
import se.soltador.design.mp.components.util.LoadingState;

public final class BundlesContent implements Function2 {
    /**
     * Holds the PagerState for kind 1 but the tab Function0 for kind 0. onAction, both list fields
     * and scope are reused the same way, so their names fit only one branch.
     */
    public final Object onTabSelect;
    public final Object onAction;
    public final Object lazyListState;
    public final Object lazyListStateOther;
    public final Object scope;
    public final Function0 onBack;
    public final int kind;

    /**
     * The order of the two list states matters: the first is consulted on page 0 and the second on
     * every other page.
     */
    public BundlesContent(Function0 onBack, PagerState pagerState, BundlesUiState bundlesUiState, LazyListState lazyListState, LazyListState lazyListStateOther, CoroutineScope coroutineScope) {
        this.kind = 1;
        this.onBack = onBack;
        this.onTabSelect = pagerState;
        this.onAction = bundlesUiState;
        this.lazyListState = lazyListState;
        this.lazyListStateOther = lazyListStateOther;
        this.scope = coroutineScope;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Function1 actionHandler = (Function1) this.onAction;
                Function0 tabCallback = (Function0) this.onTabSelect;
                Function1 firstListCallback = (Function1) this.lazyListState;
                Function1 secondListCallback = (Function1) this.lazyListStateOther;
                BundlesViewModel viewModel = (BundlesViewModel) this.scope;
                ((Integer) changedArg).intValue();
                // Computed from 1, not from changedArg.
                int flags = RecomposeScopeImplKt.a(1);
                BundlesScreenKt.BundlesScreen(this.onBack, actionHandler, tabCallback, firstListCallback, secondListCallback, viewModel, (Composer) composerArg, flags);
                return Unit.INSTANCE;
            }
            default: {
                PagerState pagerState = (PagerState) this.onTabSelect;
                BundlesUiState uiState = (BundlesUiState) this.onAction;
                LazyListState firstListState = (LazyListState) this.lazyListState;
                LazyListState secondListState = (LazyListState) this.lazyListStateOther;
                CoroutineScope coroutineScope = (CoroutineScope) this.scope;
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                // Same gate as the other bodies: changed = 2 yields (0, false) and skips to
                // composer.G.
                if (composer.r(intValue & 1, (intValue & 3) != 2)) {
                    String title = StringResources_androidKt.b(se.soltador.app.prod.R.string.profile_bundles, composer);
                    AppHeaderKt.AppHeaderWithNavigation(title, ToolbarNavigationType.BACK, this.onBack, null, null, composer, 48, 24);
                    int currentPage = pagerState.k();
                    List<TabConfig> tabs = uiState.tabs;
                    // False while loadingState is INITIAL_LOADING. Otherwise it is b() of the
                    // first list state when pagerState.k() returns 0 and of the second list state
                    // for any other page; page 2, for example, reads the second.
                    boolean tabBarFlag = uiState.loadingState != LoadingState.INITIAL_LOADING ? (pagerState.k() == 0) ? firstListState.b() : secondListState.b() : false;
                    // The non-short-circuit | evaluates all four checks every time. The handler is
                    // rebuilt if any check is true or composer.z returns the Composer.Companion.b
                    // marker.
                    boolean changed = composer.B(coroutineScope) | composer.N(pagerState) | composer.N(firstListState) | composer.N(secondListState);
                    Object tabSelectHandler = composer.z();
                    if (changed || tabSelectHandler == Composer.Companion.b) {
                        // Receives the scope, pager and both list states; the trailing 0 picks its
                        // behaviour in BundlesListBuilder.
                        tabSelectHandler = new BundlesListBuilder(coroutineScope, pagerState, firstListState, secondListState, 0);
                        composer.s(tabSelectHandler);
                    }
                    // The handler is cast to Function1, so BundlesListBuilder must implement it.
                    AppTabBarKt.AppTabBar(tabs, currentPage, (Function1) tabSelectHandler, null, false, tabBarFlag, 0L, composer, 0, 88);
                } else {
                    composer.G();
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Kind 0 constructor: onTabSelect receives the tab callback and scope receives the
     * BundlesViewModel, matching the casts in the kind 0 branch.
     */
    public BundlesContent(Function0 onBack, Function1 onAction, Function0 onTabSelect, Function1 firstListCallback, Function1 secondListCallback, BundlesViewModel bundlesViewModel, int flags) {
        this.kind = 0;
        this.onBack = onBack;
        this.onAction = onAction;
        this.onTabSelect = onTabSelect;
        this.lazyListState = firstListCallback;
        this.lazyListStateOther = secondListCallback;
        this.scope = bundlesViewModel;
    }
}
