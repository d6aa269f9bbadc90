/*
 * Holds two composable bodies, chosen by classId. With 0, value is a String put into the gift card
 * removal text, which is drawn in medium body typography and the primary content color. With any
 * other classId, value is the click callback of a large outlined try-again button. Whether the
 * content is emitted or composer.G() is called instead depends on the low two bits of the Integer
 * argument.
 */
package se.soltador.app.screen.account.myaccount.giftcardwellnesscard;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import se.soltador.design.components.button.ButtonSize;
import se.soltador.design.components.button.ButtonsKt;
import se.soltador.design.theme.BokaTheme;

public final class GiftCardRemovalContent implements Function2 {
    public final int classId;
    public final Object value;

    /**
     * The caller must pair classId with a value of the matching type, a String for 0 and a
     * Function0 otherwise, or the cast in invoke throws.
     */
    public GiftCardRemovalContent(int i, Object obj) {
        this.classId = i;
        this.value = obj;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                // Example: flags 2 give a first argument of 2 & 1 = 0 and a second of (2 & 3) !=
                // 2, which is false. Flags 3 give 1 and true.
                int intValue = (Integer) obj2;
                // Skips the content when the parameters are unchanged
                if (composer.r(intValue & 1, (intValue & 3) != 2)) {
                    // The String value is the single format argument of the removal text resource.
                    String text = StringResources_androidKt.c(se.soltador.app.prod.R.string.gift_card_removal_text, new Object[]{(String) this.value}, composer);
                    BokaTheme.INSTANCE.getClass();
                    TextStyle textStyle = BokaTheme.getTypography(composer).body.medium;
                    TextKt.b(text, null, BokaTheme.getColors(composer).content.primary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65530);
                } else {
                    composer.G();
                }
                return Unit.INSTANCE;
            // Any classId other than 0 lands here, so value must be a Function0.
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                // This is the same low-bit test as case 0, applied to the button branch.
                if (composer2.r(intValue2 & 1, (intValue2 & 3) != 2)) {
                    ButtonsKt.OutlinedButton(StringResources_androidKt.b(se.soltador.app.prod.R.string.try_again, composer2), ButtonSize.LARGE, (Function0) this.value, null, false, false, null, null, composer2, 48, 248);
                } else {
                    composer2.G();
                }
                return Unit.INSTANCE;
        }
    }
}
