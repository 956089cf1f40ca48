package com.peldevia.cartoon;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.junit.runners.model.Statement;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric runner that leaves the stand-in backend (package "backend") and the Gson it answers
 * with to the JVM's own class loader, so it keeps real time, one instance serves every test and
 * tests can read its JSON.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Packages left out here are loaded by the JVM's own loader, so the server's statics are
        // the same in every sandbox. Sharing Gson keeps the JsonObject the server returns the same
        // class the tests use.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("backend")
                .doNotAcquirePackage("com.google.gson")
                .build();
    }

    /** After each test, AppHost.closeAll in the test's sandbox, so no screen of it lives on into the next test. */
    @Override
    protected HelperTestRunner getHelperTestRunner(Class<?> bootstrappedTestClass) throws InitializationError {
        return new HelperTestRunner(bootstrappedTestClass) {
            @Override
            protected Statement methodBlock(FrameworkMethod method) {
                // Wraps the sandboxed test so cleanup runs inside the same sandbox.
                Statement test = super.methodBlock(method);
                return new Statement() {
                    @Override
                    public void evaluate() throws Throwable {
                        try {
                            // The finally block runs cleanup even when the test fails or throws.
                            test.evaluate();
                        } finally {
                            // AppHost has to be reached through the test's class loader. The
                            // runner's own AppHost is a different class with an empty TRACKED
                            // list.
                            bootstrappedTestClass.getClassLoader().loadClass(AppHost.class.getName()).getMethod("closeAll").invoke(null);
                        }
                    }
                };
            }
        };
    }
}
