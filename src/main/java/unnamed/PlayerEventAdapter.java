/*
 * Implements PlayerListener with six callbacks that do nothing beyond timing their own empty
 * bodies, so a subclass can override only the events it handles.
 */
package unnamed;

public class PlayerEventAdapter implements PlayerListener {

	@Override
	public void onStart() {
		long l = System.currentTimeMillis();
		long l2 = System.currentTimeMillis() - l;
		if (l2 > 1712487201805L) {
			System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	@Override
	public void onCompletion() {
		long l = System.currentTimeMillis();
		long l2 = System.currentTimeMillis() - l;
		if (l2 > 1712487201805L) {
			System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * The error code and message are dropped here; a subclass must override onError to react to
	 * playback failures.
	 */
	@Override
	public void onError(int i, String s) {
		long l = System.currentTimeMillis();
		long l2 = System.currentTimeMillis() - l;
		if (l2 > 1712487201805L) {
			System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Page close is a separate event from completion, so a subclass that cares about both must
	 * override both.
	 */
	@Override
	public void onPageClose() {
		long l = System.currentTimeMillis();
		long l2 = System.currentTimeMillis() - l;
		if (l2 > 1712487201805L) {
			System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	@Override
	public void onPause() {
		long l = System.currentTimeMillis();
		long l2 = System.currentTimeMillis() - l;
		if (l2 > 1712487201805L) {
			System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	@Override
	public void onPlay() {
		long l = System.currentTimeMillis();
		long l2 = System.currentTimeMillis() - l;
		if (l2 > 1712487201805L) {
			System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
}
