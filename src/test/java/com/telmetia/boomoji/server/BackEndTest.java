package com.telmetia.boomoji.server;

import org.robolectric.RobolectricTestRunner;

import server.BackEnd;

/**
 * The runner of the tests against the local back end (stubs/server): it starts server.BackEnd and
 * sets boomoji.server before the sandbox loads the app's classes. Such a test class also takes
 * {@code @Config(instrumentedPackages = {"server"})}: a sandbox of its own, so Constant reads the
 * setting afresh.
 */
public final class BackEndTest {

    private BackEndTest() {
    }

    /** Starts the back end and sets boomoji.server before the sandbox loads the app's classes. */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws org.junit.runners.model.InitializationError {
            super(testClass);
            try {
                System.setProperty("boomoji.server", BackEnd.start());
            } catch (java.io.IOException e) {
                throw new org.junit.runners.model.InitializationError(e);
            }
        }

        /** Other test classes run without the setting, as before. */
        @Override
        public void run(org.junit.runner.notification.RunNotifier notifier) {
            try {
                super.run(notifier);
            } finally {
                System.clearProperty("boomoji.server");
                BackEnd.stop();
            }
        }
    }
}
