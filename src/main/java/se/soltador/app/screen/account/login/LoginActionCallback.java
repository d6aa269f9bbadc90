/*
 * Wraps one of two deferred actions as a no-argument function that returns Unit; the constructor
 * used fixes kind, and invoke branches on it. Kind 0 pushes the current user's email into the main
 * view model's email event, refreshes when not logged in, then runs the stored function. Kind 1
 * hands the category id and the negation of loggedIn to the stored two-argument function.
 */
package se.soltador.app.screen.account.login;

import com.hadilq.liveevent.LiveEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import se.soltador.app.common.model.AppUser;
import se.soltador.app.common.model.ServiceCategory;
import se.soltador.app.screen.main.MainViewModel;

/**
 * Two actions share this class, and the constructor picks kind. 0 is the main view model action and 1
 * reports a service category.
 */
public final class LoginActionCallback implements Function0<Unit> {
    public final int kind;
    public final Object receiver;
    public final Object argument;
    public final boolean loggedIn;

    /**
     * Sets kind 1; invoke casts receiver to Function2 and argument to ServiceCategory, so other
     * types throw there.
     */
    public LoginActionCallback(Function2 receiver, ServiceCategory argument, boolean loggedIn) {
        this.kind = 1;
        this.receiver = receiver;
        this.argument = argument;
        this.loggedIn = loggedIn;
    }

    @Override
    public final Unit invoke() {
        boolean loggedIn = this.loggedIn;
        Object receiver = this.receiver;
        switch (this.kind) {
            case 0:
                MainViewModel mainViewModel = (MainViewModel) receiver;
                Function0 currentDestination = (Function0) this.argument;
                // getValue may yield null; then no email event is set, but refresh and the
                // destination call still run.
                AppUser appUser = mainViewModel.getUserSessionRepository().getUser().getValue();
                if (appUser != null) {
                    mainViewModel.getEmailEvent().setValue(appUser.getEmail());
                }
                if (!loggedIn) {
                    mainViewModel.refresh();
                }
                currentDestination.invoke();
                break;
            default:
                ((Function2) receiver).invoke(((ServiceCategory) this.argument).getId(), Boolean.valueOf(!loggedIn));
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Sets kind 0; argument must be a Function0, run last after any refresh.
     */
    public LoginActionCallback(MainViewModel receiver, boolean loggedIn, Function0 argument) {
        this.kind = 0;
        this.receiver = receiver;
        this.loggedIn = loggedIn;
        this.argument = argument;
    }
}
