/*
 * Holds an Application and an integer kind, and builds one object from that Application each time
 * it is invoked as a Kotlin no-argument function. invoke uses kind to pick a single static method
 * on ChallengeResultCancelled, passes it the stored Application, and returns its result as an
 * untyped Object. No result is kept between calls, so each invoke runs the chosen method again.
 */
package atd.factory;

import android.app.Application;

import kotlin.jvm.functions.Function0;

/**
 * Because Function0 is used raw, the return type is Object and the caller is responsible for the
 * cast matching the kind it passed in.
 */
public final class ApplicationRepositoryFactory implements Function0 {
    /**
     * Forwarded unchanged to the selected method; this class does not validate it.
     */
    public final Application application;
    /**
     * Final, so one instance always takes the same switch branch.
     */
    public final int kind;

    public ApplicationRepositoryFactory(Application application, int kind) {
        this.kind = kind;
        this.application = application;
    }

    // Each kind selects one factory method that builds its object from the application.
    @Override
    public final Object invoke() {
        int kind = this.kind;
        Application application = this.application;
        // Each value from 0 to 28 maps to a distinct method. For example, kind 3 calls
        // X1(application) and kind 14 calls w1(application).
        switch (kind) {
            case 0:
                return ChallengeResultCancelled.f1(application);
            case 1:
                return ChallengeResultCancelled.m2(application);
            case 2:
                return ChallengeResultCancelled.d0(application);
            case 3:
                return ChallengeResultCancelled.X1(application);
            case 4:
                return ChallengeResultCancelled.n0(application);
            case 5:
                return ChallengeResultCancelled.b1(application);
            case 6:
                return ChallengeResultCancelled.D(application);
            case 7:
                return ChallengeResultCancelled.j0(application);
            case 8:
                return ChallengeResultCancelled.T1(application);
            case 9:
                return ChallengeResultCancelled.X(application);
            case 10:
                return ChallengeResultCancelled.U(application);
            case 11:
                return ChallengeResultCancelled.d1(application);
            case 12:
                return ChallengeResultCancelled.C0(application);
            case 13:
                return ChallengeResultCancelled.R(application);
            case 14:
                return ChallengeResultCancelled.w1(application);
            case 15:
                return ChallengeResultCancelled.q1(application);
            case 16:
                return ChallengeResultCancelled.x1(application);
            case 17:
                return ChallengeResultCancelled.I0(application);
            case 18:
                return ChallengeResultCancelled.u(application);
            case 19:
                return ChallengeResultCancelled.i0(application);
            case 20:
                return ChallengeResultCancelled.c0(application);
            case 21:
                return ChallengeResultCancelled.w0(application);
            case 22:
                return ChallengeResultCancelled.S0(application);
            case 23:
                return ChallengeResultCancelled.u1(application);
            case 24:
                return ChallengeResultCancelled.B1(application);
            case 25:
                return ChallengeResultCancelled.G1(application);
            case 26:
                return ChallengeResultCancelled.Q(application);
            case 27:
                return ChallengeResultCancelled.M1(application);
            case 28:
                return ChallengeResultCancelled.k1(application);
            // Every kind not listed above, negative or above 28, returns h(application), so a
            // wrong kind yields this result instead of an error.
            default:
                return ChallengeResultCancelled.h(application);
        }
    }
}
