/*
 * Supplies two content slots from one class, picked by $id. Id 0 composes an outlined button whose
 * text comes from the ui state's buttonText, and any other id composes a header with close
 * navigation followed by a divider. Both slots pass $contentDescription on as their callback, and
 * both call skipToGroupEnd when the flags check fails.
 */
package se.soltador.app.screen.place.description.service;

import kotlin.jvm.functions.Function0;

import se.soltador.design.components.button.ButtonSize;
import se.soltador.design.components.button.ButtonsKt;
import se.soltador.design.components.toolbar.AppHeaderKt;
import se.soltador.design.components.toolbar.ToolbarNavigationType;
import se.soltador.design.mp.components.BDHorizontalDividerKt;

public final class ServiceDetailsContentLambda implements kotlin.jvm.functions.Function2 {
    public final /* synthetic */ int $id;
    public final /* synthetic */ Function0 $contentDescription;
    public final /* synthetic */ ServiceDetailsUiState $ui;

    public /* synthetic */ ServiceDetailsContentLambda(ServiceDetailsUiState serviceDetailsUiState, Function0
            function0, int i) {
        this.$id = i;
        this.$ui = serviceDetailsUiState;
        this.$contentDescription = function0;
    }

    @Override public final Object invoke(Object obj, Object obj2) {
        switch ($id) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                java.lang.Integer number = (java.lang.Integer) obj2;
                // The check receives bit 0 of the flags and whether the low two bits differ from
                // 2; flags of 2 give 0 and false, while flags of 3 give 1 and true.
                if (composer.r(number.intValue() & 1, (number.intValue() & 3) != 2)) {
                    int i = this.$ui.buttonText;
                    // buttonText is an int that StringResources_androidKt.b turns into the String,
                    // using the composer.
                    String b = androidx.compose.ui.res.StringResources_androidKt.b(i, composer);
                    final /* synthetic */ se.soltador.design.components.button.ButtonSize buttonSize = ButtonSize.LARGE;
                    androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.SizeKt.d(androidx.compose.ui.Modifier.Companion, 1.0f);
                    ButtonsKt.OutlinedButton(b, buttonSize, this.$contentDescription, modifier, false, false, null, null, composer, 3120, 240);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                java.lang.Integer number2 = (java.lang.Integer) obj2;
                if (composer2.r(number2.intValue() & 1, (number2.intValue() & 3) != 2)) {
                    // toolbarTitle is passed as it is, ToolbarNavigationType.CLOSE fixes the
                    // navigation kind, and $contentDescription is the callback.
                    AppHeaderKt.AppHeaderWithNavigation(this.$ui.toolbarTitle, ToolbarNavigationType.CLOSE, this.$contentDescription, null, null, composer2, 48, 24);
                    BDHorizontalDividerKt.BDHorizontalDivider(null, 0L, false, composer2, 0, 7);
                } else {
                    composer2.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
