/*
 * Zero-argument action that binds one service-or-bundle value to a one-argument callback and
 * returns Unit. Mode 0 passes the id of the value read as a Service, and modes 1, 2 and any other
 * pass the value itself.
 */
package se.soltador.app.screen.place.details;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import se.soltador.app.common.model.Service;
import se.soltador.app.common.model.ServiceOrBundle;

public final class ServiceOrBundleAction implements Function0 {

    public final int mode;

    public final Function1 callback;
    public final ServiceOrBundle serviceOrBundle;

    public ServiceOrBundleAction(Function1 callback, ServiceOrBundle serviceOrBundle, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.serviceOrBundle = serviceOrBundle;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // Mode 0 requires the stored value to be a Service. Any other ServiceOrBundle here
                // makes the cast throw ClassCastException before the callback runs.
                this.callback.invoke(((Service) this.serviceOrBundle).getId());
                return Unit.INSTANCE;
            // Cases 1 and 2 and the default all make the same call with the unchanged
            // service-or-bundle object.
            case 1:
                this.callback.invoke(this.serviceOrBundle);
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke(this.serviceOrBundle);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.serviceOrBundle);
                return Unit.INSTANCE;
        }
    }
}
