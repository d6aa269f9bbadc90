/*
 * Supplier whose result depends on kind: every kind except 2 returns a new LiveEvent on each call,
 * and kind 2 returns Unit.INSTANCE. Nothing is cached, so two calls with the same kind give two
 * distinct LiveEvent objects.
 */
package se.soltador.app.screen.forceupdate;

import com.hadilq.liveevent.LiveEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LiveEventFactory implements Function0 {
    /**
     * Any value outside 0 to 28, negative values included, falls to the default branch and gets a
     * LiveEvent.
     */
    public final int kind;

    public LiveEventFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Each call gives a fresh instance, so callers that need one shared event must
                // keep the returned object.
                return new LiveEvent();
            case 1:
                return new LiveEvent();
            case 2:
                // This is the only branch that returns no LiveEvent, and a caller that casts its
                // result to LiveEvent would get ClassCastException.
                return Unit.INSTANCE;
            case 3:
                return new LiveEvent();
            case 4:
                return new LiveEvent();
            case 5:
                return new LiveEvent();
            case 6:
                return new LiveEvent();
            case 7:
                return new LiveEvent();
            case 8:
                return new LiveEvent();
            case 9:
                return new LiveEvent();
            case 10:
                return new LiveEvent();
            case 11:
                return new LiveEvent();
            case 12:
                return new LiveEvent();
            case 13:
                return new LiveEvent();
            case 14:
                return new LiveEvent();
            case 15:
                return new LiveEvent();
            case 16:
                return new LiveEvent();
            case 17:
                return new LiveEvent();
            case 18:
                return new LiveEvent();
            case 19:
                return new LiveEvent();
            case 20:
                return new LiveEvent();
            case 21:
                return new LiveEvent();
            case 22:
                return new LiveEvent();
            case 23:
                return new LiveEvent();
            case 24:
                return new LiveEvent();
            case 25:
                return new LiveEvent();
            case 26:
                return new LiveEvent();
            case 27:
                return new LiveEvent();
            case 28:
                return new LiveEvent();
            default:
                return new LiveEvent();
        }
    }
}
