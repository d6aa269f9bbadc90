/*
 * Frame-time callback for a SeekableTransitionState whose mode is chosen by a. Mode 0 only records
 * the received time in the state's l field. Any other mode measures the time since the stored l
 * and scales it by the state's p. It then advances every seeking animation in list m and the
 * current one in n by that amount, drops flagged entries from m and updates the state.
 */
package androidx.compose.animation.core;

import androidx.collection.ObjectList;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;
import kotlin.ranges.IntProgression;
import kotlin.ranges.RangesKt;

public final class f_2 implements Function1 {
    public final int a;
    public final SeekableTransitionState b;

    public f_2(SeekableTransitionState state, int variant) {
        a = variant;
        b = state;
    }

    @Override
    public final Object invoke(Object o) {
        int variant = this.a;
        Long time = (Long) o;
        switch (variant) {
            case 0: {
                long timeValue = time;
                this.b.l = timeValue;
                return Unit.INSTANCE;
            }
            default: {
                long timeValue = time;
                SeekableTransitionState state = this.b;
                // l is read before it is overwritten, so the delta spans exactly one call; with l
                // at 100 and a time of 116, elapsed is 16, and with p at 2 the scaled delta is 8.
                long elapsed = timeValue - state.l;
                state.l = timeValue;
                // Time since the previous call, divided by p.
                long playTimeDelta = MathKt.roundToLong((double) elapsed / state.p);
                ObjectList animations = state.m;
                if (animations.e()) {
                    Object[] content = animations.a;
                    int size = animations.b;
                    int removed = 0;
                    for (int index = 0; index < size; index++) {
                        SeekableTransitionState.SeekingAnimationState animation = (SeekableTransitionState.SeekingAnimationState) content[index];
                        SeekableTransitionState.m(animation, playTimeDelta);
                        animation.c = true;
                    }
                    Transition transition = state.e;
                    if (transition != null) {
                        transition.p();
                    }
                    // Size and backing array are read again because transition.p() runs between
                    // the advancing pass and this compaction.
                    int currentSize = animations.b;
                    Object[] currentContent = animations.a;
                    IntProgression progression = RangesKt.h(0, currentSize);
                    int position = progression.a;
                    int last = progression.b;
                    // Compacts the list in place, dropping the animations flagged in c.
                    if (position <= last) {
                        // Each entry is copied down by the number removed so far; with three
                        // entries where the first and third are flagged, the second ends at slot
                        // 0, removed reaches 2 and the size becomes 1.
                        while (true) {
                            currentContent[position - removed] = currentContent[position];
                            if (((SeekableTransitionState.SeekingAnimationState) currentContent[position]).c) {
                                removed++;
                            }
                            if (position == last) {
                                break;
                            }
                            position++;
                        }
                    }
                    // The tail range left behind by the shift, from currentSize - removed up to
                    // currentSize, is handed with null to ArraysKt.x before the count shrinks.
                    ArraysKt.x(currentSize - removed, currentSize, null, currentContent);
                    animations.b -= removed;
                }
                SeekableTransitionState.SeekingAnimationState current = state.n;
                if (current != null) {
                    // The current animation takes the state's f before advancing; its d is then
                    // pushed to the state through p, and n is cleared only once d reaches exactly
                    // 1.0.
                    current.g = state.f;
                    SeekableTransitionState.m(current, playTimeDelta);
                    state.p(current.d);
                    if (current.d == 1.0F) {
                        state.n = null;
                    }
                    state.o();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
