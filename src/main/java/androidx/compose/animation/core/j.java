/*
 * Effect and callback bodies for animation types, one per value of a, with b and c holding the two
 * captured objects. Mode 0 forwards an AnimationScope's values to a two-argument block. Modes 1 to
 * 5 take a DisposableEffectScope, may register an object with a Transition or InfiniteTransition
 * or launch its animateTo coroutine, and return a dispose object built from the same captured
 * pair. Any a above 4 takes the last branch.
 */
package androidx.compose.animation.core;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutableStateImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class j implements Function1 {
    /**
     * Selects the branch in invoke; b and c are cast to different types in each branch, so every a
     * must be paired with matching objects.
     */
    public final int a;
    public final Object b;
    public final Object c;

    public j(int variant, Object first, Object second) {
        a = variant;
        b = first;
        c = second;
    }

    @Override
    public final Object invoke(final Object o) {
        int variant = this.a;
        Object second = c;
        Object first = this.b;
        switch (variant) {
            case 0: {
                Function2 block = (Function2) first;
                TwoWayConverter converter = (TwoWayConverter) second;
                AnimationScope scope = (AnimationScope) o;
                // The first argument is the current value of the scope's e state; the second is
                // the converter's b function applied to scope.f.
                block.invoke(((SnapshotMutableStateImpl) scope.e).getValue(),
                        ((TwoWayConverterImpl) converter).b.invoke(scope.f));
                return Unit.INSTANCE;
            }
            case 1: {
                CoroutineScope coroutineScope = (CoroutineScope) first;
                Transition transition = (Transition) second;
                DisposableEffectScope effectScope = (DisposableEffectScope) o;
                // UNDISPATCHED starts the coroutine at once on the calling thread, running up to
                // its first suspension before the dispose object is returned.
                BuildersKt.c(coroutineScope, null, CoroutineStart.UNDISPATCHED,
                        new Transition$animateTo$1$1$1(transition, null), 1);
                return new Transition$animateTo$lambda$17$lambda$16$$inlined$onDispose$1();
            }
            case 2: {
                InfiniteTransition transition = (InfiniteTransition) first;
                InfiniteTransition.TransitionAnimationState state = (InfiniteTransition.TransitionAnimationState) second;
                DisposableEffectScope effectScope = (DisposableEffectScope) o;
                // The state is passed to d on the transition's a, and flag state b is set to true,
                // before the dispose object capturing both is returned.
                transition.a.d(state);
                MutableState flagState = transition.b;
                Boolean value = Boolean.TRUE;
                ((SnapshotMutableStateImpl) flagState).setValue(value);
                return new InfiniteTransitionKt$animateValue$lambda$6$lambda$5$$inlined$onDispose$1(transition,
                        state);
            }
            case 3: {
                Transition transition = (Transition) first;
                Transition childTransition = (Transition) second;
                DisposableEffectScope effectScope = (DisposableEffectScope) o;
                // Reading the field makes sure TransitionKt is initialized.
                Object transitionKtField = TransitionKt.a;
                // The child is added to list j at effect start; the returned object keeps both
                // transitions for disposal.
                transition.j.add(childTransition);
                return new TransitionKt$createChildTransitionInternal$lambda$22$lambda$21$$inlined$onDispose$1(transition,
                        childTransition);
            }
            case 4: {
                Transition transition = (Transition) first;
                Transition.DeferredAnimation animation = (Transition.DeferredAnimation) second;
                DisposableEffectScope effectScope = (DisposableEffectScope) o;
                // Unlike the other Transition branches, this one registers nothing at start and
                // only builds the dispose object.
                Object transitionKtField = TransitionKt.a;
                return new TransitionKt$createDeferredAnimation$lambda$17$lambda$16$$inlined$onDispose$1(transition,
                        animation);
            }
            default: {
                Transition transition = (Transition) first;
                Transition.TransitionAnimationState state = (Transition.TransitionAnimationState) second;
                DisposableEffectScope effectScope = (DisposableEffectScope) o;
                Object transitionKtField = TransitionKt.a;
                // The animation state joins list i at effect start.
                transition.i.add(state);
                return new TransitionKt$createTransitionAnimation$lambda$31$lambda$30$$inlined$onDispose$1(transition,
                        state);
            }
        }
    }
}
