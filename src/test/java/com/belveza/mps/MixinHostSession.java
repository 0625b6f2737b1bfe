package com.belveza.mps;

import host.MixinHost;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/** Starts the mixin host before JUnit loads any test class, as the launcher does before the game loads. */
public class MixinHostSession implements LauncherSessionListener {

    @Override
    public void launcherSessionOpened(LauncherSession session) {
        try {
            MixinHost.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
