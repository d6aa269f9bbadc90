/*
 * Zero-argument callback whose action depends on kind: kind 0 sets the target MutableState to
 * true, and any other kind forwards the call to the target as a Function0.
 */
package se.soltador.app.screen.favorites;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FavoritesFlagAction implements Function0 {
        public final int kind;
        /**
         * Typed Object because its type depends on kind. A wrong type for the kind throws
         * ClassCastException when invoke runs, not at construction.
         */
        public final Object target;

        public FavoritesFlagAction(int kind, Object target) {
            this.kind = kind;
            this.target = target;
        }

        @Override
        public final Object invoke() {
            int kind = this.kind;
            Object target = this.target;
            switch (kind) {
                case 0:
                    ((MutableState) target).setValue(Boolean.TRUE);
                    return Unit.INSTANCE;
                default:
                    ((Function0) target).invoke();
                    return Unit.INSTANCE;
            }
        }
    }
