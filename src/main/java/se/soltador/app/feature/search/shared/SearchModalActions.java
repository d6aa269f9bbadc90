/*
 * Three actions for the search screen's modals, picked by mode. Mode 0 passes the login origin of
 * an ask-to-login dialog to a callback and then runs a follow-up function. Mode 1 sends the
 * callback a copy of a map with every value set to false, and mode 2 sends the callback null. Both
 * of these then set the shared MutableState to true.
 */
package se.soltador.app.feature.search.shared;

import androidx.compose.runtime.MutableState;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import se.soltador.app.common.model.SortMode;
import se.soltador.app.screen.account.login.LoginScreenStarter;

public final class SearchModalActions implements Function0 {
    public final int mode;
    public final Object $target;
    public final Function1 $callback;
    public final Object $state;

    public SearchModalActions(Object target, Function1 callback, MutableState state, int mode) {
        this.mode = mode;
        this.$target = target;
        this.$callback = callback;
        this.$state = state;
    }

    /**
     * Mode 0 constructor: target must be an AskToLoginDialog and state a Function0, matching the
     * casts in invoke().
     */
    public SearchModalActions(Function1 callback, SearchModalDestinations target, Function0 state) {
        this.mode = 0;
        this.$callback = callback;
        this.$target = target;
        this.$state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                LoginScreenStarter.LoginFlowOrigin loginFlowOrigin = ((SearchModalDestinations.AskToLoginDialog)$target).loginFlowOrigin;
                $callback.invoke(loginFlowOrigin);
                ((Function0)$state).invoke();
                return Unit.INSTANCE;
            case 1:
                Map map = (Map)$target;
                MutableState mutableState = (MutableState)$state;
                // An empty map skips the callback but still sets the state below. For {a=true,
                // b=false}, the callback gets {a=false, b=false} in the source map's key order,
                // because LinkedHashMap keeps insertion order.
                if (!map.isEmpty()) {
                    Iterator it = map.entrySet().iterator();
                    if (it.hasNext()) {
                        Map.Entry entry = (Map.Entry)it.next();
                        Map map2 = new LinkedHashMap(MapsKt.f(map.size()));
                        Iterator iterator = map.entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry entry2 = (Map.Entry)iterator.next();
                            map2.put(entry2.getKey(), Boolean.FALSE);
                        }
                        $callback.invoke(map2);
                    }
                }
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                SortMode sortMode2 = (SortMode)$target;
                MutableState mutableState2 = (MutableState)$state;
                // With a null sort mode the callback is skipped; either way the state becomes
                // true.
                if (sortMode2 != null) {
                    $callback.invoke(null);
                }
                mutableState2.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }

}
