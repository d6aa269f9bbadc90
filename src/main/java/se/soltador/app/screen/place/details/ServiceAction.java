/*
 * Zero-argument action that binds one service to a one-argument callback and returns Unit. The
 * mode decides whether the callback receives the service object or only its id.
 */
package se.soltador.app.screen.place.details;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import se.soltador.app.common.model.Service;

public final class ServiceAction implements Function0 {

    public final int mode;

    public final Function1 callback;
    public final Service service;

    public ServiceAction(Function1 callback, Service service, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.service = service;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.callback.invoke(this.service);
                return Unit.INSTANCE;
            // Every mode except 0 sends service.getId() in place of the service itself.
            default:
                this.callback.invoke(this.service.getId());
                return Unit.INSTANCE;
        }
    }
}
