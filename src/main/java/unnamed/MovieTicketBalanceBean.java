/*
 * Data holder for a user's balance, movie tickets, experience, level, daily tasks and watched
 * dramas as parsed by fastjson, plus flags the play screen sets locally. Annotated fields take the
 * JSON key named in @JSONField, while the other public fields rely on fastjson's default name
 * matching.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class MovieTicketBalanceBean {
    /**
     * Computed by StringDecoder when the class loads, so it is not a compile-time constant.
     */
    public static final String DEFAULT_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    @JSONField(name = "totalBalance")
    public double totalBalance; 
    
    @JSONField(name = "balance")
    public double balance; 
    
    public String avatarUrl;
    
    /**
     * The JSON key currMovieTicket fills movieTicket, so renaming the field keeps parsing intact
     * but changing the annotation does not.
     */
    @JSONField(name = "currMovieTicket")
    public int movieTicket;
    
    /**
     * 总的影票数
     */
    @JSONField(name = "totalMovieTicket")
    public int totalMovieTickets; 
    
    public DramaItem.Episode vipInfo;

    /**
     * 经验信息
     */
    @JSONField(name = "userExp")
    public long userExp; 

    @JSONField(name = "userLevel")
    public int userLevel; 
    
    public boolean vip;
    public boolean isNewUser;
    @JSONField(name = "userStatisticalData")
    public UserInfo3.UserStatistics statistics;
    public int dailyTaskCount;
    @JSONField(name = "everydayTasks")
    public List<UserInfo3.IntPair> everydayTasks;

    /**
     * 观看剧集的详细信息
     */
    @JSONField(name = "viewDramaDetails")
    public List<UserInfo3.ViewDrama> viewedDramaDetails;


    @JSONField(name = "awardMovieTicket")
    public int awardMovieTickets; 
    
    @JSONField(name = "awardBalance")
    public double awardBalance; 
    @JSONField(name = "awardExp")
    public long awardExp; 

    /**
     * Starts false and stays false unless the data sets it, as does rewarded.
     */
    public boolean loggedIn = false;
    public String token;

    @JSONField(name = "currUnlockEpisodes")
    public List<Integer> unlockedEpisodes;
    public DramaItem profile;
    public boolean rewarded = false;

    /**
     * 当前总共看广告次数
     */
    @JSONField(name = "adTimes")
    public int adTimes;
    public String phoneNumber;
    public boolean hasAd;
    public boolean signedIn;
    /**
     * addTimes and adTimes are separate JSON keys backing separate fields.
     */
    @JSONField(name = "addTimes")
    public int addTimes;
    public int watchCount;
    public String ticketBalanceShow;
    public String balanceShow;

    // What the play screen sets and reads on the bean beside the server's answer.
    public String extraMsg;
    public String ticketType;
    public int secondValue;
    public boolean isShown;
    public boolean isLocked;
    public boolean isOver;
    public boolean isSpecial;
    public boolean showEffect;
    public boolean showTicketFly;
    public boolean showAutoClose;
    public boolean showBalanceAnim;
    public boolean shouldExitPlayer;
    public boolean startFromCenter;
}
