/*
 * One-argument callback that only unboxes its Integer value and asks the fragment, through
 * runOnFragment, to run a WaitlistApplyFragmentAction of kind 2.
 */
package se.soltador.app.screen.bookings.mybookings.waitlist.apply;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import se.soltador.app.core.util.FragmentExtKt;

public final class WaitlistApplyNavigator implements Function1 {


    public WaitlistApplyNavigator(WaitlistApplyFragment fragment)
    {
        this.fragment= fragment;
    }

    @Override
    public final Object invoke(Object value) {
        ((Integer) value).intValue();
        FragmentExtKt.runOnFragment(this.fragment, new WaitlistApplyFragmentAction(this.fragment, 2));
        return Unit.a;
    }

    public final WaitlistApplyFragment fragment;


}
