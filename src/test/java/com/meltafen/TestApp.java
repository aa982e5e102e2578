package com.meltafen;

import java.io.IOException;
import java.io.UncheckedIOException;

/** The application of the tests (robolectric.properties): the app pointed at the tests' backend stand-in. */
public class TestApp extends myApp {

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            TestBackend.use();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
