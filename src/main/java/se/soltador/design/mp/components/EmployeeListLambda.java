/*
 * Lets composable calls be made through Function2, given a Composer and an Integer. The variant
 * field chooses the call: 0 and 1 call EmptyStateKt.ActionButtons on items, and any other value
 * calls EmployeeCardKt.TagFlow on items.
 */
package se.soltador.design.mp.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import se.soltador.app.screen.place.details.ui.EmployeeCardKt;

public final class EmployeeListLambda implements Function2 {

    public final int variant;
    public final List items;

    /**
     * The int is stored as variant unchanged. Only 0 and 1 reach ActionButtons, so any other value
     * passed here runs TagFlow.
     */
    public EmployeeListLambda(List list, int i, byte marker) {
        this.variant = i;
        this.items = list;
    }

    /**
     * Sets variant to 2, which falls to the default branch, so objects built this way always make
     * the TagFlow call.
     */
    public EmployeeListLambda(int i, List list) {
        this.variant = 2;
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (!composer.r(changed & 1, (changed & 3) != 2)) {
                    composer.G();
                } else {
                    EmptyStateKt.ActionButtons(this.items, null, composer, 0);
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int changed2 = (Integer) obj2;
                if (!composer2.r(changed2 & 1, (changed2 & 3) != 2)) {
                    composer2.G();
                } else {
                    EmptyStateKt.ActionButtons(this.items, null, composer2, 0);
                }
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).getClass();
                EmployeeCardKt.TagFlow(this.items, (Composer) obj, RecomposeScopeImplKt.a(1));
                return Unit.INSTANCE;
        }
    }
}
