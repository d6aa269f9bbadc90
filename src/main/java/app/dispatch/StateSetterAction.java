/*
 * Wraps one MutableState in a no-argument callback whose action is chosen by kind. Most kinds
 * write a fixed value into the state and return Unit: TRUE, FALSE, null, a SearchModalDestinations
 * instance, SortMode.CLOSEST_TO_ME or a MapProperties value. Kinds 2 and 3 instead read the state
 * and return its value. Values outside 0 to 28 write TRUE. Because the state is passed in, every
 * reader of that state sees the writes.
 */
package app.dispatch;

import androidx.compose.foundation.internal.InlineClassHelperKt;
import androidx.compose.material.ripple.RippleAlpha;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.LayoutCoordinates;

import com.google.maps.android.compose.MapProperties;
import com.google.maps.android.compose.MapPropertiesKt;

import kotlin.KotlinNothingValueException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import se.soltador.app.common.model.SortMode;
import se.soltador.app.feature.search.shared.SearchModalDestinations;
import se.soltador.app.screen.account.login.pin.components.PinInputKt;
import se.soltador.app.screen.mapresult.MapResultScreenKt;
import se.soltador.design.components.PickerKt;

public final class StateSetterAction implements Function0 {
    /**
     * Selects the branch in invoke; several kinds perform the same write, e.g. 7, 9, 10, 17 and 21
     * all store TRUE.
     */
    public final int kind;
    /**
     * Its held type must fit what the chosen kind reads: a Boolean for kind 6, a LayoutCoordinates
     * for kind 2, a RippleAlpha for kind 3.
     */
    public final MutableState state;

    public StateSetterAction(MutableState mutableState, int kind) {
        this.kind = kind;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.state;
        switch (this.kind) {
            case 0: {
                float pickerHeight = PickerKt.PickerHeight;
                mutableState.setValue(Boolean.TRUE);
                return unit;
            }
            case 1: {
                float pickerHeight = PickerKt.PickerHeight;
                mutableState.setValue(Boolean.FALSE);
                return unit;
            }
            case 2:
                // Kind 2 returns the stored LayoutCoordinates. When none is stored it calls
                // InlineClassHelperKt.d with a message and then throws
                // KotlinNothingValueException, so null is never returned.
                LayoutCoordinates layoutCoordinates = (LayoutCoordinates) mutableState.getValue();
                if (layoutCoordinates == null) {
                    InlineClassHelperKt.d("Required value was null.");
                    throw new KotlinNothingValueException();
                }
                return layoutCoordinates;
            case 3:
                // Kind 3 returns the state's value cast to RippleAlpha; no null check is made
                // here.
                return (RippleAlpha) mutableState.getValue();
            case 4:
                mutableState.setValue(null);
                return unit;
            case 5:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 6:
                // Kind 6 flips a Boolean, so TRUE becomes FALSE and FALSE becomes TRUE; a null
                // value fails when unboxed.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return unit;
            case 7:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 8:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 9:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 10:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 11:
                // Kinds 11 and 13 write FilterSheet, kinds 12 and 14 write SortModeSheet, and
                // kinds 4, 15 and 23 to 26 clear the state to null.
                mutableState.setValue(SearchModalDestinations.FilterSheet.INSTANCE);
                return unit;
            case 12:
                mutableState.setValue(SearchModalDestinations.SortModeSheet.INSTANCE);
                return unit;
            case 13:
                mutableState.setValue(SearchModalDestinations.FilterSheet.INSTANCE);
                return unit;
            case 14:
                mutableState.setValue(SearchModalDestinations.SortModeSheet.INSTANCE);
                return unit;
            case 15:
                mutableState.setValue(null);
                return unit;
            case 16:
                mutableState.setValue(SortMode.CLOSEST_TO_ME);
                return unit;
            case 17:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 18:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 19: {
                int pinLength = PinInputKt.PinLength;
                mutableState.setValue(Boolean.FALSE);
                return unit;
            }
            case 20:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 21:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 22:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 23:
                mutableState.setValue(null);
                return unit;
            case 24:
                mutableState.setValue(null);
                return unit;
            case 25:
                mutableState.setValue(null);
                return unit;
            case 26:
                mutableState.setValue(null);
                return unit;
            case 27:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 28: {
                float defaultZoom = MapResultScreenKt.DefaultZoom;
                // Kind 28 stores the value returned by MapProperties.a(MapPropertiesKt.a) instead
                // of a Boolean.
                mutableState.setValue(MapProperties.a(MapPropertiesKt.a));
                return unit;
            }
            default: {
                float defaultZoom = MapResultScreenKt.DefaultZoom;
                // Any kind above 28 or below 0 lands here and writes TRUE.
                mutableState.setValue(Boolean.TRUE);
                return unit;
            }
        }
    }
}
