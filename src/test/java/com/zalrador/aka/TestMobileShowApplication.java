package com.zalrador.aka;

/**
 * The tests' application (robolectric.properties): MobileShowApplication, whole. On the JVM an
 * uncaught exception in a test's leftover thread (TcpClient.release() really stops its keep-alive
 * thread here, which Android refuses) would reach the app's CrashHandler, whose System.exit ends
 * the whole test run; tests take the JVM's default handling instead.
 */
public class TestMobileShowApplication extends MobileShowApplication {
	@Override
	public void onCreate() {
		super.onCreate();
		Thread.setDefaultUncaughtExceptionHandler(null);
	}
}
