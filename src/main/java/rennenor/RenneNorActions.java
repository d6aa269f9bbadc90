/*
 * Zero-argument callbacks tied to one RenneNorFragment, with the id picking the action. Ids 0 and
 * 1 hand a new instance with id 2 or 3 to FragmentExtKt.runSafely, and those ids do the actual
 * work. Both report the promo closed and call U on the parent fragment manager, and id 3 then
 * selects the deals menu bar item.
 */
package rennenor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import se.soltador.app.core.util.FragmentExtKt;
import se.soltador.app.screen.rennenor.RenneNorFragment;
import se.soltador.design.mp.components.menu.MenuBarItem;

public final class RenneNorActions implements Function0 {
    public final int id;
    public final RenneNorFragment fragment;

    public RenneNorActions(RenneNorFragment renneNorFragment, int i) {
        this.id = i;
        this.fragment = renneNorFragment;
    }

    @Override
    public final Object invoke() {
        int i = this.id;
        RenneNorFragment renneNorFragment = this.fragment;
        // Any id other than 0, 1 or 2 takes the default branch, so it behaves like 3.
        switch (i) {
            case 0:
                RenneNorFragment.Companion companion = RenneNorFragment.companion;
                FragmentExtKt.runSafely(renneNorFragment, new RenneNorActions(renneNorFragment, 2));
                return Unit.a;
            case 1:
                RenneNorFragment.Companion companion2 = RenneNorFragment.companion;
                FragmentExtKt.runSafely(renneNorFragment, new RenneNorActions(renneNorFragment, 3));
                return Unit.a;
            case 2:
                RenneNorFragment.Companion companion3 = RenneNorFragment.companion;
                renneNorFragment.getMainViewModel().onPromoClosed();
                renneNorFragment.getParentFragmentManager().U();
                return Unit.a;
            default:
                // Runs the same first two steps as case 2, then selects the deals item last.
                RenneNorFragment.Companion companion4 = RenneNorFragment.companion;
                renneNorFragment.getMainViewModel().onPromoClosed();
                renneNorFragment.getParentFragmentManager().U();
                renneNorFragment.getMainViewModel().selectMenuBarItem(MenuBarItem.DEALS);
                return Unit.a;
        }
    }
}
