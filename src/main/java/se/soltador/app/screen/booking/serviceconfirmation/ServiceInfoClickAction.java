/*
 * Turns a one-argument click handler into a no-argument callback by binding a ServiceInfo to it,
 * so a row can fire the handler with its own service.
 */
package se.soltador.app.screen.booking.serviceconfirmation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import se.soltador.app.common.model.ServiceInfo;

public final class ServiceInfoClickAction implements Function0 {
    public final int variant;
    public final Function1 onClick;
    public final ServiceInfo serviceInfo;

    public ServiceInfoClickAction(Function1 onClick, ServiceInfo serviceInfo, int variant) {
        this.variant = variant;
        this.onClick = onClick;
        this.serviceInfo = serviceInfo;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The two branches are identical: with any variant, the stored ServiceInfo is passed to
        // onClick and Unit.INSTANCE is returned.
        switch (this.variant) {
            case 0:
                this.onClick.invoke(this.serviceInfo);
                return Unit.INSTANCE;
            default:
                this.onClick.invoke(this.serviceInfo);
                return Unit.INSTANCE;
        }
    }
}
