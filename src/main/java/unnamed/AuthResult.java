/*
 * Parses the map that authV2 returns. resultStatus is copied as it stands. The result text is
 * split on '&' into key=value pairs, and only result_code, auth_code and user_id are kept. Any
 * field that is never set stays null.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;

/**
 * The answer of the Alipay SDK's AuthTask.authV2: its status, and the fields of its "result" text
 * (key=value pairs joined by '&amp;'): the result code, the auth code and the user id.
 */
public class AuthResult {

    private String resultStatus;
    private String resultCode;
    private String authCode;
    private String userId;

    /**
     * A null map leaves every field null; an empty result leaves all fields but resultStatus null.
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        for (String pair : result.split("&")) {
            // Pairs without '=' are skipped. The split is at the first '=', so "a=b=c" gives the
            // key a and the value b=c.
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            // With removeBrackets, a value wrapped in double quotes loses them, so "\"123\""
            // becomes 123. A lone quote is kept, because the length must be at least 2.
            if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            // A key that repeats keeps its last value; keys other than these three are ignored.
            if (key.equals("result_code")) {
                resultCode = value;
            } else if (key.equals("auth_code")) {
                authCode = value;
            } else if (key.equals("user_id")) {
                userId = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getUserId() {
        return userId;
    }
}
