/*
 * A no-argument callback that sends one feature flag and a fixed Boolean to a two-argument change
 * handler: kind 0 sends true, and every other kind sends false.
 */
package se.soltador.app.screen.developer.featureflags;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import se.soltador.app.manager.preference.FeatureFlag;

public final class FeatureFlagSetter implements Function0 {
    public final int kind;
    public final Function2 onChange;
    public final FeatureFlagItem item;

    public FeatureFlagSetter(Function2 onChange, FeatureFlagItem item, int kind) {
        this.kind = kind;
        this.onChange = onChange;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The flag is read from the item when the callback runs, not when it is built, and
                // both branches return Unit.
                FeatureFlag enabledFlag = this.item.getFlag();
                this.onChange.invoke(enabledFlag, Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                FeatureFlag disabledFlag = this.item.getFlag();
                this.onChange.invoke(disabledFlag, Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
