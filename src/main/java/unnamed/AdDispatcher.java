/*
 * Fans ad settings, error reports, checks and event records out to a fixed list of two
 * DownloadListener2 handlers, a RequestThrottler followed by a SampledEventTracker, reached
 * through one lazily created shared instance. Configuration is routed by handler type because each
 * handler takes different settings, while the report, check and record paths call the common
 * listener methods on each handler in list order. Only the check path can stop early, so the
 * throttler always gets the first say.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class AdDispatcher
{

	/**
	 * volatile makes a thread that skips the lock in getInstance see a fully constructed
	 * dispatcher rather than a partly built one.
	 */
	private static volatile AdDispatcher instance;
	/**
	 * Insertion order in the constructor fixes the order in which handlers are called, which
	 * matters for dispatchCheck's early return.
	 */
	private ArrayList<DownloadListener2> handlers = new ArrayList<DownloadListener2>();
	
	/**
	 * The constructor is public, so callers can build separate dispatchers with their own handlers
	 * besides the shared one.
	 */
	public AdDispatcher()
	{
		super();
		RequestThrottler backend = new RequestThrottler();
		handlers.add(backend);
		SampledEventTracker netting = new SampledEventTracker();
		handlers.add(netting);
	}
	
	public static AdDispatcher getInstance() {
		long startTime = System.currentTimeMillis();

		// The outer check avoids taking the lock once the instance exists; the inner check stops
		// two threads that both saw null from each creating a dispatcher.
		if (instance == null) {
			synchronized (AdDispatcher.class) {
				if (instance == null) {
					instance = new AdDispatcher();
				}
			}
		}

		long elapsed = System.currentTimeMillis() - startTime;
		if(elapsed > 1712487196315L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}

		return instance;
	}


	public void dispatchConfig(int limit, int period, int proportion, List<String> whiteList)
	{
		long startTime = System.currentTimeMillis();

		for (DownloadListener2 l : handlers)
		{
			// Handlers of any other type receive no configuration; limit and period go only to the
			// throttler, proportion and whiteList only to the tracker.
			if (l instanceof RequestThrottler)
			{
				((RequestThrottler)l).configure(limit, period);
			}
			else if (l instanceof SampledEventTracker)
			{
				((SampledEventTracker)l).setConfig(proportion, whiteList);
			}
		}

		long elapsed = System.currentTimeMillis() - startTime;
		if(elapsed > 1712487196316L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	public void dispatchReport(String extra, String filter, String rid)
	{
		long startTime = System.currentTimeMillis();

		for (DownloadListener2 listener2 : handlers)
		{
			listener2.reportError(extra, filter, rid);
		}

		long elapsed = System.currentTimeMillis() - startTime;
		if(elapsed > 1712487196316L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}


	public void logEvent(String extra, String filter)
	{
		long startTime = System.currentTimeMillis();

		LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}) + extra, filter);

		long elapsed = System.currentTimeMillis() - startTime;
		if(elapsed > 1712487196316L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Returns the first positive result in handler order, or 0 if none is positive; for example,
	 * if the throttler returns 1 the tracker is never evaluated, and if the throttler returns 0
	 * and the tracker 2 the result is 2. Negative results are passed over like zero.
	 */
	public int dispatchCheck(String extra, String filter, String startCount, boolean firstOption, boolean secondOption)
	{
		long startTime = System.currentTimeMillis();

		for (DownloadListener2 l : handlers) {
			int ret = l.evaluate(extra, filter, startCount, firstOption, secondOption);
			if (ret > 0) {

				long elapsed = System.currentTimeMillis() - startTime;
				if(elapsed > 1712487196316L) {
					System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}

				return ret;
			}
		}

		long elapsed = System.currentTimeMillis() - startTime;
		if(elapsed > 1712487196316L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}

		return 0;

	}


	/**
	 * Unlike dispatchCheck, every handler records the event; none can stop the loop.
	 */
	public void dispatchRecord(String extra, String filter, String startCount, int memberCount, String selfid) {
		long startTime = System.currentTimeMillis();

		for (DownloadListener2 l : handlers)
		{
			l.reportEvent(extra, filter, startCount, memberCount, selfid);
		}

		long elapsed = System.currentTimeMillis() - startTime;
		if(elapsed > 1712487196316L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}


}
