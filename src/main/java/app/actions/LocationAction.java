/*
 * Running this action hands the stored AppLocation to the stored one-argument callback and returns
 * Unit. Every branch of the switch ends in that same call, so the variant chosen at construction
 * does not change what reaches the callback.
 */
package app.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import se.soltador.app.common.model.AppLocation;
import se.soltador.app.screen.place.details.ui.AddressCardKt;

public final class LocationAction implements Function0 {
    // Selects which of the merged lambda bodies runs
    public final int variant;
    public final AppLocation location;
    public final Function1 callback;

    /**
     * The int is stored without a check, so any value other than 0 or 1 goes to the default
     * branch.
     */
    public LocationAction(Function1 function1, AppLocation appLocation, int i) {
        this.variant = i;
        this.callback = function1;
        this.location = appLocation;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        AppLocation appLocation = this.location;
        Function1 function1 = this.callback;
        switch (i) {
            case 0:
                function1.invoke(appLocation);
                return Unit.INSTANCE;
            case 1:
                float f = AddressCardKt.mapHeight;
                function1.invoke(appLocation);
                return Unit.INSTANCE;
            default:
                float f2 = AddressCardKt.mapHeight;
                function1.invoke(appLocation);
                return Unit.INSTANCE;
        }
    }
}
