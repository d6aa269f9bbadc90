/*
 * Repeats a NonLazySearchResultColumn call from captured items, three callbacks, an optional
 * position, text, a dimension, banner data and a count. On invoke, the int argument is cast and
 * discarded. The captured changed mask gets bit 0 set before updateChangedFlags, and the defaults
 * mask is forwarded as stored.
 */
package se.soltador.app.feature.search.shared.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import se.soltador.app.manager.amplitude.BannerData;

public final class SearchResultColumnLambda implements Function2 {
    public final List items;
    public final Function1 firstCallback;
    /**
     * A boxed Integer, so null can be carried through to the column call.
     */
    public final Integer position;
    public final String text;
    public final float dimension;
    public final BannerData bannerData;
    public final int count;
    public final Function1 secondCallback;
    public final Function1 thirdCallback;
    public final int changed;
    public final int defaults;

    public SearchResultColumnLambda(List items, Function1 firstCallback, Integer position, String text,
            float dimension, BannerData bannerData, int count, Function1 secondCallback, Function1 thirdCallback,
            int changed, int defaults) {
        this.items = items;
        this.firstCallback = firstCallback;
        this.position = position;
        this.text = text;
        this.dimension = dimension;
        this.bannerData = bannerData;
        this.count = count;
        this.secondCallback = secondCallback;
        this.thirdCallback = thirdCallback;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // changed = 0 becomes updateChangedFlags(1), while changed = 1 stays 1 before the update
        // because the bit is already set.
        int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        NonLazySearchResultColumnKt.NonLazySearchResultColumn(items, firstCallback, position, text, dimension,
                bannerData, count, secondCallback, thirdCallback, composer, flags, defaults);
        return Unit.INSTANCE;
    }
}
