/*
 * Fastjson binds each field to the JSON key of the same name; a key that is absent leaves its
 * field null.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

/** The signed-in user's profile: nickname, the name shown without one, and the id of the bound account. */
public class UserInfo2 {

    @JSONField(name = "nickname")
    public String nickname;

    @JSONField(name = "fallbackName")
    public String fallbackName;

    @JSONField(name = "bindId")
    public String bindId;
}
