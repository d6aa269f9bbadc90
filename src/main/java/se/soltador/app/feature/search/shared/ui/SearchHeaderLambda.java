/*
 * Captures every argument of SearchHeader, including six click actions, and repeats that call when
 * invoked with a Composer and an int. The int is cast to Integer and not otherwise read. Each call
 * therefore uses the captured changed mask with bit 0 set, plus the captured defaults mask
 * unchanged. All fields are final, and each invoke calls SearchHeader once with the same values.
 */
package se.soltador.app.feature.search.shared.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import se.soltador.app.feature.search.shared.model.SearchParams;

public final class SearchHeaderLambda implements Function2 {
    public final SearchParams searchParams;
    public final float dimension;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final Function0 fourthAction;
    public final Function0 fifthAction;
    public final Modifier modifier;
    public final int count;
    public final String text;
    public final Function0 sixthAction;
    public final int changed;
    /**
     * Passed through as captured; invoke does not modify it.
     */
    public final int defaults;

    public SearchHeaderLambda(SearchParams searchParams, float dimension, Function0 firstAction,
            Function0 secondAction, Function0 thirdAction, Function0 fourthAction, Function0 fifthAction,
            Modifier modifier, int count, String text, Function0 sixthAction, int changed, int defaults) {
        this.searchParams = searchParams;
        this.dimension = dimension;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.fifthAction = fifthAction;
        this.modifier = modifier;
        this.count = count;
        this.text = text;
        this.sixthAction = sixthAction;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // For example, changed = 8 gives updateChangedFlags(9): the captured bits are kept and
        // only bit 0 is added.
        int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        // Argument order must match SearchHeader exactly: the modifier comes after the fifth
        // action and the sixth action after the text.
        SearchHeaderKt.SearchHeader(searchParams, dimension, firstAction, secondAction, thirdAction, fourthAction,
                fifthAction, modifier, count, text, sixthAction, composer, flags, defaults);
        return Unit.INSTANCE;
    }
}
