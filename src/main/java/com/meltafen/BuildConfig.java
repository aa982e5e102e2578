package com.meltafen;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
