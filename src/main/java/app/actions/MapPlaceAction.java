/*
 * Running this action builds a MapPlaceModel from a place's details and location and passes it to
 * the stored callback. The model takes the name from the details' about section, company info
 * derived from the same details, and the stored location. Both branches do the same work, so each
 * call creates a new model from the same inputs.
 */
package app.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import se.soltador.app.common.model.AppLocation;
import se.soltador.app.common.model.CompanyInfoAnalyticsKt;
import se.soltador.app.common.model.PlaceDetails;
import se.soltador.app.screen.mapplace.MapPlaceModel;

public final class MapPlaceAction implements Function0 {
    // Selects which of the merged lambda bodies runs
    public final int variant;
    public final Function1 callback;
    public final PlaceDetails details;
    public final AppLocation location;

    public MapPlaceAction(Function1 callback, PlaceDetails details, AppLocation location, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.details = details;
        this.location = location;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The details are read at each call, not at construction. If getAbout() returns
                // null, reading the name throws a NullPointerException before the callback runs.
                MapPlaceModel mapPlaceModel = new MapPlaceModel(this.details.getAbout().getName(), CompanyInfoAnalyticsKt.fromPlaceDetails(this.details), this.location);
                this.callback.invoke(mapPlaceModel);
                return Unit.INSTANCE;
            default:
                MapPlaceModel mapPlaceModel2 = new MapPlaceModel(this.details.getAbout().getName(), CompanyInfoAnalyticsKt.fromPlaceDetails(this.details), this.location);
                this.callback.invoke(mapPlaceModel2);
                return Unit.INSTANCE;
        }
    }
}
