package se.soltador.app;

public final class BuildConfig {}
