// Stand-in for the ByteDance content SDK (com.bytedance.sdk.dp: dramas, news, draw videos): the handle through which the app reports a quiz answer.
package com.bytedance.sdk.dp;

public interface IDPQuizHandler {
    void reportResult(int result);
}
