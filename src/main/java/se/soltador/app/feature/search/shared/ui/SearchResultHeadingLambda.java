/*
 * Repeats SearchResultHeading with an icon resource, annotated text, click handler, modifier and
 * three colours when invoked with a Composer and an int. No changed mask is kept: the constructor
 * drops its last int, so invoke always builds the flags from a fixed 1.
 */
package se.soltador.app.feature.search.shared.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SearchResultHeadingLambda implements Function2 {
    public final int iconRes;
    public final AnnotatedString text;
    public final Function0 onClick;
    public final Modifier modifier;
    public final long firstColor;
    public final long secondColor;
    public final long thirdColor;

    /**
     * The trailing int is ignored and not stored.
     */
    public SearchResultHeadingLambda(int iconRes, AnnotatedString text, Function0 onClick, Modifier modifier,
            long firstColor, long secondColor, long thirdColor, int unused) {
        this.iconRes = iconRes;
        this.text = text;
        this.onClick = onClick;
        this.modifier = modifier;
        this.firstColor = firstColor;
        this.secondColor = secondColor;
        this.thirdColor = thirdColor;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // Since no mask is kept, every call passes the same flags no matter what mask the
        // constructor received.
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        SearchResultItemKt.SearchResultHeading(iconRes, text, onClick, modifier, firstColor, secondColor, thirdColor,
                composer, flags);
        return Unit.INSTANCE;
    }
}
