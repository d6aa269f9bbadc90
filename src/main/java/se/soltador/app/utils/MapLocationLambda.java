/*
 * Opens an AppLocation in a map app when invoked. It reads the latitude and longitude at call time
 * and passes them, with the stored Context, to DeeplinkUtils.
 */
package se.soltador.app.utils;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import se.soltador.app.common.model.AppLocation;

public final class MapLocationLambda implements Function0 {
    public final int kind;
    public final AppLocation location;
    public final Context context;

    public MapLocationLambda(Context context, AppLocation appLocation, int kind) {
        this.kind = kind;
        this.context = context;
        this.location = appLocation;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        AppLocation location = this.location;
        Context context = this.context;
        // Kind 0 uses openLocationInMaps, and any other value, such as 1 or -1, uses
        // openLocationInAlternativeMaps. A null location fails on the first getter call.
        switch (kind) {
            case 0: {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                DeeplinkUtils.openLocationInMaps(context, latitude, longitude);
                return Unit.INSTANCE;
            }
            default: {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                DeeplinkUtils.openLocationInAlternativeMaps(context, latitude, longitude);
                return Unit.INSTANCE;
            }
        }
    }
}
