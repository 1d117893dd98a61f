/*
 * Runs only the start method of StartScreen through JUnit, outside the Surefire test run. It
 * prints each failure's stack trace to standard error, then ends the JVM with status 0 on success
 * or 1 otherwise.
 */
package com.melreza.xch;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** The start (mvn -B test-compile exec:java): the backend stand-in and the app's launcher under Robolectric. */
public class Start {

    public static void main(String[] args) {
        // This only sets a default, so a value passed with -D on the command line wins.
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        Result result = new JUnitCore().run(Request.method(StartScreen.class, "start"));
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.out.println("start: " + (result.wasSuccessful() ? "OK" : "FAILED"));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
