/*
 * Zero-argument action bound to partial place details that either passes those details straight to
 * a callback or, in modes 0 and 1, builds a MapPlaceModel from the place name, the result of
 * CompanyInfoAnalyticsKt.fromPartialPlaceDetails and the place location. The two-argument
 * constructor fixes the mode at 2, which picks the pass-through path; the three-argument
 * constructor takes the mode explicitly.
 */
package se.soltador.app.screen.place.details;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import se.soltador.app.common.model.AppLocation;
import se.soltador.app.common.model.CompanyInfoAnalyticsKt;
import se.soltador.app.common.model.PartialPlaceDetails;
import se.soltador.app.screen.mapplace.MapPlaceModel;

public final class PlaceMapAction implements Function0 {

    public final int mode;

    public final Function1 callback;
    public final PartialPlaceDetails details;

    public PlaceMapAction(Function1 callback, PartialPlaceDetails details) {
        this.mode = 2;
        this.callback = callback;
        this.details = details;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                AppLocation appLocation = this.details.location;
                // When the details carry no location, no map model is built and the callback is
                // skipped entirely rather than called with null.
                if (appLocation != null) {
                    this.callback.invoke(new MapPlaceModel(this.details.name, CompanyInfoAnalyticsKt.fromPartialPlaceDetails(this.details), appLocation));
                }
                return Unit.INSTANCE;
            case 1:
                AppLocation appLocation2 = this.details.location;
                if (appLocation2 != null) {
                    this.callback.invoke(new MapPlaceModel(this.details.name, CompanyInfoAnalyticsKt.fromPartialPlaceDetails(this.details), appLocation2));
                }
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.details);
                return Unit.INSTANCE;
        }
    }

    public PlaceMapAction(PartialPlaceDetails details, Function1 callback, int mode) {
        this.mode = mode;
        this.details = details;
        this.callback = callback;
    }
}
