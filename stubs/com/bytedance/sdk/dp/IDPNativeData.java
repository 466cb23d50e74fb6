// Stand-in for the ByteDance content SDK (com.bytedance.sdk.dp: dramas, news, draw videos): a news item that the user liked or saved.
package com.bytedance.sdk.dp;

public interface IDPNativeData {
}
