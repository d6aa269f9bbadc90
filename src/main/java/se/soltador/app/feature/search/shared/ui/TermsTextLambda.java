/*
 * Draws either a plain string or a resource-based terms text with one highlighted link, chosen by
 * variant, when invoked with a Composer and an int mask. The argument field is a String for
 * variant 0 and a click callback for every other value. Both branches hand bit 0 and a
 * low-two-bits check of the mask to composer.r, and call composer.G when it returns false. The
 * link branch loads both strings from resources on each call. It then pairs the highlight string
 * with a link style built from the captured colour and callback.
 */
package se.soltador.app.feature.search.shared.ui;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import se.soltador.design.mp.components.BDSpanStyle;
import se.soltador.design.mp.components.BDStyledTextKt;
import se.soltador.design.theme.BokaTheme;

public final class TermsTextLambda implements Function2 {
    // 0 shows a plain text, otherwise the bundle terms text with a link.
    public final int variant;
    public final Object argument;
    public final long color;

    /**
     * Argument order is variant, colour, argument; argument must be a String when variant is 0 and
     * a Function0 otherwise.
     */
    public TermsTextLambda(int variant, long color, Object argument) {
        this.variant = variant;
        this.argument = argument;
        this.color = color;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int variant = this.variant;
        Object argument = this.argument;
        switch (variant) {
            case 0:
                {
                    String text = (String) argument;
                    Composer composer = (Composer) o;
                    int intValue = (Integer) o1;
                    float padding = SearchResultItemKt.verticalPadding;
                    // Mask 2 gives composer.r(0, false) and mask 1 gives (1, true).
                    if (composer.r(intValue & 1, (intValue & 3) != 2)) {
                        BokaTheme.INSTANCE.getClass();
                        TextStyle style = BokaTheme.getTypography(composer).body.small;
                        TextKt.b(text, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                style, composer, 0, 0, 65530);
                    } else {
                        composer.G();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // If argument were a String here, as variant 0 uses, this cast would throw
                    // ClassCastException.
                    Function0 onLinkClick = (Function0) argument;
                    Composer composer = (Composer) o;
                    int intValue = (Integer) o1;
                    if (composer.r(intValue & 1, (intValue & 3) != 2)) {
                        // Both strings are read with the composer on every call rather than
                        // stored.
                        String text = StringResources_androidKt.b(se.soltador.app.prod.R.string.bundle_terms_text,
                                composer);
                        // Exactly one pair: the highlight string mapped to its link style.
                        Pair[] pairs = new Pair[1];
                        String highlight = StringResources_androidKt.b(
                                se.soltador.app.prod.R.string.bundle_terms_text_highlight, composer);
                        BDSpanStyle.LINK link = new BDSpanStyle.LINK(color, onLinkClick);
                        pairs[0] = new Pair<>(highlight, link);
                        BokaTheme.INSTANCE.getClass();
                        // Uses the caption style, while variant 0 uses the small body style.
                        BDStyledTextKt.BDStyledText(text, pairs, null, null, BokaTheme.getStyles(composer).text.caption,
                                0, composer, 0, 44);
                    } else {
                        composer.G();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
