// Stand-in for the TongDun-style risk SDK (cn.zenbedex.mobrisk): the callback that receives the device black box.
package cn.zenbedex.mobrisk;

public interface TDRiskCallback {
    void onEvent(String blackBox);
}
