/*
 * Keeps one lazily created instance, which installs itself as the default uncaught exception
 * handler when launch is called. On a crash it logs the exception, starts the given activity in a
 * new, cleared task from the application context, and kills its own process.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Started by BaseApplication outside debug mode (AppConfig.debug false). After an uncaught
 * exception it opens the given screen in a fresh task and ends the crashed process.
 */
public class StartupHelper implements Thread.UncaughtExceptionHandler {
	private static StartupHelper instance;
	private Context context;
	private Class<?> startClass;

	private StartupHelper() {
	}

	public static StartupHelper getInstance() {
		if (instance == null) {
			instance = new StartupHelper();
		}
		return instance;
	}

	public void launch(Context context, Class<?> startClass) {
		// Keeps the application context, which can start activities only with
		// FLAG_ACTIVITY_NEW_TASK; uncaughtException adds that flag.
		this.context = context.getApplicationContext();
		this.startClass = startClass;
		// Replaces any handler installed before, and that handler is not called afterwards.
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.e("StartupHelper", "uncaught exception", ex);
		Intent intent = new Intent(context, startClass);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		context.startActivity(intent);
		// Kills the process only after startActivity, so the restart request has already been
		// sent.
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
