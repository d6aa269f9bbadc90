package se.soltador.design;

public final class BuildConfig {
}
