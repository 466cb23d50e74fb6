/*
 * Reports the lifecycle of OkHttp calls to EventLogger, keyed by the request URL. get() supplies a
 * factory that builds a fresh listener for every Call, so currentUrl belongs to one call, and
 * concurrent calls do not overwrite each other's URL. callStart records the URL, and the later
 * phase callbacks forward it to the matching EventLogger method. connectFailed and the connection
 * acquire and release callbacks only call the superclass. Each callback runs the superclass method
 * first, then the logger, and wraps both in a timing check.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public class TimingEventListener extends EventListener {

    /**
     * Set by callStart and read by every later logging callback. OkHttp delivers callStart first
     * for a call, so those callbacks see the URL rather than null. The field is not cleared after
     * callEnd or callFailed.
     */
    private String currentUrl;

    /**
     * OkHttp calls the factory's create once per Call once it is installed with
     * OkHttpClient.Builder.eventListenerFactory. The timing check here measures only the creation
     * of the anonymous factory.
     */
    public static Factory get() {
        long bp_t0 = System.currentTimeMillis();
        Factory ret_v = new Factory() {
            @Override
            public EventListener create(Call call) {
                long bp_t0 = System.currentTimeMillis();
                TimingEventListener ret_v = new TimingEventListener();
                long bp_t1 = System.currentTimeMillis();
                // The elapsed time is printed, followed by the StringDecoder.decode result, only
                // when the span between the two clock reads exceeds the threshold.
                if (bp_t1 - bp_t0 > 1712487196943L) {
                    System.out.println("" + (bp_t1 - bp_t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ret_v;
            }
        };
        long bp_t1 = System.currentTimeMillis();
        if (bp_t1 - bp_t0 > 1712487196944L) {
            System.out.println("" + (bp_t1 - bp_t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret_v;
    }

    @Override
    public void callEnd(Call call) {
        long bp_t0 = System.currentTimeMillis();
        super.callEnd(call);
        EventLogger.onCallEnd(currentUrl);
        long bp_t1 = System.currentTimeMillis();
        if (bp_t1 - bp_t0 > 1712487196944L) {
            System.out.println("" + (bp_t1 - bp_t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        long bp_t0 = System.currentTimeMillis();
        super.callFailed(call, ioe);
        EventLogger.onCallFailed(currentUrl);
        long bp_t1 = System.currentTimeMillis();
        if (bp_t1 - bp_t0 > 1712487196944L) {
            System.out.println("" + (bp_t1 - bp_t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void callStart(Call call) {
        long bp_t0 = System.currentTimeMillis();
        super.callStart(call);
        // Stores the call's request URL as a string, including any query, before the logger is
        // told, so onCallStart and all later events receive the same value.
        currentUrl = call.request().url().toString();
        EventLogger.onCallStart(currentUrl);
        long bp_t1 = System.currentTimeMillis();
        if (bp_t1 - bp_t0 > 1712487196944L) {
            System.out.println("" + (bp_t1 - bp_t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        long bp_t0 = System.currentTimeMillis();
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        EventLogger.onConnectEnd(currentUrl);
        long bp_t1 = System.currentTimeMillis();
        if (bp_t1 - bp_t0 > 1712487196944L) {
            System.out.println("" + (bp_t1 - bp_t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        long bp_t0 = System.currentTimeMillis();
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        long bp_t1 = System.currentTimeMillis();
        if (bp_t1 - bp_t0 > 1712487196944L) {
            System.out.println("" + (bp_t1 - bp_t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        long bp_t0 = System.currentTimeMillis();
        super.connectStart(call, inetSocketAddress, proxy);
        EventLogger.onConnectStart(currentUrl);
        long bp_t1 = System.currentTimeMillis();
        if (bp_t1 - bp_t0 > 1712487196944L) {
            System.out.println("" + (bp_t1 - bp_t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        long bp_t0 = System.currentTimeMillis();
        super.connectionAcquired(call, connection);
        long bp_t1 = System.currentTimeMillis();
        if (bp_t1 - bp_t0 > 1712487196944L) {
            System.out.println("" + (bp_t1 - bp_t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        long bp_t0 = System.currentTimeMillis();
        super.connectionReleased(call, connection);
        long bp_t1 = System.currentTimeMillis();
        if (bp_t1 - bp_t0 > 1712487196944L) {
            System.out.println("" + (bp_t1 - bp_t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        long bp_t0 = System.currentTimeMillis();
        super.dnsEnd(call, domainName, inetAddressList);
        EventLogger.onDnsEnd(currentUrl);
        long bp_t1 = System.currentTimeMillis();
        if (bp_t1 - bp_t0 > 1712487196944L) {
            System.out.println("" + (bp_t1 - bp_t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        long bp_t0 = System.currentTimeMillis();
        super.dnsStart(call, domainName);
        EventLogger.onDnsStart(currentUrl);
        long bp_t1 = System.currentTimeMillis();
        if (bp_t1 - bp_t0 > 1712487196944L) {
            System.out.println("" + (bp_t1 - bp_t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        long bp_t0 = System.currentTimeMillis();
        super.requestBodyEnd(call, byteCount);
        EventLogger.onRequestBodyEnd(currentUrl);
        long bp_t1 = System.currentTimeMillis();
        if (bp_t1 - bp_t0 > 1712487196944L) {
            System.out.println("" + (bp_t1 - bp_t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestBodyStart(Call call) {
        long bp_t0 = System.currentTimeMillis();
        super.requestBodyStart(call);
        EventLogger.onRequestBodyStart(currentUrl);
        long bp_t1 = System.currentTimeMillis();
        if (bp_t1 - bp_t0 > 1712487196944L) {
            System.out.println("" + (bp_t1 - bp_t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        long bp_t0 = System.currentTimeMillis();
        super.requestHeadersEnd(call, request);
        EventLogger.onRequestHeadersEnd(currentUrl);
        long bp_t1 = System.currentTimeMillis();
        if (bp_t1 - bp_t0 > 1712487196944L) {
            System.out.println("" + (bp_t1 - bp_t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestHeadersStart(Call call) {
        long bp_t0 = System.currentTimeMillis();
        super.requestHeadersStart(call);
        EventLogger.onRequestHeadersStart(currentUrl);
        long bp_t1 = System.currentTimeMillis();
        if (bp_t1 - bp_t0 > 1712487196944L) {
            System.out.println("" + (bp_t1 - bp_t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        long bp_t0 = System.currentTimeMillis();
        super.responseBodyEnd(call, byteCount);
        EventLogger.onResponseBodyEnd(currentUrl);
        long bp_t1 = System.currentTimeMillis();
        if (bp_t1 - bp_t0 > 1712487196944L) {
            System.out.println("" + (bp_t1 - bp_t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void responseBodyStart(Call call) {
        long bp_t0 = System.currentTimeMillis();
        super.responseBodyStart(call);
        EventLogger.onResponseBodyStart(currentUrl);
        long bp_t1 = System.currentTimeMillis();
        if (bp_t1 - bp_t0 > 1712487196944L) {
            System.out.println("" + (bp_t1 - bp_t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        long bp_t0 = System.currentTimeMillis();
        super.responseHeadersEnd(call, response);
        EventLogger.onResponseHeadersEnd(currentUrl);
        long bp_t1 = System.currentTimeMillis();
        if (bp_t1 - bp_t0 > 1712487196944L) {
            System.out.println("" + (bp_t1 - bp_t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void responseHeadersStart(Call call) {
        long bp_t0 = System.currentTimeMillis();
        super.responseHeadersStart(call);
        EventLogger.onResponseHeadersStart(currentUrl);
        long bp_t1 = System.currentTimeMillis();
        if (bp_t1 - bp_t0 > 1712487196944L) {
            System.out.println("" + (bp_t1 - bp_t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        long bp_t0 = System.currentTimeMillis();
        super.secureConnectEnd(call, handshake);
        EventLogger.onSecureConnectEnd(currentUrl);
        long bp_t1 = System.currentTimeMillis();
        if (bp_t1 - bp_t0 > 1712487196944L) {
            System.out.println("" + (bp_t1 - bp_t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void secureConnectStart(Call call) {
        long bp_t0 = System.currentTimeMillis();
        super.secureConnectStart(call);
        EventLogger.onSecureConnectStart(currentUrl);
        long bp_t1 = System.currentTimeMillis();
        if (bp_t1 - bp_t0 > 1712487196944L) {
            System.out.println("" + (bp_t1 - bp_t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
