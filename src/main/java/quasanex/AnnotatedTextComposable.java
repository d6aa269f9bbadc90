/*
 * Wraps an AnnotatedString in a Function2 that the Compose runtime invokes with a Composer and a
 * boxed changed-flags Number, and emits the text through TextKt.c in the style that variant picks.
 */
package quasanex;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.style.TextOverflow;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AnnotatedTextComposable implements Function2 {
    // 0 shows the text on at most two lines with an ellipsis, 1 shows it unrestricted.
    public final int variant;
    public final AnnotatedString text;

    public AnnotatedTextComposable(AnnotatedString text, int variant) {
        this.variant = variant;
        this.text = text;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int variant = this.variant;
        // The changed flags arrive boxed as a Number, and only their low two bits are read below.
        final int intValue = ((Number) changedObj).intValue();
        switch (variant) {
            case 0:
                // composer.r gets the low bit and whether the low two bits differ from 2. For
                // example, changed 2 gives (0, false) and changed 3 gives (1, true). A false
                // result takes the skipToGroupEnd branch, and no text is emitted on that run.
                if (composer.r(intValue & 1, (intValue & 3) != 2)) {
                    TextKt.c(this.text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, TextOverflow.c, false, 2, 0, null, null, null, composer, 0, 3120, 251902);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            // Every variant other than 0 lands here, not just 1, so any other value shows the text
            // with the zero-filled arguments.
            default:
                if (composer.r(intValue & 1, (intValue & 3) != 2)) {
                    TextKt.c(this.text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, null, composer, 0, 0, 262142);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
