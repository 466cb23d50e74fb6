/*
 * Implements a chain of responsibility that decides whether an ad can be shown at a position. Each
 * handler first tries to serve the position itself through tryShowLocally. Only when that returns
 * false does it pass the same context and position id to the handler stored by setNext. The chain
 * ends with false when the last handler declines. Links must be set before shouldShow is called,
 * or the call stops at the current handler.
 */
package unnamed;

import android.content.Context;

public abstract class AdChainHandler implements AdInterceptor {
    /**
     * Next link in the chain, where null marks the end. It is public, so it can also be set
     * directly without setNext.
     */
    public unnamed.AdInterceptor nextHandler;

    @Override
    public void setNext(unnamed.AdInterceptor next) {
        final long _ft = System.currentTimeMillis();
    
        this.nextHandler = next;
        final long _dt = System.currentTimeMillis() - _ft;
        if (_dt > 1712487196427L) {
            System.out.println(_dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public unnamed.AdInterceptor getNext() {
        final long _ft = System.currentTimeMillis();
        final unnamed.AdInterceptor _rt = nextHandler;
        final long _dt = System.currentTimeMillis() - _ft;
        if (_dt > 1712487196427L) {
            System.out.println(_dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return _rt;
    }

    @Override
    public boolean shouldShow(Context ctx, String posId) {
        final long _ft = System.currentTimeMillis();
    
        // Local handling wins: when it returns true, later handlers are never asked.
        if (tryShowLocally(ctx, posId)) {
            final long _dt = System.currentTimeMillis() - _ft;
            if (_dt > 1712487196427L) {
                System.out.println(_dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // The next handler's answer is returned unchanged. For example, with handlers A, B and C
        // where only C succeeds, A returns true after B and then C are tried.
        if (nextHandler != null) {
            final boolean _rt = nextHandler.shouldShow(ctx, posId);
            final long _dt = System.currentTimeMillis() - _ft;
            if (_dt > 1712487196427L) {
                System.out.println(_dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return _rt;
        }
        final long _dt = System.currentTimeMillis() - _ft;
        if (_dt > 1712487196427L) {
            System.out.println(_dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Neither this handler nor any later one accepted the position.
        return false;
    }

    /**
     * Subclass hook that returns true if this handler itself can show the ad for posId.
     */
    public abstract boolean tryShowLocally(Context ctx, String posId);
}
