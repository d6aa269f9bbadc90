/*
 * Defers building one object from an Application until a caller invokes this as a Kotlin
 * no-argument function. The constructor fixes an Application and an integer kind. invoke reads
 * both fields and forwards the Application to exactly one static method on
 * ChallengeResultCancelled, chosen by kind, and returns that method's result unchanged as a plain
 * Object. Nothing is cached, so every invoke repeats the call.
 */
package atd.factory;

import android.app.Application;

import kotlin.jvm.functions.Function0;

/**
 * Implements the raw Function0, so callers receive an untyped Object and must cast it to whatever
 * the chosen kind produces.
 */
public final class ApplicationManagerFactory implements Function0 {
    /**
     * Handed as-is to whichever method kind selects; no null check happens here.
     */
    public final Application application;
    /**
     * Set once at construction, so every invoke on one instance reaches the same branch.
     */
    public final int kind;

    public ApplicationManagerFactory(Application application, int kind) {
        this.kind = kind;
        this.application = application;
    }

    // Each kind selects one factory method that builds its object from the application.
    @Override
    public final Object invoke() {
        int kind = this.kind;
        Application application = this.application;
        // Kinds 0 to 28 each have their own method. For example, kind 5 calls Z0(application) and
        // kind 28 calls R0(application).
        switch (kind) {
            case 0:
                return ChallengeResultCancelled.E(application);
            case 1:
                return ChallengeResultCancelled.D0(application);
            case 2:
                return ChallengeResultCancelled.N0(application);
            case 3:
                return ChallengeResultCancelled.O1(application);
            case 4:
                return ChallengeResultCancelled.d2(application);
            case 5:
                return ChallengeResultCancelled.Z0(application);
            case 6:
                return ChallengeResultCancelled.E1(application);
            case 7:
                return ChallengeResultCancelled.g(application);
            case 8:
                return ChallengeResultCancelled.f(application);
            case 9:
                return ChallengeResultCancelled.G(application);
            case 10:
                return ChallengeResultCancelled.B0(application);
            case 11:
                return ChallengeResultCancelled.Z(application);
            case 12:
                return ChallengeResultCancelled.A(application);
            case 13:
                return ChallengeResultCancelled.M(application);
            case 14:
                return ChallengeResultCancelled.a(application);
            case 15:
                return ChallengeResultCancelled.a2(application);
            case 16:
                return ChallengeResultCancelled.U0(application);
            case 17:
                return ChallengeResultCancelled.w(application);
            case 18:
                return ChallengeResultCancelled.e0(application);
            case 19:
                return ChallengeResultCancelled.B(application);
            case 20:
                return ChallengeResultCancelled.A1(application);
            case 21:
                return ChallengeResultCancelled.u0(application);
            case 22:
                return ChallengeResultCancelled.l0(application);
            case 23:
                return ChallengeResultCancelled.e1(application);
            case 24:
                return ChallengeResultCancelled.g1(application);
            case 25:
                return ChallengeResultCancelled.c2(application);
            case 26:
                return ChallengeResultCancelled.P1(application);
            case 27:
                return ChallengeResultCancelled.J1(application);
            case 28:
                return ChallengeResultCancelled.R0(application);
            // Any kind outside 0 to 28, such as 29 or -1, lands here and returns H1's result, so
            // an out-of-range kind never throws; it quietly behaves like this fallback.
            default:
                return ChallengeResultCancelled.H1(application);
        }
    }
}
