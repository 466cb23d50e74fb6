/*
 * Runs on the looper it is given and handles two message codes; any other what is ignored. Code 1
 * carries a LogEntry: it is turned into a text body and passed, with its tag and timing, to the
 * logger in AlogHolder. The entry is then wiped and pushed back onto LogEntry's static free list,
 * which is touched only under LogEntry.POOL_LOCK. Code 2 only forwards a call to that logger. If
 * no logger is set, nothing is written, but entries are still recycled.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.ad.android.alog.Alog;
import com.pangrowth.adclog.t;
import com.pangrowth.adclog.t.a;

import unnamed.LogScheduler.LogEntry;

// ===== Handler for log processing =====
public class LogMessageHandler extends Handler {

    public LogMessageHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: // MSG_WRITE_LOG
                Object obj = msg.obj;
                // Anything other than a LogEntry is skipped and not recycled.
                if (obj == null || !(obj instanceof LogEntry)) {
                    break;
                }
                LogEntry entry = (LogEntry) obj;

                // Map log level to alog priority
                int alogPriority = entry.level - 2;

                // Determine message content
                String body;
                // With no type, the body is the plain message; if extra holds a throwable, the
                // body is the message and a newline, then its stack trace, or only the stack trace
                // when the message is null.
                if (entry.type == null) {
                    if (entry.extra == null) {
                        body = entry.msg;
                    } else {
                        StringBuilder sb = new StringBuilder();
                        if (entry.msg != null) {
                            sb.append(entry.msg);
                            sb.append('\n');
                        }
                        sb.append(Log.getStackTraceString(entry.extra));
                        body = sb.toString();
                    }
                } else {
                    // BORDER and JSON build the body from entry.msg, and the other known types
                    // cast payload to the class they name. A payload of another class throws
                    // ClassCastException, and an unknown type gives an empty body.
                    if (entry.type != a.BORDER) {
                        if (entry.type != a.JSON) {
                            if (entry.type == a.BUNDLE) {
                                Formatter formatter = t.li1llI1ll.get(a.BUNDLE);
                                Bundle bundle = (Bundle) entry.payload;
                                ((BundleConverter) formatter).getClass();
                                body = BundleJsonHelper.toJson(bundle);
                            } else if (entry.type == a.INTENT) {
                                IntentFormatter formatter = (IntentFormatter) t.li1llI1ll.get(a.INTENT);
                                body = formatter.format((Intent) entry.payload);
                            } else if (entry.type == a.THROWABLE) {
                                body = t.li1llI1ll.get(a.THROWABLE).format((Throwable) entry.payload);
                            } else if (entry.type == a.THREAD) {
                                body = t.li1llI1ll.get(a.THREAD).format((Thread) entry.payload);
                            } else if (entry.type == a.STACKTRACE) {
                                body = t.li1llI1ll.get(a.STACKTRACE).format((StackTraceElement[]) entry.payload);
                            } else {
                                body = "";
                            }
                        } else {
                            body = t.li1llI1ll(a.JSON, entry.msg);
                        }
                    } else {
                        body = t.li1llI1ll(a.BORDER, entry.msg);
                    }
                }

                String tag = entry.tag;
                long startTime = entry.startTime;
                long duration = entry.duration;
                Alog l = AlogHolder.logger;
                if (l != null) {
                    // The priority is the level minus 2, so a level of 4 is passed as 2.
                    l.lIii1i(alogPriority, tag, body, startTime, duration);
                }

                // Recycle entry
                entry.tag = null;
                entry.msg = null;
                entry.extra = null;
                entry.type = null;
                entry.payload = null;
                // startTime goes back to -1 and duration to 0, the values a pooled entry carries
                // until it is filled again.
                entry.startTime = -1L;
                entry.duration = 0L;
                entry.next = null;
                Object lock = LogEntry.POOL_LOCK;
                synchronized (lock /* lock on LogEntry.POOL_LOCK */) {
                    int poolSize = LogEntry.poolSize;
                    // The list holds at most 50 entries, linked through next with the newest at
                    // the head; when it is full, the entry is left for the garbage collector.
                    if (poolSize < 50) {
                        entry.next = LogEntry.pool;
                        LogEntry.pool = entry;
                        LogEntry.poolSize = poolSize + 1;
                    }
                }
                break;
            case 2:
                // This code carries no payload.
                Alog logger = AlogHolder.logger;
                if (logger != null) {
                    logger.li1llI1ll();
                }
                break;
        }
    }
}
