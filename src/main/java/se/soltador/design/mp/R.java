package se.soltador.design.mp;

public final class R {

    public static final class string {
    }
}
