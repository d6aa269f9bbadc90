/*
 * Repeats SearchResultLabel from a captured icon resource, two texts, click handler, modifier and
 * three colours, together with a changed mask and a defaults mask. invoke casts its int argument
 * and ignores it. It then ORs 1 into the changed mask before updateChangedFlags and passes
 * defaults untouched.
 */
package se.soltador.app.feature.search.shared.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SearchResultLabelLambda implements Function2 {
    public final int iconRes;
    public final String text;
    public final Function0 onClick;
    public final Modifier modifier;
    public final long firstColor;
    public final long secondColor;
    public final long thirdColor;
    /**
     * The second text sits after the colours in both the constructor and the call, not next to the
     * first text.
     */
    public final String secondText;
    public final int changed;
    public final int defaults;

    public SearchResultLabelLambda(int iconRes, String text, Function0 onClick, Modifier modifier, long firstColor,
            long secondColor, long thirdColor, String secondText, int changed, int defaults) {
        this.iconRes = iconRes;
        this.text = text;
        this.onClick = onClick;
        this.modifier = modifier;
        this.firstColor = firstColor;
        this.secondColor = secondColor;
        this.thirdColor = thirdColor;
        this.secondText = secondText;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        // With changed = 16, the label receives updateChangedFlags(17) and the stored defaults.
        SearchResultItemKt.SearchResultLabel(iconRes, text, onClick, modifier, firstColor, secondColor, thirdColor,
                secondText, composer, flags, defaults);
        return Unit.INSTANCE;
    }
}
