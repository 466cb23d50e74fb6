/*
 * Reports each TestMatchInfo through CloudRequestClient. A key is skipped if an MMKV store already
 * marks it true or if it has a request in flight. submit records the key as pending before
 * sending. onSuccess marks it true in MMKV and clears pending, while onError only clears pending,
 * so a later submit can retry. The single shared instance holds the pending list for all callers.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.tencent.mmkv.MMKV;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class ReportSubmitter {
  /**
   * volatile lets the double-checked locking in getInstance hand out only a fully built instance.
   */
  private static volatile ReportSubmitter instance;
  private static final String storeName = StringDecoder.decode(new byte[]{}, new byte[]{});

  // 缓存正在请求的键，防止重复请求
  private final List<String> pendingKeys = new CopyOnWriteArrayList<>();

  // 单例模式
  private ReportSubmitter() {
  }

  public static ReportSubmitter getInstance() {
    if (instance == null) {
      synchronized (ReportSubmitter.class) {
        if (instance == null) {
          instance = new ReportSubmitter();
        }
      }
    }
    return instance;
  }

  public void submit(TestMatchInfo info) {
    // The key is owner followed directly by testName; e.g. owner "a" and test "b" give "ab".
    final String key = info.owner + info.testName;
    try {
      // 检查是否已经上报过
      MMKV mmkv = MmkvHolder.getInstance().getMmkv(storeName);
      // If the store is null, the reported check is skipped and the request may still go out.
      if (mmkv != null && mmkv.decodeBool(key)) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String message = StringDecoder.decode(new byte[]{}, new byte[]{})
                + info.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        return;
      }

      // 检查是否正在请求中
      if (pendingKeys.contains(key)) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String message = StringDecoder.decode(new byte[]{}, new byte[]{})
                + info.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        return;
      }

      // Marking the key pending before sending makes a repeat submit return early until a callback
      // or the catch removes it.
      pendingKeys.add(key);
      StringDecoder.decode(new byte[]{}, new byte[]{});
      String message = StringDecoder.decode(new byte[]{}, new byte[]{})
              + info.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
      CloudRequestClient.getInstance().sendRequest(info,
              json -> onSuccess(key, info, json),
              error -> onError(info, key, error)
      );
    } catch (Exception e) {
      StringDecoder.decode(new byte[]{}, new byte[]{});
      String message = StringDecoder.decode(new byte[]{}, new byte[]{})
              + info.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage();
      pendingKeys.remove(key);
    }
  }

  private void onSuccess(String key, TestMatchInfo info, JSONObject json) {
    // 保存上报的键
    MMKV mmkv = MmkvHolder.getInstance().getMmkv(storeName);
    if (mmkv != null) {
      // This true value is what the first check in submit reads to skip the key later.
      mmkv.encode(key, true);
    }

    StringDecoder.decode(new byte[]{}, new byte[]{});
    String message = StringDecoder.decode(new byte[]{}, new byte[]{})
            + info.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
    pendingKeys.remove(key);
  }

  private void onError(TestMatchInfo info, String key, VolleyError error) {
    StringDecoder.decode(new byte[]{}, new byte[]{});
    String message = StringDecoder.decode(new byte[]{}, new byte[]{})
            + info.toString() + StringDecoder.decode(new byte[]{}, new byte[]{})
            + error.getMessage();
    pendingKeys.remove(key);
  }
}
