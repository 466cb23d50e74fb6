/*
 * A plain holder for a user's state: the last drama opened, level and experience, balances, and ad
 * and reward counters. Only the annotated fields carry explicit JSON keys, and each key matches
 * the field's own name.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class UserInfo4 {
    public DramaItem lastDrama;
    public boolean enabled;
    public String userName;
    public String accountId;
    public int rewardCount;
    @JSONField(name = "userLevel")
    public int userLevel;
    @JSONField(name = "userExp")
    public long userExp;
    @JSONField(name = "awardExp")
    public long awardExp;
    @JSONField(name = "totalBalance")
    public double totalBalance;
    @JSONField(name = "balance")
    public double balance;
    @JSONField(name = "adTimes")
    public int adTimes;
    @JSONField(name = "addTimes")
    public int addTimes;
    @JSONField(name = "awardBalance")
    public double awardBalance;
}
