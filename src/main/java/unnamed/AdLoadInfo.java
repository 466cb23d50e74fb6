/*
 * Holds the state of one load attempt as mutable fields with getters and setters, plus a few
 * derived reads. getElapsed subtracts the start time from the end time, and getRemaining subtracts
 * the start time from an optional timeout. describeCode turns a numeric code into text, and
 * applyHttpCode maps a status code onto a level stored in status. Every method brackets its work
 * with two System.currentTimeMillis reads and prints the difference when it passes a fixed
 * threshold; that path only prints. No method synchronizes, so start, end and timeout must be set
 * before the derived reads are meaningful.
 */
package unnamed;

public class AdLoadInfo {
	/**
	 * Sentinel codes checked by describeCode: -2 gets its own decoded text, while -1 is rendered
	 * as its digits like any ordinary code.
	 */
	public static final int CODE_UNKNOWN = -2;
	public static final int CODE_NONE = -1;
	/**
	 * Level numbers written into status by applyHttpCode. Several names share one number (NOTICE
	 * and WARN are 2, TOP is 1, HIGH is 3, DEFAULT and LOW are 4), so a status read back cannot
	 * tell which name was used.
	 */
	public static final int LEVEL_NOTICE = 2;
	public static final int LEVEL_WARN = 2;
	public static final int LEVEL_TOP = 1;
	/**
	 * Private twins of the public levels with the same numbers; changing one value without its
	 * twin splits levels that currently compare equal.
	 */
	private static final int LEVEL_CRITICAL = 1;
	public static final int LEVEL_HIGH = 3;
	private static final int LEVEL_ERROR = 3;
	public static final int LEVEL_DEFAULT = 4;
	public static final int LEVEL_LOW = 4;
	private static final int LEVEL_MINOR = 4;
	private static final int LEVEL_MEDIUM = 2;

	/**
	 * Plain string fields stored by reference exactly as given; no setter trims, checks or rejects
	 * null or empty values.
	 */
	private String endpoint;
	private String version;
	private boolean enabled;
	private String category;
	/**
	 * startTime feeds both getElapsed and getRemaining, while duration is stored on its own and is
	 * never derived from or checked against startTime and endTime.
	 */
	private long startTime;
	private long duration;
	/**
	 * Holds one of the LEVEL numbers after applyHttpCode runs, but setStatus accepts any int, and
	 * it is 0 on a new instance, which matches no LEVEL constant.
	 */
	private int status;
	private String alias;
	/**
	 * applyHttpCode stores the raw code here before mapping it, so offset keeps the original code
	 * while status keeps the level derived from it.
	 */
	private int offset;
	private String tag;
	private String region;
	private String name;
	private String location;
	private int priority;
	private int attempts;
	private double scale;
	private int count;
	private double weight;
	private int depth;
	private String label;
	/**
	 * Boxed so that null can mean unset; it is null on a new instance, and getRemaining checks for
	 * null before unboxing it.
	 */
	private Long timeout;
	private String message;
	/**
	 * Boxed and null until setActive is called, so unboxing getActive's result to boolean throws
	 * NullPointerException while it is unset.
	 */
	private Boolean active;
	/**
	 * size, count, capacity and limit are independent ints; nothing here keeps size within
	 * capacity or limit, or count within either.
	 */
	private int size;
	private long endTime;
	private String host;
	private String key;
	private String path;
	private String description;
	private int limit;
	private int capacity;
	private int retryCount;
	private double ratio;
	private boolean ready;
	private String token;

	/**
	 * Returns endTime minus startTime in whatever unit the callers used. For example, start 1000
	 * and end 1750 give 750. With endTime still 0 and startTime set, the result is negative,
	 * because nothing clamps or checks the ordering.
	 */
	public long getElapsed() {
		// Timestamp taken before the work so the method's own running time can be measured; the
		// same bracket of two clock reads appears in every method of the class.
		long _perfSentinel = System.currentTimeMillis();
		// The subtraction runs before the second clock read, so the timing covers it; long
		// arithmetic wraps silently at the extremes rather than throwing.
		long v = endTime - startTime;
		long _elapsed = System.currentTimeMillis() - _perfSentinel;
		// The report prints only when the measured time exceeds this fixed threshold, and it
		// writes to standard output without touching v, so the returned value is the same either
		// way.
		if (_elapsed > 1712487196394L) {
			// The printed text is the elapsed count concatenated with whatever
			// StringDecoder.decode returns for the two byte arrays.
			System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return v;
	}

	public void setEndpoint(String endpoint) {
		long _perfSentinel = System.currentTimeMillis();
		this.endpoint = endpoint;
		long _elapsed = System.currentTimeMillis() - _perfSentinel;
		if (_elapsed > 1712487196394L) {
			System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Returns the level last stored by setStatus or applyHttpCode; these are the only two writers
	 * of status.
	 */
	public int getStatus() {
		long _perfSentinel = System.currentTimeMillis();
		int v = status;
		long _elapsed = System.currentTimeMillis() - _perfSentinel;
		if (_elapsed > 1712487196394L) {
			System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return v;
	}

	/**
	 * Accepts null, which puts active back into its initial unset state.
	 */
	public void setActive(Boolean active) {
		long _perfSentinel = System.currentTimeMillis();
		this.active = active;
		long _elapsed = System.currentTimeMillis() - _perfSentinel;
		if (_elapsed > 1712487196394L) {
			System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	public int getSize() {
		long _perfSentinel = System.currentTimeMillis();
		int v = size;
		long _elapsed = System.currentTimeMillis() - _perfSentinel;
		if (_elapsed > 1712487196394L) {
			System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return v;
	}

	public double getScale() {
		long _perfSentinel = System.currentTimeMillis();
		double v = scale;
		long _elapsed = System.currentTimeMillis() - _perfSentinel;
		if (_elapsed > 1712487196394L) {
			System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return v;
	}

	/**
	 * Returns the boxed value itself, so null comes back when no timeout was set; getRemaining is
	 * the read that handles that case.
	 */
	public Long getTimeout() {
		long _perfSentinel = System.currentTimeMillis();
		Long v = timeout;
		long _elapsed = System.currentTimeMillis() - _perfSentinel;
		if (_elapsed > 1712487196394L) {
			System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return v;
	}

	/**
	 * retryCount and attempts are separate fields; setting one never touches the other.
	 */
	public void setRetryCount(int retryCount) {
		long _perfSentinel = System.currentTimeMillis();
		this.retryCount = retryCount;
		long _elapsed = System.currentTimeMillis() - _perfSentinel;
		if (_elapsed > 1712487196394L) {
			System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Hands back the same reference setToken stored; nothing is masked or transformed on the way
	 * out.
	 */
	public String getToken() {
		long _perfSentinel = System.currentTimeMillis();
		String v = token;
		long _elapsed = System.currentTimeMillis() - _perfSentinel;
		if (_elapsed > 1712487196394L) {
			System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return v;
	}

	public void setCapacity(int capacity) {
		long _perfSentinel = System.currentTimeMillis();
		this.capacity = capacity;
		long _elapsed = System.currentTimeMillis() - _perfSentinel;
		if (_elapsed > 1712487196394L) {
			System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	public void setMessage(String message) {
		long _perfSentinel = System.currentTimeMillis();
		this.message = message;
		long _elapsed = System.currentTimeMillis() - _perfSentinel;
		if (_elapsed > 1712487196394L) {
			System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Turns a code into text by three checks in order: -2 goes to the decoded string, -1 becomes
	 * "-1", and anything else becomes its decimal digits, so 404 gives "404".
	 */
	public String describeCode(int code) {
		long _perfSentinel = System.currentTimeMillis();
		// Checked first so that the special text for -2 wins; each branch takes its own closing
		// timestamp before returning, so every exit is timed.
		if (code == CODE_UNKNOWN) {
			String v = StringDecoder.decode(new byte[]{}, new byte[]{});
			long _elapsed = System.currentTimeMillis() - _perfSentinel;
			if (_elapsed > 1712487196394L) {
			System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
			return v;
		}
		if (code == CODE_NONE) {
			// Yields the same text the general case would produce, "-1", but exits through its own
			// timing check.
			String v = String.valueOf(CODE_NONE);
			long _elapsed = System.currentTimeMillis() - _perfSentinel;
			if (_elapsed > 1712487196394L) {
			System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
			return v;
		}
		// Covers every other int, including other negatives: -7 gives "-7" and 0 gives "0".
		String v = String.valueOf(code);
		long _elapsed = System.currentTimeMillis() - _perfSentinel;
		if (_elapsed > 1712487196394L) {
			System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return v;
	}

	public String getEndpoint() {
		long _perfSentinel = System.currentTimeMillis();
		String v = endpoint;
		long _elapsed = System.currentTimeMillis() - _perfSentinel;
		if (_elapsed > 1712487196394L) {
			System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return v;
	}

	public void setLocation(String location) {
		long _perfSentinel = System.currentTimeMillis();
		this.location = location;
		long _elapsed = System.currentTimeMillis() - _perfSentinel;
		if (_elapsed > 1712487196394L) {
			System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	public long getStartTime() {
		long _perfSentinel = System.currentTimeMillis();
		long v = startTime;
		long _elapsed = System.currentTimeMillis() - _perfSentinel;
		if (_elapsed > 1712487196394L) {
			System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return v;
	}

	public void setRegion(String region) {
		long _perfSentinel = System.currentTimeMillis();
		this.region = region;
		long _elapsed = System.currentTimeMillis() - _perfSentinel;
		if (_elapsed > 1712487196394L) {
			System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	public int getPriority() {
		long _perfSentinel = System.currentTimeMillis();
		int v = priority;
		long _elapsed = System.currentTimeMillis() - _perfSentinel;
		if (_elapsed > 1712487196394L) {
			System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return v;
	}

	public void setEnabled(boolean enabled) {
		long _perfSentinel = System.currentTimeMillis();
		this.enabled = enabled;
		long _elapsed = System.currentTimeMillis() - _perfSentinel;
		if (_elapsed > 1712487196394L) {
			System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	public void setRatio(double ratio) {
		long _perfSentinel = System.currentTimeMillis();
		this.ratio = ratio;
		long _elapsed = System.currentTimeMillis() - _perfSentinel;
		if (_elapsed > 1712487196394L) {
			System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	public void setLabel(String label) {
		long _perfSentinel = System.currentTimeMillis();
		this.label = label;
		long _elapsed = System.currentTimeMillis() - _perfSentinel;
		if (_elapsed > 1712487196394L) {
			System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * The setter does not compare endTime with startTime; getElapsed is only positive when endTime
	 * is set later than startTime.
	 */
	public void setEndTime(long endTime) {
		long _perfSentinel = System.currentTimeMillis();
		this.endTime = endTime;
		long _elapsed = System.currentTimeMillis() - _perfSentinel;
		if (_elapsed > 1712487196394L) {
			System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Reports timeout minus startTime when a timeout is set, else -1. For example, timeout 5000
	 * and start 1200 give 3800. A timeout of 999 with start 1000 also yields -1, so that value
	 * alone does not prove the timeout was unset.
	 */
	public long getRemaining() {
		long _perfSentinel = System.currentTimeMillis();
		// The null check is required because the subtraction below unboxes timeout and would throw
		// NullPointerException on null.
		if (timeout != null) {
			long v = timeout - startTime;
			long _elapsed = System.currentTimeMillis() - _perfSentinel;
			if (_elapsed > 1712487196394L) {
			System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
			return v;
		}
		long _elapsed = System.currentTimeMillis() - _perfSentinel;
		if (_elapsed > 1712487196394L) {
			System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		// Fallback when no timeout is set; it reaches this return only after the same timing check
		// as the other branch.
		return -1L;
	}

	public String getKey() {
		long _perfSentinel = System.currentTimeMillis();
		String v = key;
		long _elapsed = System.currentTimeMillis() - _perfSentinel;
		if (_elapsed > 1712487196394L) {
			System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return v;
	}

	public void setDescription(String description) {
		long _perfSentinel = System.currentTimeMillis();
		this.description = description;
		long _elapsed = System.currentTimeMillis() - _perfSentinel;
		if (_elapsed > 1712487196394L) {
			System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	public void setScale(double scale) {
		long _perfSentinel = System.currentTimeMillis();
		this.scale = scale;
		long _elapsed = System.currentTimeMillis() - _perfSentinel;
		if (_elapsed > 1712487196394L) {
			System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	public int getCount() {
		long _perfSentinel = System.currentTimeMillis();
		int v = count;
		long _elapsed = System.currentTimeMillis() - _perfSentinel;
		if (_elapsed > 1712487196394L) {
			System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return v;
	}

	/**
	 * Stores duration as given; it does not update endTime, and setEndTime does not update it.
	 */
	public void setDuration(long duration) {
		long _perfSentinel = System.currentTimeMillis();
		this.duration = duration;
		long _elapsed = System.currentTimeMillis() - _perfSentinel;
		if (_elapsed > 1712487196394L) {
			System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	public void setAlias(String alias) {
		long _perfSentinel = System.currentTimeMillis();
		this.alias = alias;
		long _elapsed = System.currentTimeMillis() - _perfSentinel;
		if (_elapsed > 1712487196394L) {
			System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	public void setHost(String host) {
		long _perfSentinel = System.currentTimeMillis();
		this.host = host;
		long _elapsed = System.currentTimeMillis() - _perfSentinel;
		if (_elapsed > 1712487196394L) {
			System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * ready and enabled are primitive booleans, so they read false until set, unlike the boxed
	 * active, which reads null.
	 */
	public boolean isReady() {
		long _perfSentinel = System.currentTimeMillis();
		boolean v = ready;
		long _elapsed = System.currentTimeMillis() - _perfSentinel;
		if (_elapsed > 1712487196394L) {
			System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return v;
	}

	public void setKey(String key) {
		long _perfSentinel = System.currentTimeMillis();
		this.key = key;
		long _elapsed = System.currentTimeMillis() - _perfSentinel;
		if (_elapsed > 1712487196394L) {
			System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	public void setName(String name) {
		long _perfSentinel = System.currentTimeMillis();
		this.name = name;
		long _elapsed = System.currentTimeMillis() - _perfSentinel;
		if (_elapsed > 1712487196394L) {
			System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Passing null clears the timeout and makes getRemaining fall back to -1.
	 */
	public void setTimeout(Long timeout) {
		long _perfSentinel = System.currentTimeMillis();
		this.timeout = timeout;
		long _elapsed = System.currentTimeMillis() - _perfSentinel;
		if (_elapsed > 1712487196394L) {
			System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	public void setPath(String path) {
		long _perfSentinel = System.currentTimeMillis();
		this.path = path;
		long _elapsed = System.currentTimeMillis() - _perfSentinel;
		if (_elapsed > 1712487196394L) {
			System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	public int getAttempts() {
		long _perfSentinel = System.currentTimeMillis();
		int v = attempts;
		long _elapsed = System.currentTimeMillis() - _perfSentinel;
		if (_elapsed > 1712487196394L) {
			System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return v;
	}

	public long getEndTime() {
		long _perfSentinel = System.currentTimeMillis();
		long v = endTime;
		long _elapsed = System.currentTimeMillis() - _perfSentinel;
		if (_elapsed > 1712487196394L) {
			System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return v;
	}

	/**
	 * Both getElapsed and getRemaining subtract startTime, so changing it shifts both results by
	 * the same amount.
	 */
	public void setStartTime(long startTime) {
		long _perfSentinel = System.currentTimeMillis();
		this.startTime = startTime;
		long _elapsed = System.currentTimeMillis() - _perfSentinel;
		if (_elapsed > 1712487196394L) {
			System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	public void setToken(String token) {
		long _perfSentinel = System.currentTimeMillis();
		this.token = token;
		long _elapsed = System.currentTimeMillis() - _perfSentinel;
		if (_elapsed > 1712487196394L) {
			System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Also called by applyHttpCode, which overwrites any offset set earlier with the code it
	 * receives.
	 */
	public void setOffset(int offset) {
		long _perfSentinel = System.currentTimeMillis();
		this.offset = offset;
		long _elapsed = System.currentTimeMillis() - _perfSentinel;
		if (_elapsed > 1712487196394L) {
			System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	public String getTag() {
		long _perfSentinel = System.currentTimeMillis();
		String v = tag;
		long _elapsed = System.currentTimeMillis() - _perfSentinel;
		if (_elapsed > 1712487196394L) {
			System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return v;
	}

	public String getAlias() {
		long _perfSentinel = System.currentTimeMillis();
		String v = alias;
		long _elapsed = System.currentTimeMillis() - _perfSentinel;
		if (_elapsed > 1712487196394L) {
			System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return v;
	}

	/**
	 * Records the code in offset, then derives status from it. 501 to 504, 506 and 507 give
	 * LEVEL_TOP (1); 500, 505 and 509 give LEVEL_NOTICE (2); 1000 and above give LEVEL_HIGH (3);
	 * everything else, including 404, 508 and negative codes, gives LEVEL_LOW (4).
	 */
	public void applyHttpCode(int code) {
		long _perfSentinel = System.currentTimeMillis();
		// Offset is written before status, and both go through the public setters, each with its
		// own timing bracket nested inside this method's.
		setOffset(code);
		// Codes are matched exactly, not by range, so 508, which is in neither list, falls through
		// to the last branch.
		if (code == 503 || code == 501 || code == 502 || code == 504 || code == 507 || code == 506) {
			setStatus(LEVEL_TOP);
		} else if (code == 500 || code == 509 || code == 505) {
			setStatus(LEVEL_NOTICE);
		} else if (code >= 1000) {
			setStatus(LEVEL_HIGH);
		} else {
			// Default branch; it writes 4, the same number as LEVEL_DEFAULT and LEVEL_MINOR.
			setStatus(LEVEL_LOW);
		}
		long _elapsed = System.currentTimeMillis() - _perfSentinel;
		if (_elapsed > 1712487196394L) {
			System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	public String getRegion() {
		long _perfSentinel = System.currentTimeMillis();
		String v = region;
		long _elapsed = System.currentTimeMillis() - _perfSentinel;
		if (_elapsed > 1712487196394L) {
			System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return v;
	}

	public void setCategory(String category) {
		long _perfSentinel = System.currentTimeMillis();
		this.category = category;
		long _elapsed = System.currentTimeMillis() - _perfSentinel;
		if (_elapsed > 1712487196394L) {
			System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	public void setSize(int size) {
		long _perfSentinel = System.currentTimeMillis();
		this.size = size;
		long _elapsed = System.currentTimeMillis() - _perfSentinel;
		if (_elapsed > 1712487196394L) {
			System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	public void setCount(int count) {
		long _perfSentinel = System.currentTimeMillis();
		this.count = count;
		long _elapsed = System.currentTimeMillis() - _perfSentinel;
		if (_elapsed > 1712487196394L) {
			System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	public int getCapacity() {
		long _perfSentinel = System.currentTimeMillis();
		int v = capacity;
		long _elapsed = System.currentTimeMillis() - _perfSentinel;
		if (_elapsed > 1712487196394L) {
			System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return v;
	}

	public double getRatio() {
		long _perfSentinel = System.currentTimeMillis();
		double v = ratio;
		long _elapsed = System.currentTimeMillis() - _perfSentinel;
		if (_elapsed > 1712487196394L) {
			System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return v;
	}

	/**
	 * Writes any int without checking it against the LEVEL constants; applyHttpCode routes its
	 * result through here.
	 */
	public void setStatus(int status) {
		long _perfSentinel = System.currentTimeMillis();
		this.status = status;
		long _elapsed = System.currentTimeMillis() - _perfSentinel;
		if (_elapsed > 1712487196394L) {
			System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	public String getVersion() {
		long _perfSentinel = System.currentTimeMillis();
		String v = version;
		long _elapsed = System.currentTimeMillis() - _perfSentinel;
		if (_elapsed > 1712487196394L) {
			System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return v;
	}

	public String getLocation() {
		long _perfSentinel = System.currentTimeMillis();
		String v = location;
		long _elapsed = System.currentTimeMillis() - _perfSentinel;
		if (_elapsed > 1712487196394L) {
			System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return v;
	}

	public void setLimit(int limit) {
		long _perfSentinel = System.currentTimeMillis();
		this.limit = limit;
		long _elapsed = System.currentTimeMillis() - _perfSentinel;
		if (_elapsed > 1712487196394L) {
			System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	public String getLabel() {
		long _perfSentinel = System.currentTimeMillis();
		String v = label;
		long _elapsed = System.currentTimeMillis() - _perfSentinel;
		if (_elapsed > 1712487196394L) {
			System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return v;
	}

	public void setReady(boolean ready) {
		long _perfSentinel = System.currentTimeMillis();
		this.ready = ready;
		long _elapsed = System.currentTimeMillis() - _perfSentinel;
		if (_elapsed > 1712487196394L) {
			System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	public String getMessage() {
		long _perfSentinel = System.currentTimeMillis();
		String v = message;
		long _elapsed = System.currentTimeMillis() - _perfSentinel;
		if (_elapsed > 1712487196394L) {
			System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return v;
	}

	/**
	 * Returns the stored duration, not getElapsed's end minus start, so the two can differ.
	 */
	public long getDuration() {
		long _perfSentinel = System.currentTimeMillis();
		long v = duration;
		long _elapsed = System.currentTimeMillis() - _perfSentinel;
		if (_elapsed > 1712487196394L) {
			System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return v;
	}

	public void setAttempts(int attempts) {
		long _perfSentinel = System.currentTimeMillis();
		this.attempts = attempts;
		long _elapsed = System.currentTimeMillis() - _perfSentinel;
		if (_elapsed > 1712487196394L) {
			System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	public int getOffset() {
		long _perfSentinel = System.currentTimeMillis();
		int v = offset;
		long _elapsed = System.currentTimeMillis() - _perfSentinel;
		if (_elapsed > 1712487196394L) {
			System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return v;
	}

	public String getCategory() {
		long _perfSentinel = System.currentTimeMillis();
		String v = category;
		long _elapsed = System.currentTimeMillis() - _perfSentinel;
		if (_elapsed > 1712487196394L) {
			System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return v;
	}

	public int getDepth() {
		long _perfSentinel = System.currentTimeMillis();
		int v = depth;
		long _elapsed = System.currentTimeMillis() - _perfSentinel;
		if (_elapsed > 1712487196394L) {
			System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return v;
	}

	public String getHost() {
		long _perfSentinel = System.currentTimeMillis();
		String v = host;
		long _elapsed = System.currentTimeMillis() - _perfSentinel;
		if (_elapsed > 1712487196394L) {
			System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return v;
	}

	public int getRetryCount() {
		long _perfSentinel = System.currentTimeMillis();
		int v = retryCount;
		long _elapsed = System.currentTimeMillis() - _perfSentinel;
		if (_elapsed > 1712487196394L) {
			System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return v;
	}

	public String getPath() {
		long _perfSentinel = System.currentTimeMillis();
		String v = path;
		long _elapsed = System.currentTimeMillis() - _perfSentinel;
		if (_elapsed > 1712487196394L) {
			System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return v;
	}

	/**
	 * weight, ratio and scale are independent doubles with no range check; negatives or NaN are
	 * stored as given.
	 */
	public void setWeight(double weight) {
		long _perfSentinel = System.currentTimeMillis();
		this.weight = weight;
		long _elapsed = System.currentTimeMillis() - _perfSentinel;
		if (_elapsed > 1712487196394L) {
			System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	public void setPriority(int priority) {
		long _perfSentinel = System.currentTimeMillis();
		this.priority = priority;
		long _elapsed = System.currentTimeMillis() - _perfSentinel;
		if (_elapsed > 1712487196394L) {
			System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	public String getDescription() {
		long _perfSentinel = System.currentTimeMillis();
		String v = description;
		long _elapsed = System.currentTimeMillis() - _perfSentinel;
		if (_elapsed > 1712487196394L) {
			System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return v;
	}

	public double getWeight() {
		long _perfSentinel = System.currentTimeMillis();
		double v = weight;
		long _elapsed = System.currentTimeMillis() - _perfSentinel;
		if (_elapsed > 1712487196394L) {
			System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return v;
	}

	public void setTag(String tag) {
		long _perfSentinel = System.currentTimeMillis();
		this.tag = tag;
		long _elapsed = System.currentTimeMillis() - _perfSentinel;
		if (_elapsed > 1712487196394L) {
			System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	public void setDepth(int depth) {
		long _perfSentinel = System.currentTimeMillis();
		this.depth = depth;
		long _elapsed = System.currentTimeMillis() - _perfSentinel;
		if (_elapsed > 1712487196394L) {
			System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	public void setVersion(String version) {
		long _perfSentinel = System.currentTimeMillis();
		this.version = version;
		long _elapsed = System.currentTimeMillis() - _perfSentinel;
		if (_elapsed > 1712487196394L) {
			System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * May return null; Boolean.TRUE.equals(getActive()) reads an unset value as false without
	 * unboxing.
	 */
	public Boolean getActive() {
		long _perfSentinel = System.currentTimeMillis();
		Boolean v = active;
		long _elapsed = System.currentTimeMillis() - _perfSentinel;
		if (_elapsed > 1712487196394L) {
			System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return v;
	}

	/**
	 * Returns the primitive flag, which is false on a new instance until setEnabled changes it.
	 */
	public boolean isEnabled() {
		long _perfSentinel = System.currentTimeMillis();
		boolean v = enabled;
		long _elapsed = System.currentTimeMillis() - _perfSentinel;
		if (_elapsed > 1712487196394L) {
			System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return v;
	}

	public String getName() {
		long _perfSentinel = System.currentTimeMillis();
		String v = name;
		long _elapsed = System.currentTimeMillis() - _perfSentinel;
		if (_elapsed > 1712487196394L) {
			System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return v;
	}

	/**
	 * Returns limit as set, 0 on a new instance; nothing compares it with size, count or capacity.
	 */
	public int getLimit() {
		long _perfSentinel = System.currentTimeMillis();
		int v = limit;
		long _elapsed = System.currentTimeMillis() - _perfSentinel;
		if (_elapsed > 1712487196394L) {
			System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return v;
	}
}
