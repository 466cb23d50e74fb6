/*
 * Runnable that records one statistics event carrying a start time and an SDK state. run() sends
 * it only when startTime is zero or greater; sendReport() puts both values into a JSONObject, logs
 * them through LogHelper2 and passes the object with an event name to the EventTracker4 singleton.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportTask implements Runnable {
    /**
     * Both values are fixed at construction; a negative startTime makes run() do nothing.
     */
    private final long startTime;
    private final int sdkState;

    public ReportTask(long startTime, int sdkState) {
        this.startTime = startTime;
        this.sdkState = sdkState;
    }

    /**
     * 发送上传行为统计信息
     */
    private void sendReport() {
        long consumedTime = System.currentTimeMillis();
        JSONObject extra = new JSONObject();

        // If either put throws JSONException, the log and event calls after it are skipped and
        // only the stack trace is printed.
        try {
            extra.put(StringDecoder.decode(new byte[] {
            }, new byte[] {

            }), startTime);
            extra.put(StringDecoder.decode(new byte[] {
            }, new byte[] {

            }), sdkState);

            LogHelper2.info(
                    StringDecoder.decode(new byte[] {
                    }, new byte[] {

                    }),
                    StringDecoder.decode(new byte[] {
                    }, new byte[] {

                    }) +
                            startTime +
                            StringDecoder.decode(new byte[] {
                            }, new byte[] {

                            }) +
                            sdkState
            );

            EventTracker4.getInstance()
                    .recordEventWithData(
                            StringDecoder.decode(new byte[] {
                            }, new byte[] {

                            }), extra
                    );
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long consumedTime2 = System.currentTimeMillis() - consumedTime;
        long mmm = 1712487196448L;
        if (consumedTime2 > mmm) {
            System.out.println(
                    consumedTime2 + StringDecoder.decode(new byte[] {
                    }, new byte[] {
                    }));
        }
    }

    @Override
    public void run() {
        long consumedTime = System.currentTimeMillis();
        if (this.startTime >= 0)
            sendReport();
        long consumedTime2 = System.currentTimeMillis() - consumedTime;
        long mmm = 1712487196448L;
        if (consumedTime2 > mmm) {
            System.out.println(
                    consumedTime2 + StringDecoder.decode(new byte[] {
                    }, new byte[] {
                    }));
        }
    }
}
