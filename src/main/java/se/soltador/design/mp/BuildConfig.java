package se.soltador.design.mp;

public final class BuildConfig {
}
