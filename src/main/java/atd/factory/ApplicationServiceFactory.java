/*
 * Produces an object from a stored Application on demand, through the Kotlin Function0 interface.
 * The kind given to the constructor decides which static method of ChallengeResultCancelled
 * receives the Application when invoke runs. The result goes back to the caller as an Object with
 * no caching, so repeated invokes call the method again each time.
 */
package atd.factory;

import android.app.Application;

import kotlin.jvm.functions.Function0;

/**
 * Raw Function0 means the caller gets an Object and must cast it to the type that its kind yields.
 */
public final class ApplicationServiceFactory implements Function0 {
    /**
     * Passed straight into the selected method with no null check here.
     */
    public final Application application;
    /**
     * Never changes after construction, so the same branch runs on every invoke of an instance.
     */
    public final int kind;

    public ApplicationServiceFactory(Application application, int kind) {
        this.kind = kind;
        this.application = application;
    }

    // Each kind selects one factory method that builds its object from the application.
    @Override
    public final Object invoke() {
        int kind = this.kind;
        Application application = this.application;
        // 29 explicit kinds, 0 through 28, each call a different method. For example, kind 7 calls
        // Q1(application) and kind 20 calls K0(application).
        switch (kind) {
            case 0:
                return ChallengeResultCancelled.b0(application);
            case 1:
                return ChallengeResultCancelled.H0(application);
            case 2:
                return ChallengeResultCancelled.l2(application);
            case 3:
                return ChallengeResultCancelled.L1(application);
            case 4:
                return ChallengeResultCancelled.n1(application);
            case 5:
                return ChallengeResultCancelled.U1(application);
            case 6:
                return ChallengeResultCancelled.V1(application);
            case 7:
                return ChallengeResultCancelled.Q1(application);
            case 8:
                return ChallengeResultCancelled.c1(application);
            case 9:
                return ChallengeResultCancelled.S1(application);
            case 10:
                return ChallengeResultCancelled.z0(application);
            case 11:
                return ChallengeResultCancelled.N(application);
            case 12:
                return ChallengeResultCancelled.p0(application);
            case 13:
                return ChallengeResultCancelled.Z1(application);
            case 14:
                return ChallengeResultCancelled.v1(application);
            case 15:
                return ChallengeResultCancelled.G0(application);
            case 16:
                return ChallengeResultCancelled.l(application);
            case 17:
                return ChallengeResultCancelled.v(application);
            case 18:
                return ChallengeResultCancelled.h1(application);
            case 19:
                return ChallengeResultCancelled.F1(application);
            case 20:
                return ChallengeResultCancelled.K0(application);
            case 21:
                return ChallengeResultCancelled.Y1(application);
            case 22:
                return ChallengeResultCancelled.W(application);
            case 23:
                return ChallengeResultCancelled.q(application);
            case 24:
                return ChallengeResultCancelled.t(application);
            case 25:
                return ChallengeResultCancelled.V(application);
            case 26:
                return ChallengeResultCancelled.g0(application);
            case 27:
                return ChallengeResultCancelled.y0(application);
            case 28:
                return ChallengeResultCancelled.e(application);
            // Catches every other kind, including negative values and anything above 28, and
            // returns h2(application) rather than failing.
            default:
                return ChallengeResultCancelled.h2(application);
        }
    }
}
