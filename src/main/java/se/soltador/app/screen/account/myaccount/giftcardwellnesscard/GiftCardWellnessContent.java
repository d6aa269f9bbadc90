/*
 * Provides three composable bodies chosen by classId, which is fixed by the constructor used, so
 * value holds a String, a Function0 or a Modifier to match. A String with a callback gives a
 * header with back navigation, titled with the formatted add-card label, followed by a divider.
 * Two callbacks give a cancel button and a remove button. An int, a Modifier and a callback give
 * AddCardButton. The first two bodies are guarded by the same low-bit flag test on the Integer
 * argument, and the third is not.
 */
package se.soltador.app.screen.account.myaccount.giftcardwellnesscard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import se.soltador.design.components.button.ButtonSize;
import se.soltador.design.components.button.ButtonsKt;
import se.soltador.design.components.toolbar.AppHeaderKt;
import se.soltador.design.components.toolbar.ToolbarNavigationType;
import se.soltador.design.mp.components.BDHorizontalDividerKt;

public final class GiftCardWellnessContent implements Function2 {
    public final int classId;
    public final Function0 onClick;
    public final Object value;

    /**
     * The int argument is not stored; classId is always 2 here, and value holds the Modifier.
     */
    public GiftCardWellnessContent(int i, Modifier modifier, Function0 function0) {
        this.classId = 2;
        this.onClick = function0;
        this.value = modifier;
    }

    /**
     * The first callback becomes the cancel action and the second, kept in value, becomes the
     * remove action.
     */
    public GiftCardWellnessContent(Function0 function0, Function0 function02) {
        this.classId = 1;
        this.onClick = function0;
        this.value = function02;
    }

    /**
     * The String becomes the format argument of the header title, and the callback handles back
     * navigation.
     */
    public GiftCardWellnessContent(String str, Function0 function0) {
        this.classId = 0;
        this.value = str;
        this.onClick = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        switch (i) {
            case 0:
                String label = (String) this.value;
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // Skips the content when the parameters are unchanged
                if (composer.r(intValue & 1, (intValue & 3) != 2)) {
                    // onClick is passed as the navigation callback of a BACK-type header.
                    AppHeaderKt.AppHeaderWithNavigation(StringResources_androidKt.c(se.soltador.app.prod.R.string.gift_card_add_label, new Object[]{label}, composer), ToolbarNavigationType.BACK, this.onClick, null, null, composer, 48, 24);
                    // The divider is emitted only on the same branch as the header, so both are
                    // always shown together.
                    BDHorizontalDividerKt.BDHorizontalDivider(null, 0L, false, composer, 0, 7);
                } else {
                    composer.G();
                }
                return Unit.INSTANCE;
            case 1:
                Function0 onConfirm = (Function0) this.value;
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                // This uses the same low-bit flag test as case 0.
                if (composer2.r(intValue2 & 1, (intValue2 & 3) != 2)) {
                    // Cancel is the filled ColoredButton and fires onClick.
                    ButtonsKt.ColoredButton(StringResources_androidKt.b(se.soltador.app.prod.R.string.cancel, composer2), ButtonSize.MEDIUM, this.onClick, null, false, false, 0L, false, null, composer2, 48, 1016);
                    // Removal is the OutlinedButton and fires the second callback taken from
                    // value.
                    ButtonsKt.OutlinedButton(StringResources_androidKt.b(se.soltador.app.prod.R.string.gift_card_wellness_card_remove_card_positive, composer2), ButtonSize.MEDIUM, onConfirm, null, false, false, null, null, composer2, 48, 248);
                } else {
                    composer2.G();
                }
                return Unit.INSTANCE;
            default:
                Modifier modifier = (Modifier) this.value;
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                // The flags are fixed at 1, no matter what int was given to the constructor or
                // which Integer is passed to invoke.
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                // AddCardButton takes the flags first, then the Composer, the Modifier and the
                // click callback.
                GiftCardWellnessCardScreenKt.AddCardButton(changed, composer3, modifier, this.onClick);
                return Unit.INSTANCE;
        }
    }
}
