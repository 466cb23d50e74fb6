// Stand-in for the GDT (Tencent Youlianghui) ad SDK (com.qq.e): bidding results that the app reports back.
package com.qq.e.comm.pi;

public interface IBidding {
    void sendWinNotification(int price);

    void sendLossNotification(int price, int reason, String adnId);
}
