/*
 * Runs a three-argument content block inside the theme's regular body text style. Kind 0 provides
 * that style through a composition local and nests a kind 1 copy of itself as the provider's
 * content. Kind 1 calls the content with the stored receiver, the Composer and 0. invoke's second
 * argument must be a boxed Integer mask.
 */
package app.dispatch;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import se.soltador.design.theme.BokaTheme;

public final class ThemedComposable implements Function2 {
    public final Function3 content;
    public final Object receiver;
    public final int kind;
    public ThemedComposable(int kind, Object receiver, Function3 content) {
        this.kind = kind;
        this.content = content;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = ((Integer) p2).intValue();
        switch (this.kind) {
            case 0:
                // The second argument to r is false only when the low two bits of changed equal 2;
                // for example, changed 2 gives false and changed 3 gives true. When r returns
                // false, G is called instead of composing.
                if (composer.r(changed & 1, (changed & 3) != 2)) {
                    ProvidedValue<?> provider = TextKt.a.b(
                            BokaTheme.getTypography(composer).body.regular);

                    // The new instance shares this receiver and content, so kind 1 renders the
                    // same content under the provided style.
                    Function2 bokaTheme = ComposableLambdaKt.b(
                            -1691126701,
                            new ThemedComposable(1, this.receiver, this.content),
                            composer
                    );

                    CompositionLocalKt.CompositionLocalProvider(provider, bokaTheme, composer, 56);
                } else {
                    composer.G();
                }

                return Unit.INSTANCE;

            default:
                if (composer.r(changed & 1, (changed & 3) != 2)) {
                    this.content.invoke(this.receiver, composer, 0);
                } else {
                    composer.G();
                }

                return Unit.INSTANCE;
        }
    }
}
