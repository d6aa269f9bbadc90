/*
 * Draws an annotated string in a captured colour with the theme's small body text style, as a
 * two-argument function of a Composer and an int mask. The constructor captures the text, the
 * colour as a long, and a variant. In invoke, the text call runs only when composer.r returns true
 * for the mask. Otherwise composer.G is called and nothing is drawn. Both switch branches hold the
 * same code, so the variant value does not change the output.
 */
package se.soltador.app.feature.search.shared.ui;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import se.soltador.design.theme.BokaTheme;

public final class AnnotatedTextLambda implements Function2 {
    public final int variant;
    public final AnnotatedString text;
    public final long color;

    public AnnotatedTextLambda(AnnotatedString text, long color, int variant) {
        this.variant = variant;
        this.text = text;
        this.color = color;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int variant = this.variant;
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) o;
                    int intValue = (Integer) o1;
                    float padding = SearchResultItemKt.verticalPadding;
                    // Bit 0 of the mask and whether its low two bits differ from 2 are handed to
                    // composer.r. For example, mask 2 gives (0, false) and mask 3 gives (1, true).
                    if (composer.r(intValue & 1, (intValue & 3) != 2)) {
                        BokaTheme.INSTANCE.getClass();
                        // The typography is looked up with the current composer on every call
                        // rather than captured at construction.
                        TextStyle style = BokaTheme.getTypography(composer).body.small;
                        TextKt.c(text, null, this.color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, null, style, composer, 0, 0, 131066);
                    } else {
                        // Taken when composer.r returns false; no text is emitted on this pass.
                        composer.G();
                    }
                    return Unit.INSTANCE;
                }
            // Reached for any variant other than 0, and runs the same steps as case 0.
            default:
                {
                    Composer composer = (Composer) o;
                    int intValue = (Integer) o1;
                    float padding = SearchResultItemKt.verticalPadding;
                    if (composer.r(intValue & 1, (intValue & 3) != 2)) {
                        BokaTheme.INSTANCE.getClass();
                        TextStyle style = BokaTheme.getTypography(composer).body.small;
                        TextKt.c(text, null, this.color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, null, style, composer, 0, 0, 131066);
                    } else {
                        composer.G();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
