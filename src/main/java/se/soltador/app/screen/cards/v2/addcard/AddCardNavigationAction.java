/*
 * Handles back navigation out of AddCardFragment as a no-argument function. Variant 0 does not pop
 * the back stack itself: it schedules a variant 1 instance through launchWhenLifecycleResumed, and
 * that instance performs the pop.
 */
package se.soltador.app.screen.cards.v2.addcard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import se.soltador.app.core.util.FragmentExtKt;

public final class AddCardNavigationAction implements Function0 {
    // 0 schedules the back navigation, any other value pops the back stack
    public final int variant;
    public final AddCardFragment fragment;

    public AddCardNavigationAction(AddCardFragment addCardFragment, int variant) {
        this.variant = variant;
        this.fragment = addCardFragment;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        AddCardFragment addCardFragment = this.fragment;
        switch (variant) {
            case 0:
                AddCardFragment.Companion companion = AddCardFragment.Companion;
                // The pop is handed to launchWhenLifecycleResumed, so it runs through that helper,
                // keyed to the fragment being resumed, instead of at the moment of the call.
                FragmentExtKt.launchWhenLifecycleResumed(addCardFragment, new AddCardNavigationAction(addCardFragment, 1));
                return Unit.INSTANCE;
            default:
                AddCardFragment.Companion companion2 = AddCardFragment.Companion;
                // Pops the top entry of the parent fragment manager's back stack; FragmentManager
                // queues this pop rather than running it immediately.
                addCardFragment.getParentFragmentManager().popBackStack();
                return Unit.INSTANCE;
        }
    }
}
