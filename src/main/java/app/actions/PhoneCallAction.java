/*
 * Running this action reads the phone string from the stored PhoneNumberInfo, passes it to the
 * stored callback and returns Unit. Both variants do the same thing.
 */
package app.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import se.soltador.app.common.model.PhoneNumberInfo;

public final class PhoneCallAction implements Function0 {
    // Selects which of the merged lambda bodies runs
    public final int variant;
    public final PhoneNumberInfo info;
    public final Function1 callback;

    public PhoneCallAction(Function1 callback, PhoneNumberInfo info, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.info = info;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The phone is fetched at call time, so the callback gets whatever the info object
                // returns at that moment.
                String phone = this.info.getPhone();
                this.callback.invoke(phone);
                return Unit.INSTANCE;
            default:
                String phone2 = this.info.getPhone();
                this.callback.invoke(phone2);
                return Unit.INSTANCE;
        }
    }
}
