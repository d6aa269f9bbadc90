package se.soltador.app.screen.favorites;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 0 expects target to be a MutableState and sets it to true. Any other kind expects a
 * Function0 and invokes it, and a mismatched target throws ClassCastException.
 */
public final class FavoritesFlagAction implements Function0 {
        public final int kind;
        public final Object target;

        public FavoritesFlagAction(int i, Object obj) {
            this.kind = i;
            this.target = obj;
        }

        @Override
        public final Object invoke() {
            int kind = this.kind;
            Object obj = this.target;
            switch (kind) {
                case 0:
                    ((MutableState) obj).setValue(Boolean.TRUE);
                    return Unit.INSTANCE;
                default:
                    ((Function0) obj).invoke();
                    return Unit.INSTANCE;
            }
        }
    }
