/*
 * Wraps a composable content function and runs it with the incoming Composer, so content can be
 * handed on as a Function2; all seven variants make the same calls. composer.r receives the int's
 * low bit and whether its low two bits differ from 2. The content runs only when that returns
 * true; otherwise composer.G is called and the content is not invoked.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import se.soltador.design.mp.components.card.MPCardHeaderKt;
import se.soltador.design.theme.BokaThemeKt;
import se.soltador.design.theme.colors.SemanticColors;

public final class ThemedContentLambda implements Function2 {
    /**
     * Any int is accepted. Values other than 0 to 5 take the default case, which runs content the
     * same way.
     */
    public final int variant;
    /**
     * Receives the same Composer and a fixed 0, never the int this lambda was given.
     */
    public final Function2 content;

    public ThemedContentLambda(int i, Function2 function2) {
        this.variant = i;
        this.content = function2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Only the low two bits matter: 3 gives r the pair 1 and true, 2 gives 0 and false, and 6
        // also gives 0 and false.
        int intValue = ((Number) obj2).intValue();
        switch (this.variant) {
            case 0:
                if (composer.r(intValue & 1, (intValue & 3) != 2)) {
                    // Content is called with 0 whatever intValue holds, so any flag bits the
                    // caller passed do not reach it.
                    this.content.invoke(composer, 0);
                    return Unit.INSTANCE;
                }
                composer.G();
                return Unit.INSTANCE;
            case 1:
                if (composer.r(intValue & 1, (intValue & 3) != 2)) {
                    this.content.invoke(composer, 0);
                    return Unit.INSTANCE;
                }
                composer.G();
                return Unit.INSTANCE;
            case 2:
                if (composer.r(intValue & 1, (intValue & 3) != 2)) {
                    this.content.invoke(composer, 0);
                    return Unit.INSTANCE;
                }
                composer.G();
                return Unit.INSTANCE;
            case 3:
                if (composer.r(intValue & 1, (intValue & 3) != 2)) {
                    this.content.invoke(composer, 0);
                    return Unit.INSTANCE;
                }
                composer.G();
                return Unit.INSTANCE;
            case 4:
                float headerHeight = MPCardHeaderKt.HeaderHeight;
                if (composer.r(intValue & 1, (intValue & 3) != 2)) {
                    this.content.invoke(composer, 0);
                    return Unit.INSTANCE;
                }
                composer.G();
                return Unit.INSTANCE;
            case 5:
                SemanticColors semanticColors = BokaThemeKt.LightSemanticColors;
                if (composer.r(intValue & 1, (intValue & 3) != 2)) {
                    this.content.invoke(composer, 0);
                    return Unit.INSTANCE;
                }
                composer.G();
                return Unit.INSTANCE;
            default:
                if (composer.r(intValue & 1, (intValue & 3) != 2)) {
                    this.content.invoke(composer, 0);
                    return Unit.INSTANCE;
                }
                composer.G();
                return Unit.INSTANCE;
        }
    }
}
