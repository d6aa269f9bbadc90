/*
 * One Function2 class serves four composable call sites: variant picks the branch that invoke
 * runs, and five Object fields hold that site's arguments. The map-result constructor fixes
 * variant 2 and the waitlist constructor fixes variant 1. The general constructor takes the
 * variant from its caller: 0 for the week row, and any other value for the address item. invoke
 * casts each field to the type its branch expects.
 */
package app.compose.lambdas;

import app.dispatch.StateSetter;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;
import java.util.Set;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import se.soltador.app.common.model.AppLocation;
import se.soltador.app.common.model.PartialAddress;
import se.soltador.app.common.model.PartialPlaceDetails;
import se.soltador.app.common.ui.composeui.ui.PlaceAboutItemKt;
import se.soltador.app.feature.search.shared.model.PlaceSearchResult;
import se.soltador.app.feature.search.shared.model.ResultClusterItem;
import se.soltador.app.screen.bookings.mybookings.waitlist.apply.WaitlistApplyNavigationKt;
import se.soltador.app.screen.bookings.mybookings.waitlist.apply.WaitlistApplyViewItem;
import se.soltador.app.screen.bookings.mybookings.waitlist.apply.WaitlistApplyViewModel;
import se.soltador.app.screen.mapresult.MapResultCallback;
import se.soltador.app.screen.mapresult.MapResultScreenKt;
import se.soltador.app.screen.mapresult.MapResultUiState;
import se.soltador.app.screen.mapresult.MapResultViewModel;
import se.soltador.design.components.calendar.CalendarKt;
import se.soltador.design.components.calendar.model.CalendarMonth;
import se.soltador.design.components.calendar.model.CalendarWeek;

public final class ScreenComposable implements Function2 {
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Despite its name, this field holds a MutableState in variant 2 and a Function in the other
     * variants.
     */
    public final Object function;
    public final Object fifth;

    public ScreenComposable(MapResultUiState mapResultUiState, MapResultViewModel mapResultViewModel, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
        this.variant = 2;
        this.first = mapResultUiState;
        this.second = mapResultViewModel;
        this.third = mutableState;
        this.function = mutableState2;
        this.fifth = mutableState3;
    }

    /**
     * The arguments map positionally to first, second, third, function and fifth, so for variant 0
     * function must be the Function1 that WeekRow receives.
     */
    public ScreenComposable(Object obj, Object obj2, Object obj3, Function function, Object obj4, int i, int variant) {
        this.variant = variant;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.function = function;
        this.fifth = obj4;
    }

    /**
     * Not positional: function1 goes to function, the two Function0 values go to second and third,
     * and the view model goes to fifth, matching the casts in case 1.
     */
    public ScreenComposable(WaitlistApplyViewItem waitlistApplyViewItem, Function1 function1, Function0 function0, Function0 function02, WaitlistApplyViewModel waitlistApplyViewModel, int i) {
        this.variant = 1;
        this.first = waitlistApplyViewItem;
        this.function = function1;
        this.second = function0;
        this.third = function02;
        this.fifth = waitlistApplyViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Runs for every variant, so a null or non-Integer second argument fails even in branches
        // that never use intValue.
        int intValue = ((Integer) obj2).intValue();
        switch (this.variant) {
            case 0:
                CalendarKt.WeekRow((CalendarWeek) this.first, (CalendarMonth) this.second, (Set) this.third, (Function1) this.function, (Modifier) this.fifth, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(24577));
                return Unit.INSTANCE;
            case 1:
                WaitlistApplyNavigationKt.WaitlistApplyDestinations((WaitlistApplyViewItem) this.first, (Function1) this.function, (Function0) this.second, (Function0) this.third, (WaitlistApplyViewModel) this.fifth, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 2:
                Composer composer = (Composer) obj;
                // r receives bit 0 of intValue and whether its low two bits differ from 2. For 2
                // it gets 0 and false, for 3 it gets 1 and true, and for 0 it gets 0 and true. A
                // false result goes straight to G.
                if (composer.r(intValue & 1, (intValue & 3) != 2)) {
                    if (((Boolean) ((MutableState) this.third).getValue()).booleanValue()) {
                        composer.O(59680263);
                        List<ResultClusterItem> list = ((MapResultUiState) this.first).resultClusterItems;
                        PlaceSearchResult placeSearchResult = ((MapResultUiState) this.first).selectedResult;
                        PartialPlaceDetails place;
                        // placeId stays null when there is no selected result or when that
                        // result's place is null.
                        Integer placeId = (placeSearchResult == null || (place = placeSearchResult.place) == null) ? null : place.placeId;
                        Object remembered = composer.z();
                        Object empty = Composer.Companion.b;
                        // A StateSetter over the function field's state, built with 18, is created
                        // and handed to s only when z returns the value held in empty. Otherwise
                        // the object that z returned is reused as the Function1.
                        if (remembered == empty) {
                            remembered = new StateSetter((MutableState) this.function, 18);
                            composer.s(remembered);
                        }
                        Function1 function1 = (Function1) remembered;
                        boolean modelChanged = composer.B((MapResultViewModel) this.second);
                        Object callback = composer.z();
                        // The callback is rebuilt when B returns true for the view model or when z
                        // returns the value in empty. It pairs the second field's view model with
                        // the fifth field's state.
                        if (modelChanged || callback == empty) {
                            callback = new MapResultCallback((MapResultViewModel) this.second, (MutableState) this.fifth);
                            composer.s(callback);
                        }
                        MapResultScreenKt.ResultClusters(list, placeId, function1, (Function2) callback, composer, 384);
                    } else {
                        composer.O(52771882);
                    }
                    composer.I();
                } else {
                    composer.G();
                }
                return Unit.INSTANCE;
            default:
                // Any variant other than 0, 1 and 2 lands here, casting the three trailing fields
                // to Function0.
                PlaceAboutItemKt.AddressItem((AppLocation) this.first, (PartialAddress) this.second, (Function0) this.third, (Function0) this.function, (Function0) this.fifth, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
