/*
 * Zero-argument action that binds one outbound company link to a one-argument callback, so it can
 * stand wherever a no-argument click handler is expected; invoking it passes the link and returns
 * Unit.
 */
package se.soltador.app.screen.place.details;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import se.soltador.app.screen.place.details.model.CompanyOutboundLink;

public final class CompanyOutboundLinkAction implements Function0 {

    public final int mode;

    public final Function1 callback;
    public final CompanyOutboundLink link;

    public CompanyOutboundLinkAction(Function1 callback, CompanyOutboundLink link, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.link = link;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Mode 0 and every other mode take the same path: the stored link object itself goes to
        // the callback, so the mode value never changes the argument.
        switch (this.mode) {
            case 0:
                float headerMinHeight = ServiceContent_sharedKt.ListHeaderMinHeight;
                this.callback.invoke(this.link);
                return Unit.INSTANCE;
            default:
                float defaultHeaderMinHeight = ServiceContent_sharedKt.ListHeaderMinHeight;
                this.callback.invoke(this.link);
                return Unit.INSTANCE;
        }
    }
}
