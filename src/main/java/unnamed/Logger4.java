/*
 * Static logging front end: each level method reads the shared printer once and forwards the tag,
 * message and args, plus the throwable for error, to it.
 */
package unnamed;

/**
 * 日志打印类，实际输出交给设置的 LogPrinter；未设置时不输出。
 */



public class Logger4 {

	/**
	 * One printer for the whole process; setPrinter replaces it, and passing null turns logging
	 * off.
	 */
	private static LogPrinter printer;

	public static void setPrinter(LogPrinter printer) {
		Logger4.printer = printer;
	}

	public static void debug(String tag, String msg, Object... args) {
		// The field is read into a local once, so a concurrent setPrinter(null) between the null
		// check and the call cannot cause a NullPointerException.
		LogPrinter p = printer;
		if (p != null) {
			p.debug(tag, msg, args);
		}
	}

	public static void info(String tag, String msg, Object... args) {
		LogPrinter p = printer;
		if (p != null) {
			p.info(tag, msg, args);
		}
	}


	public static void error(String tag, Throwable tr, String msg, Object... args) {
		LogPrinter p = printer;
		if (p != null) {
			p.error(tag, tr, msg, args);
		}
	}

	public static void warn(String tag, String msg, Object... args) {
		LogPrinter p = printer;
		if (p != null) {
			p.warn(tag, msg, args);
		}
	}

	public static void verbose(String tag, String msg, Object... args) {
		LogPrinter p = printer;
		if (p != null) {
			p.verbose(tag, msg, args);
		}
	}

	/**
	 * Formatting msg with args is left to the implementation.
	 */
	public interface LogPrinter {

		public void debug(String tag, String msg, Object... args);

		public void warn(String tag, String msg, Object... args);

		public void error(String tag, Throwable tr, String msg, Object... args);

		public void info(String tag, String msg, Object... args);

		public void verbose(String tag, String msg, Object... args);

	}

}
