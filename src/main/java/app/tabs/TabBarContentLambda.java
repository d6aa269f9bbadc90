/*
 * Builds the content of a tab row as one of four variants of a single composable lambda. The
 * provider variants 0 and 2 build a new instance with the same tabs, index, flag and callback but
 * variant 1 or 3, and run it inside a composition local provider. Variants 1 and 3 walk the tab
 * list and emit one tab per entry, each with a remembered TabSelectCallback that reports that
 * entry's position. Every variant first checks the incoming changed bits with the composer and
 * calls skipToGroupEnd instead of emitting anything when that check fails.
 */
package app.tabs;

import androidx.compose.material3.ContentColorKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.DynamicProvidableCompositionLocal;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import se.soltador.design.components.tabs.AppTabBarKt;
import se.soltador.design.components.tabs.TabConfig;
import se.soltador.design.components.tabs.TabsKt;
import se.soltador.design.theme.BokaTheme;

import ui.ColorProviders;

/**
 * Tab bar content. Variants 0 and 2 provide the theme's content color around
 * variants 1 and 3, which emit one tab per {@link TabConfig}.
 */
public final class TabBarContentLambda implements Function2 {

    public final int variant;

    /**
     * Read in order; only the entry whose position equals selectedIndex is marked selected, so a
     * negative or too-large selectedIndex marks none.
     */
    public final List tabs;

    public final int selectedIndex;

    public final boolean enabled;

    public final Function1 onTabSelected;

    public TabBarContentLambda(List tabs, int selectedIndex, boolean enabled, Function1 onTabSelected, int variant) {
        this.variant = variant;
        this.tabs = tabs;
        this.selectedIndex = selectedIndex;
        this.enabled = enabled;
        this.onTabSelected = onTabSelected;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int variant = this.variant;
        Composer composer = (Composer) composerObject;
        int changed = (Integer) changedObject;
        switch (variant) {
            case 0:
                // The second argument is false only when the two low bits of changed are exactly
                // 2; for example changed 2 gives false, while 0 or 3 give true. When composer.r
                // returns false, nothing is emitted and the group is skipped.
                if (composer.r(changed & 1, (changed & 3) != 2)) {
                    DynamicProvidableCompositionLocal contentColorLocal = ContentColorKt.a;
                    BokaTheme.INSTANCE.getClass();
                    // The content run inside the provider is a new instance with variant 1 that
                    // carries the same four values, so the list variant sees what this one
                    // captured.
                    CompositionLocalKt.CompositionLocalProvider(ColorProviders.provideColor(BokaTheme.getColors(composer).content.primary, contentColorLocal),
                            (Function2) ComposableLambdaKt.b(-43725092, new TabBarContentLambda(this.tabs, this.selectedIndex, this.enabled, this.onTabSelected, 1), composer),
                            composer, 56);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                if (composer.r(changed & 1, (changed & 3) != 2)) {
                    // Positions are counted by hand while iterating, so index always matches the
                    // element just taken from the iterator.
                    Iterator iterator = this.tabs.iterator();
                    int index = 0;
                    while (iterator.hasNext()) {
                        int nextIndex = index + 1;
                        // Index turns negative only after Integer.MAX_VALUE entries; then
                        // throwIndexOverflow throws, so the throw null after it is never reached.
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        TabConfig tabConfig = (TabConfig) iterator.next();
                        String title = tabConfig.title;
                        int iconRes = tabConfig.iconRes;
                        boolean selected = this.selectedIndex == index;
                        boolean tabEnabled = this.enabled;
                        Function1 callback = this.onTabSelected;
                        // The single | runs both checks on every pass rather than stopping at the
                        // first true one.
                        boolean callbackChanged = composer.N(callback) | composer.changed(index);
                        Object remembered = composer.rememberedValue();
                        // A new TabSelectCallback is stored only when the callback or the index
                        // changed, or when the remembered slot holds Composer.Companion.b;
                        // otherwise the stored instance is reused, so AppTab keeps the same
                        // callback object across recompositions.
                        if (callbackChanged || remembered == Composer.Companion.b) {
                            remembered = new TabSelectCallback(callback, index, 0);
                            composer.updateRememberedValue(remembered);
                        }
                        // Variant 1 emits AppTab with flags 0; its callback calls onTabSelected
                        // with this entry's index.
                        AppTabBarKt.AppTab(title, iconRes, selected, tabEnabled, (Function0) remembered, composer, 0);
                        index = nextIndex;
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                // Same as variant 0, but the nested instance uses variant 3, so the tabs come from
                // Tab instead of AppTab.
                if (composer.r(changed & 1, (changed & 3) != 2)) {
                    DynamicProvidableCompositionLocal contentColorLocal = ContentColorKt.a;
                    BokaTheme.INSTANCE.getClass();
                    CompositionLocalKt.CompositionLocalProvider(ColorProviders.provideColor(BokaTheme.getColors(composer).content.primary, contentColorLocal),
                            (Function2) ComposableLambdaKt.b(1592868099, new TabBarContentLambda(this.tabs, this.selectedIndex, this.enabled, this.onTabSelected, 3), composer),
                            composer, 56);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                if (composer.r(changed & 1, (changed & 3) != 2)) {
                    Iterator iterator = this.tabs.iterator();
                    int index = 0;
                    while (iterator.hasNext()) {
                        int nextIndex = index + 1;
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        TabConfig tabConfig = (TabConfig) iterator.next();
                        String title = tabConfig.title;
                        int iconRes = tabConfig.iconRes;
                        boolean selected = this.selectedIndex == index;
                        boolean tabEnabled = this.enabled;
                        Function1 callback = this.onTabSelected;
                        boolean callbackChanged = composer.N(callback) | composer.changed(index);
                        Object remembered = composer.rememberedValue();
                        if (callbackChanged || remembered == Composer.Companion.b) {
                            // Variant 1 of TabSelectCallback likewise passes only the index to the
                            // callback.
                            remembered = new TabSelectCallback(callback, index, 1);
                            composer.updateRememberedValue(remembered);
                        }
                        TabsKt.Tab(title, iconRes, selected, tabEnabled, (Function0) remembered, composer, 0);
                        index = nextIndex;
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
