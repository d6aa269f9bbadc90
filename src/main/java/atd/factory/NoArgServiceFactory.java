/*
 * Creates one object on demand, with no arguments, through the Kotlin Function0 interface. The
 * constructor stores only an integer kind. invoke maps kind to one static method on
 * ChallengeResultCancelled, or to a new OkHttpClient, and returns the result as an Object. No
 * state exists besides kind, and nothing is remembered between invocations.
 */
package atd.factory;

import kotlin.jvm.functions.Function0;

import okhttp3.OkHttpClient;

/**
 * Raw Function0, so the result is an untyped Object that the caller casts according to the kind it
 * chose.
 */
public final class NoArgServiceFactory implements Function0 {
    /**
     * The only state. It is final, so an instance always builds through the same branch.
     */
    public final int kind;

    public NoArgServiceFactory(int kind) {
        this.kind = kind;
    }

    // Each kind selects one factory method; the last kind builds a plain OkHttpClient.
    @Override
    public final Object invoke() {
        // Kinds 0 to 28 call a distinct no-argument method. For example, kind 9 calls X0() and
        // kind 27 calls z().
        switch (this.kind) {
            case 0:
                return ChallengeResultCancelled.J0();
            case 1:
                return ChallengeResultCancelled.m();
            case 2:
                return ChallengeResultCancelled.e2();
            case 3:
                return ChallengeResultCancelled.z1();
            case 4:
                return ChallengeResultCancelled.s1();
            case 5:
                return ChallengeResultCancelled.a1();
            case 6:
                return ChallengeResultCancelled.I1();
            case 7:
                return ChallengeResultCancelled.P();
            case 8:
                return ChallengeResultCancelled.d();
            case 9:
                return ChallengeResultCancelled.X0();
            case 10:
                return ChallengeResultCancelled.i2();
            case 11:
                return ChallengeResultCancelled.x();
            case 12:
                return ChallengeResultCancelled.o0();
            case 13:
                return ChallengeResultCancelled.m0();
            case 14:
                return ChallengeResultCancelled.h0();
            case 15:
                return ChallengeResultCancelled.o();
            case 16:
                return ChallengeResultCancelled.L0();
            case 17:
                return ChallengeResultCancelled.p1();
            case 18:
                return ChallengeResultCancelled.s0();
            case 19:
                return ChallengeResultCancelled.T0();
            case 20:
                return ChallengeResultCancelled.L();
            case 21:
                return ChallengeResultCancelled.l1();
            case 22:
                return ChallengeResultCancelled.f0();
            case 23:
                return ChallengeResultCancelled.M0();
            case 24:
                return ChallengeResultCancelled.F0();
            case 25:
                return ChallengeResultCancelled.j1();
            case 26:
                return ChallengeResultCancelled.v0();
            case 27:
                return ChallengeResultCancelled.z();
            case 28:
                return ChallengeResultCancelled.S();
            // Reached by every kind outside 0 to 28, such as 29 or -1. Each invoke here constructs
            // a separate OkHttpClient with OkHttp's default settings, so these clients share no
            // connection pool or dispatcher with each other.
            default:
                return new OkHttpClient();
        }
    }
}
