/*
 * Fans out ad lifecycle callbacks to one replaceable listener and a fixed list of listeners,
 * calling the single listener first and then the list in its iteration order. A null single
 * listener, a null list and null list entries are skipped rather than causing a failure. Plain
 * events go to every target. onReady and onSuccess reach only targets that also implement
 * AdLoadCallback3. A timeout is converted into a failure with code -500, and every failure sends
 * onAdTimeout to each target right after its optional onFailure, so targets see the failure
 * details before the timeout notice.
 */
package unnamed;

import java.util.List;

public class CompositeAdListener implements AdLoadCallback3 {

    /**
     * Single target, checked and called before the list on every event; it may be null and can be
     * swapped later through setListener.
     */
    private AdListener2 listener;
    /**
     * Kept exactly as passed in rather than copied, so changes the caller makes to the list show
     * up in later dispatches; the field is final, so only the list's contents can change.
     */
    private final List<AdListener2> listeners;

    /**
     * Builds a composite with no single target, so events reach only the list entries until
     * setListener supplies one.
     */
    public CompositeAdListener(List<AdListener2> list) {
        this(null, list);
    }

    /**
     * Replaces only the single target, leaving the list from construction untouched. Passing null
     * stops dispatch to the single slot while list entries keep receiving events.
     */
    public void setListener(AdListener2 adListener2) {
        // Time is taken before the work and checked after it; the elapsed value is printed only
        // when it exceeds the fixed threshold, and the same guard wraps every callback below.
        long jCurrentTimeMillis = System.currentTimeMillis();
        this.listener = adListener2;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1712487196319L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Broadcasts the request to every non-null target with no type filter.
     */
    @Override // unnamed.AdListener2
    public void onAdRequest() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        if (this.listener != null) {
            this.listener.onAdRequest();
        }
        if (this.listeners != null) {
            for (AdListener2 adListener2 : this.listeners) {
                if (adListener2 != null) {
                    adListener2.onAdRequest();
                }
            }
        }
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1712487196319L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Turns a timeout into a failure by building an AdInfo4 with code -500 and an empty label and
     * handing it to onFailure. onFailure then sends onAdTimeout to each target, so through this
     * path every target gets onAdTimeout, preceded by onFailure when it implements
     * AdLoadCallback3.
     */
    @Override // unnamed.AdListener2
    public void onAdTimeout() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        AdInfo4 adInfo4 = new AdInfo4();
        adInfo4.setCode(-500);
        adInfo4.setLabel("");
        onFailure(adInfo4);
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1712487196319L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Only targets that also implement AdLoadCallback3 receive onReady; a plain AdListener2,
     * whether in the single slot or the list, is skipped without any notice.
     */
    @Override // unnamed.AdLoadCallback3
    public void onReady(AdEvent adEvent) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        if (this.listener != null && (this.listener instanceof AdLoadCallback3)) {
            ((AdLoadCallback3) this.listener).onReady(adEvent);
        }
        if (this.listeners != null) {
            for (AdListener2 adListener2 : this.listeners) {
                if (adListener2 != null && (adListener2 instanceof AdLoadCallback3)) {
                    ((AdLoadCallback3) adListener2).onReady(adEvent);
                }
            }
        }
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1712487196319L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Reset is broadcast to all non-null targets, unlike onReady and onSuccess, which filter by
     * type.
     */
    @Override // unnamed.AdListener2
    public void onAdReset() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        if (this.listener != null) {
            this.listener.onAdReset();
        }
        if (this.listeners != null) {
            for (AdListener2 adListener2 : this.listeners) {
                if (adListener2 != null) {
                    adListener2.onAdReset();
                }
            }
        }
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1712487196319L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Uses the same filter as onReady. The one AdInfo4 instance is shared by every target, and it
     * has setters, so a target that changes it affects what later targets see.
     */
    @Override // unnamed.AdLoadCallback3
    public void onSuccess(AdInfo4 adInfo4) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        if (this.listener != null && (this.listener instanceof AdLoadCallback3)) {
            ((AdLoadCallback3) this.listener).onSuccess(adInfo4);
        }
        if (this.listeners != null) {
            for (AdListener2 adListener2 : this.listeners) {
                if (adListener2 != null && (adListener2 instanceof AdLoadCallback3)) {
                    ((AdLoadCallback3) adListener2).onSuccess(adInfo4);
                }
            }
        }
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1712487196319L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * No dispatch method catches exceptions, so a target that throws here or elsewhere stops
     * delivery to every target after it.
     */
    @Override // unnamed.AdListener2
    public void onAdImpression() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        if (this.listener != null) {
            this.listener.onAdImpression();
        }
        if (this.listeners != null) {
            for (AdListener2 adListener2 : this.listeners) {
                if (adListener2 != null) {
                    adListener2.onAdImpression();
                }
            }
        }
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1712487196319L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * For each target, onFailure runs first, and only for AdLoadCallback3 targets; then
     * onAdTimeout runs for every non-null target. Example: a plain AdListener2 as the single
     * listener and a list with one AdLoadCallback3 entry give single.onAdTimeout, then
     * entry.onFailure, then entry.onAdTimeout.
     */
    @Override // unnamed.AdLoadCallback3
    public void onFailure(AdInfo4 adInfo4) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        if (this.listener != null) {
            if (this.listener instanceof AdLoadCallback3) {
                ((AdLoadCallback3) this.listener).onFailure(adInfo4);
            }
            if (this.listener != null) {
                this.listener.onAdTimeout();
            }
        }
        // List entries get the same pair of calls one entry at a time, so an entry's onAdTimeout
        // runs before the next entry's onFailure.
        if (this.listeners != null) {
            for (AdListener2 adListener2 : this.listeners) {
                if (adListener2 != null) {
                    if (adListener2 instanceof AdLoadCallback3) {
                        ((AdLoadCallback3) adListener2).onFailure(adInfo4);
                    }
                    adListener2.onAdTimeout();
                }
            }
        }
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1712487196319L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Broadcast to all non-null targets, single listener first.
     */
    @Override // unnamed.AdListener2
    public void onAdPrepared() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        if (this.listener != null) {
            this.listener.onAdPrepared();
        }
        if (this.listeners != null) {
            for (AdListener2 adListener2 : this.listeners) {
                if (adListener2 != null) {
                    adListener2.onAdPrepared();
                }
            }
        }
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1712487196319L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Click events go to every non-null target with no type check.
     */
    @Override // unnamed.AdListener2
    public void onAdClicked() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        if (this.listener != null) {
            this.listener.onAdClicked();
        }
        if (this.listeners != null) {
            for (AdListener2 adListener2 : this.listeners) {
                if (adListener2 != null) {
                    adListener2.onAdClicked();
                }
            }
        }
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1712487196319L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Close events follow the same order: single listener, then list entries.
     */
    @Override // unnamed.AdListener2
    public void onAdClosed() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        if (this.listener != null) {
            this.listener.onAdClosed();
        }
        if (this.listeners != null) {
            for (AdListener2 adListener2 : this.listeners) {
                if (adListener2 != null) {
                    adListener2.onAdClosed();
                }
            }
        }
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1712487196319L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Passes the message through unchanged, including null. Unlike onFailure, this path does not
     * add onAdTimeout calls.
     */
    @Override // unnamed.AdListener2
    public void onAdFailed(String str) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        if (this.listener != null) {
            this.listener.onAdFailed(str);
        }
        if (this.listeners != null) {
            for (AdListener2 adListener2 : this.listeners) {
                if (adListener2 != null) {
                    adListener2.onAdFailed(str);
                }
            }
        }
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1712487196319L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Load completion is broadcast to all non-null targets; readiness and success go through
     * onReady and onSuccess instead.
     */
    @Override // unnamed.AdListener2
    public void onAdLoaded() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        if (this.listener != null) {
            this.listener.onAdLoaded();
        }
        if (this.listeners != null) {
            for (AdListener2 adListener2 : this.listeners) {
                if (adListener2 != null) {
                    adListener2.onAdLoaded();
                }
            }
        }
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1712487196319L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Skip events reach every non-null target in the usual order.
     */
    @Override // unnamed.AdListener2
    public void onSkippedVideo() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        if (this.listener != null) {
            this.listener.onSkippedVideo();
        }
        if (this.listeners != null) {
            for (AdListener2 adListener2 : this.listeners) {
                if (adListener2 != null) {
                    adListener2.onSkippedVideo();
                }
            }
        }
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1712487196319L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Either argument may be null. Because the list is iterated with for-each, a target that
     * changes the list during a dispatch can make standard collections throw
     * ConcurrentModificationException.
     */
    public CompositeAdListener(AdListener2 adListener2, List<AdListener2> list) {
        this.listener = adListener2;
        this.listeners = list;
    }
}
