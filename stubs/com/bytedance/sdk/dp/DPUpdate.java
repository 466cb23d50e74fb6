// Stand-in for the ByteDance content SDK (com.bytedance.sdk.dp: dramas, news, draw videos): the personal recommendation switch (kept in memory).
package com.bytedance.sdk.dp;

public final class DPUpdate {
    private static volatile boolean personalRec = true;

    private DPUpdate() {
    }

    public static boolean getPersonRec() {
        return personalRec;
    }

    public static void setPersonalRec(boolean enabled) {
        personalRec = enabled;
    }
}
