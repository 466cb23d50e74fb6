/*
 * Maps the login session JSON onto public fields by their fastjson names, so renaming a Java field
 * keeps its JSON key; keys missing from the JSON leave null or 0.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

/** The login session: the account id, when the user logged in, and the session's time stamp. */
public class SessionInfo {

    @JSONField(name = "accountId")
    public String accountId;

    @JSONField(name = "loginTimeMillis")
    public long loginTimeMillis;

    @JSONField(name = "timestamp")
    public long timestamp;

    @JSONField(name = "token")
    public String token;
}
