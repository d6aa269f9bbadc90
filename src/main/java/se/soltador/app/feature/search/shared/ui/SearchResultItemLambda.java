/*
 * Repeats SearchResultItem from a captured title, icon resource, annotated description, click
 * handler, modifier and three colours. The int given to invoke is cast to Integer and dropped. The
 * call uses the captured changed mask with bit 0 set, so changed = 2 becomes
 * updateChangedFlags(3).
 */
package se.soltador.app.feature.search.shared.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SearchResultItemLambda implements Function2 {
    public final String title;
    public final int iconRes;
    public final AnnotatedString description;
    public final Function0 onClick;
    public final Modifier modifier;
    public final long firstColor;
    public final long secondColor;
    public final long thirdColor;
    public final int changed;

    public SearchResultItemLambda(String title, int iconRes, AnnotatedString description, Function0 onClick,
            Modifier modifier, long firstColor, long secondColor, long thirdColor, int changed) {
        this.title = title;
        this.iconRes = iconRes;
        this.description = description;
        this.onClick = onClick;
        this.modifier = modifier;
        this.firstColor = firstColor;
        this.secondColor = secondColor;
        this.thirdColor = thirdColor;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        // The colours keep their captured order first, second, third; swapping constructor
        // arguments would swap them in the item with no error.
        SearchResultItemKt.SearchResultItem(title, iconRes, description, onClick, modifier, firstColor, secondColor,
                thirdColor, composer, flags);
        return Unit.INSTANCE;
    }
}
