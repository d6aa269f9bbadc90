/*
 * Adapts a Function3 that takes a ColumnScope into a Function2 that takes a composer and changed
 * flags. The Function3 is called with the captured scope, so nested column content can be passed
 * where a two-argument composable is needed.
 */
package app.dispatch;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ColumnContentLambda implements Function2 {
    public final Function3 content;
    /**
     * The switch in invoke runs the same steps for every value of kind.
     */
    public final int kind;
    public final ColumnScope scope;

    public ColumnContentLambda(Function3 function, ColumnScope columnScope, int kind) {
        this.kind = kind;
        this.content = function;
        this.scope = columnScope;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                // The arguments are the low bit and whether the two low bits are not 10 in binary.
                // For changed 2 this gives 0 and false; for changed 3 it gives 1 and true.
                if (composer.r(intValue & 1, (intValue & 3) != 2)) {
                    // The content always receives 0 as its own flags, whatever changed value came
                    // in.
                    this.content.invoke(this.scope, composer, 0);
                } else {
                    composer.G();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                int intValue2 = ((Integer) changedArg).intValue();
                if (composer2.r(intValue2 & 1, (intValue2 & 3) != 2)) {
                    this.content.invoke(this.scope, composer2, 0);
                } else {
                    composer2.G();
                }
                return Unit.INSTANCE;
        }
    }
}
