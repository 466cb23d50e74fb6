/*
 * Describes the JSON of a user's data and the settings sent with it. UserInfo3 is the top object,
 * and its nested static classes are the shapes of nested objects and list items, each field bound
 * to the key in its JSONField name. Fastjson builds each object with its no-argument constructor
 * and sets only the keys the JSON carries. A missing key therefore leaves the field's initializer:
 * 0, false or null, or a declared default such as an empty list or -1. MemberGoods also picks a
 * pay type from its list, and WithdrawRatioConfig formats itself as text.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

public class UserInfo3 {

    /**
     * Five constants, set once by the static block below when the JVM initializes UserInfo3; being
     * final, nothing reassigns them afterwards.
     */
    public static final String stringConst1;
    public static final String stringConst2;
    public static final String stringConst3;
    public static final String stringConst4;
    public static final String stringConst5;

    static {
        stringConst1 = StringDecoder.decode(new byte[] {}, new byte[] {});
        stringConst2 = StringDecoder.decode(new byte[] {}, new byte[] {});
        stringConst3 = StringDecoder.decode(new byte[] {}, new byte[] {});
        stringConst4 = StringDecoder.decode(new byte[] {}, new byte[] {});
        stringConst5 = StringDecoder.decode(new byte[] {}, new byte[] {});
    }

    /**
     * This and currMovieTicket come from separate keys; nothing in this class keeps them in step.
     */
    @JSONField(
            name = "totalMovieTicket"
    )
    public int totalMovieTicket;
    @JSONField(
            name = "userLevel"
    )
    public int userLevel;
    @JSONField(
            name = "currTime"
    )
    public long currTime;
    @JSONField(
            name = "userExp"
    )
    public long userExp;
    /**
     * No initializer, so this list is null when the key is absent, unlike viewDramaDetails, which
     * starts empty.
     */
    @JSONField(
            name = "highEcpmJudgeList"
    )
    public List<VideoTimesInfo> highEcpmJudgeList;
    /**
     * Each item is an IntPair, which carries no JSONField names, so the item's keys must be
     * firstValue and secondValue themselves.
     */
    @JSONField(
            name = "everydayTasks"
    )
    public List<IntPair> everydayTasks;
    /**
     * Held as the text received; this and userMode come from different keys, and nothing here
     * compares them.
     */
    @JSONField(
            name = "realUserMode"
    )
    public String realUserMode;
    @JSONField(
            name = "userStatisticalData"
    )
    public UserStatistics userStatisticalData;
    @JSONField(
            name = "newUser"
    )
    public boolean newUser;
    /**
     * A boxed Integer, so an absent key leaves null rather than 0 and a missing status can be told
     * apart from a zero one. Unboxing it without a null check throws NullPointerException.
     */
    @JSONField(
            name = "newUserRedPocketStatus"
    )
    public Integer newUserRedPocketStatus;
    /**
     * A primitive int, so here a missing key and a zero value both read 0.
     */
    @JSONField(
            name = "newUserRedPocketValue"
    )
    public int newUserRedPocketValue;
    @JSONField(
            name = "withdrawInfos"
    )
    public List<WithdrawInfo> withdrawInfos;
    @JSONField(
            name = "lotteryAndLevelWithdrawVersion"
    )
    public int lotteryAndLevelWithdrawVersion;
    @JSONField(
            name = "userMode"
    )
    public String userMode;
    @JSONField(
            name = "highEcpmComparePre"
    )
    public PercentileInfo highEcpmComparePre;
    @JSONField(
            name = "userCtime"
    )
    public long userCtime;
    @JSONField(
            name = "activityChannel"
    )
    public int activityChannel;
    /**
     * Null when the key is absent; a reader must check it before reading the settings inside.
     */
    @JSONField(
            name = "fastAdConfig"
    )
    public FastAdConfig fastAdConfig;
    @JSONField(
            name = "firstUnlockAwardStatus"
    )
    public int firstUnlockAwardStatus;
    @JSONField(name = "memberInfo")
    public MemberInfo memberInfo;
    @JSONField(name = "withdrawGuide")
    public int withdrawGuide;
    @JSONField(name = "balanceInfo")
    public BalanceInfo balanceInfo;
    @JSONField(name = "currMovieTicket")
    public int currMovieTicket;
    @JSONField(name = "userGroupPlus")
    public int userGroupPlus;
    @JSONField(name = "configInfo")
    public ConfigInfo configInfo;
    /**
     * Starts at 1, so a response without this key reads as type 1, not 0.
     */
    @JSONField(name = "dramaSourceType")
    public int dramaSourceType = 1;
    /**
     * Starts as an empty list, so iterating it needs no null check when the key is absent.
     */
    @JSONField(name = "viewDramaDetails")
    public List<ViewDrama> viewDramaDetails = new ArrayList();
    /**
     * Starts at -1, a value the JSON overwrites only when it carries viewOrder.
     */
    @JSONField(name = "viewOrder")
    public int viewOrder = -1;

    /**
     * One entry of withdrawInfos: amount stays a string as received, and ord and type default to
     * 0.
     */
    public static class WithdrawInfo {
        @JSONField(name = "withdrawStatus")
        public int withdrawStatus;

        @JSONField(name = "amount")
        public String amount;

        /**
         * Null when absent, since no initializer is given.
         */
        @JSONField(name = "withdrawConditions")
        public List<WithdrawCondition> withdrawConditions;

        @JSONField(name = "withdrawId")
        public String withdrawId;

        @JSONField(name = "ord")
        public int ord;

        @JSONField(name = "type")
        public int type;

        /**
         * Three ints that each read 0 when their key is missing.
         */
        public static class WithdrawCondition {
            @JSONField(name = "targetNum")
            public int targetNum;

            @JSONField(name = "lastShow")
            public int lastShow;

            @JSONField(name = "conditionType")
            public int conditionType;
        }
    }

    /**
     * One entry of viewDramaDetails, with its id kept as a string.
     */
    public static class ViewDrama {
        @JSONField(name = "lastViewNo")
        public int lastViewNo;

        /**
         * Kept as the received text; no member here parses it into a time.
         */
        @JSONField(name = "lastViewTime")
        public String lastViewTime;

        @JSONField(name = "id")
        public String id;

        /**
         * Starts at -1 rather than 0 when the key is absent, as does viewOrder below.
         */
        @JSONField(name = "receiveFinishAwardNo")
        public int receiveFinishAwardNo = -1;

        /**
         * Both episode lists start empty and hold strings, so an absent key gives an empty list,
         * not null.
         */
        @JSONField(name = "unLockEpisodes")
        public List<String> unLockEpisodes = new ArrayList();

        @JSONField(name = "finishEpisodes")
        public List<String> finishEpisodes = new ArrayList();

        @JSONField(name = "viewOrder")
        public int viewOrder = -1;
    }

    /**
     * Paired total and today counters from separate keys; nothing here checks that a today count
     * stays at or under its total.
     */
    public static class UserStatistics {
        @JSONField(
                name = "totalAddTicketTimes"
        )
        public int totalAddTicketTimes;
        @JSONField(
                name = "todayAddTicketTimes"
        )
        public int todayAddTicketTimes;
        @JSONField(
                name = "totalViewEpisode"
        )
        public int totalViewEpisode;
        @JSONField(
                name = "todayViewEpisode"
        )
        public int todayViewEpisode;
        @JSONField(
                name = "todayFinishViewEpisode"
        )
        public int todayFinishViewEpisode;
        /**
         * A long, unlike the int counters around it.
         */
        @JSONField(
                name = "dataTime"
        )
        public long dataTime;
        @JSONField(
                name = "totalFinishViewEpisode"
        )
        public int totalFinishViewEpisode;

    }

    /**
     * The Integer fields, selectDramaAdCloseSec and forceViewAdIntervalTimes, stay null when
     * absent, while int and double fields fall to 0 and 0.0. Second counts are doubles, so
     * fractions such as 1.5 survive parsing.
     */
    public static class FastAdConfig {
        /** 强制观看广告时的红包起始索引 */
        @JSONField(name = "forceViewAdStartRedPacketIndex")
        public int forceViewAdStartRedPacketIndex;

        /** 选剧时广告关闭时长（秒） */
        @JSONField(name = "selectDramaAdCloseSec")
        public Integer selectDramaAdCloseSec;

        /** 插页广告间隔时长（秒） */
        @JSONField(name = "interactionAdIntervalSec")
        public double interactionAdIntervalSec;

        /** 首个广告超时时长（秒） */
        @JSONField(name = "firstAdTimeoutSec")
        public double firstAdTimeoutSec;

        /** 插页广告超时时长（秒） */
        @JSONField(name = "interactionAdTimeoutSec")
        public double interactionAdTimeoutSec;

        /** 自动播放剧集时长（秒） */
        @JSONField(name = "autoPlayDramaSec")
        public double autoPlayDramaSec;

        /** 插页广告类型 */
        @JSONField(name = "interactionAdType")
        public int interactionAdType;

        /** 强制观看广告间隔次数 */
        @JSONField(name = "forceViewAdIntervalTimes")
        public Integer forceViewAdIntervalTimes;

        /** 红包自动开启时长（秒） */
        @JSONField(name = "redPacketAutoOpenSec")
        public double redPacketAutoOpenSec;

        /** 激励视频广告eCPM折扣 */
        @JSONField(name = "rewardVideoEcpmDiscount")
        public String rewardVideoEcpmDiscount;

        /** 首个广告最低eCPM */
        @JSONField(name = "firstAdMinEcpm")
        public double firstAdMinEcpm;

        /** 第二个广告提示语 */
        @JSONField(name = "secondAdToast")
        public String secondAdToast;

        /**
         * False when the key is absent.
         */
        @JSONField(name = "enable")
        public boolean enable;

        /**
         * Paired with consecutiveAdIntervalSecond below; both read 0 when absent.
         */
        @JSONField(name = "consecutiveAdNum")
        public int consecutiveAdNum;

        @JSONField(name = "consecutiveAdIntervalSecond")
        public double consecutiveAdIntervalSecond;
    }

    /**
     * No JSONField names, so fastjson binds the keys firstValue and secondValue by field name;
     * both are 0 when missing.
     */
    public static class IntPair {
        public int firstValue;
        public int secondValue;
    }

    /**
     * Money is split across types: totalBalance, balance and withdrawMinMoney are doubles, while
     * showBalance and the amounts in nested items are strings kept as received.
     */
    public static class BalanceInfo {
        //===================================================
        // 基础信息字段（与JSON字段一一对应）
        //===================================================

        @JSONField(name = "balanceStairConfig")
        public BalanceStairConfig balanceStairConfig;

        @JSONField(name = "userWithdrawInfo")
        public UserWithdrawInfo userWithdrawInfo;

        /**
         * Each item spans startLv to endLv as longs; nothing here sorts the items or checks that
         * their spans do not overlap.
         */
        @JSONField(name = "withdrawBalanceRatioConfigs")
        public List<WithdrawRatioConfig> withdrawBalanceRatioConfigs;

        @JSONField(name = "totalBalance")
        public double totalBalance;

        @JSONField(name = "balance")
        public double balance;

        @JSONField(name = "withdrawMinMoney")
        public double withdrawMinMoney;

        @JSONField(name = "adTimes")
        public int adTimes;

        @JSONField(name = "cashbackRate")
        public double cashbackRate;

        @JSONField(name = "addTimes")
        public int addTimes;

        /**
         * Items pair an adTimes count with a redpackRate string; the list is null when absent.
         */
        @JSONField(name = "adTimesRedpackRateReverses")
        public List<RedpackRate> adTimesRedpackRateReverses;

        @JSONField(name = "balanceVersion")
        public int balanceVersion;

        /**
         * expireTime and effectTime below are longs, so values past int range parse without loss.
         */
        @JSONField(name = "expireTime")
        public long expireTime;

        @JSONField(name = "showBalance")
        public String showBalance;

        @JSONField(name = "effectTime")
        public long effectTime;

        //===================================================
        // 嵌套结构定义
        //===================================================

        /** 余额阶梯配置 */
        public static class BalanceStairConfig {
            @JSONField(name = "stairConfigs")
            public List<StairConfigItem> stairConfigs;

            @JSONField(name = "noAdDivide")
            public String noAdDivide;

            /** 阶梯配置项 */
            public static class StairConfigItem {
                /**
                 * All four bounds are strings as received; no member here turns them into numbers
                 * or compares them.
                 */
                @JSONField(name = "addBalanceMax")
                public String addBalanceMax;

                @JSONField(name = "currBalanceMin")
                public String currBalanceMin;

                @JSONField(name = "addBalanceMin")
                public String addBalanceMin;

                @JSONField(name = "currBalanceMax")
                public String currBalanceMax;

                @JSONField(name = "id")
                public String id;
            }
        }

        /** 用户提现信息 */
        public static class UserWithdrawInfo {
            /**
             * Withdraw counts are ints, the money values are strings, and withdrawRatio and
             * cashbackRatio are doubles.
             */
            @JSONField(name = "reachMinWithdrawTimes")
            public int reachMinWithdrawTimes;

            @JSONField(name = "configMinAllWithdrawMoney")
            public String configMinAllWithdrawMoney;

            @JSONField(name = "todayWithdrawMoney")
            public String todayWithdrawMoney;

            @JSONField(name = "configId")
            public int configId;

            @JSONField(name = "todayWithdrawMoneyLimit")
            public String todayWithdrawMoneyLimit;

            @JSONField(name = "configAllWithdrawTimes")
            public int configAllWithdrawTimes;

            @JSONField(name = "reachConfigAllWithdrawTimes")
            public int reachConfigAllWithdrawTimes;

            @JSONField(name = "withdrawTimes")
            public int withdrawTimes;

            @JSONField(name = "withdrawRatio")
            public double withdrawRatio;

            @JSONField(name = "todayWithdrawTimes")
            public int todayWithdrawTimes;

            @JSONField(name = "configVersion")
            public int configVersion;

            @JSONField(name = "withdrawMoney")
            public String withdrawMoney;

            /**
             * When the JSON lacks cashbackRatio, this stays above zero, so a reader sees a value
             * other than 0.0. WithdrawRatioConfig.cashbackRatio, by contrast, falls to 0.0.
             */
            @JSONField(name = "cashbackRatio")
            public double cashbackRatio = 4.9E-324D;  // 默认值(Java双精度最小正值)
        }

        /** 提现比例配置 */
        public static class WithdrawRatioConfig {
            @JSONField(name = "cashbackRatio")
            public double cashbackRatio;

            @JSONField(name = "endLv")
            public long endLv;

            @JSONField(name = "configId")
            public int configId;

            @JSONField(name = "noWithdrawAllUpgrade")
            public int noWithdrawAllUpgrade;

            @JSONField(name = "withdrawRatio")
            public double withdrawRatio;

            @JSONField(name = "startLv")
            public long startLv;

            @Override
            public String toString() {
                // Rebuilds the text on every call: a decoded piece goes before each of startLv,
                // endLv, withdrawRatio, noWithdrawAllUpgrade, cashbackRatio and configId in that
                // order, and a closing brace ends it.
                return StringDecoder.decode(new byte[] {}, new byte[] {}) + startLv +
                        StringDecoder.decode(new byte[] {}, new byte[] {}) + endLv +
                        StringDecoder.decode(new byte[] {}, new byte[] {}) + withdrawRatio +
                        StringDecoder.decode(new byte[] {}, new byte[] {}) + noWithdrawAllUpgrade +
                        StringDecoder.decode(new byte[] {}, new byte[] {}) + cashbackRatio +
                        StringDecoder.decode(new byte[] {}, new byte[] {}) + configId +
                        "}";
            }
        }

        /** 广告红包比率 */
        public static class RedpackRate {
            /**
             * redpackRate is a string, while adTimes is a long count.
             */
            @JSONField(name = "redpackRate")
            public String redpackRate;

            @JSONField(name = "adTimes")
            public long adTimes;
        }
    }

    /**
     * lvConfigs is null when absent, while dramaTypeConfigs and recommendDramaConfigs start empty.
     */
    public static class ConfigInfo {
        @JSONField(name = "maxBalanceAward")
        public String maxBalanceAward;

        @JSONField(name = "unlockEpisodeConfigInfo")
        public UnlockEpisodeConfig unlockEpisodeConfigInfo;

        @JSONField(name = "globalAdAwardTicket")
        public int globalAdAwardTicket;

        @JSONField(name = "lvConfigs")
        public List<LevelConfig> lvConfigs;

        /**
         * Kept as a string, unlike the double award fields below.
         */
        @JSONField(name = "minEcpm")
        public String minEcpm;

        @JSONField(name = "episodeBalanceAward")
        public double episodeBalanceAward;

        @JSONField(name = "viewFinishEpisodeRatio")
        public double viewFinishEpisodeRatio;

        @JSONField(name = "dramaTypeConfigs")
        public List<DramaTypeConfig> dramaTypeConfigs = new ArrayList();

        @JSONField(name = "recommendDramaConfigs")
        public List<RecommendDrama> recommendDramaConfigs = new ArrayList();

        // 内部类 1: UnlockEpisodeConfig
        public static class UnlockEpisodeConfig {
            @JSONField(name = "globalUnlockEpisode")
            public int globalUnlockEpisode;

            /**
             * Starts empty, so an absent key gives an empty list.
             */
            @JSONField(name = "specialUnlockConfigs")
            public List<SpecialUnlockConfig> specialUnlockConfigs = new ArrayList();

            public static class SpecialUnlockConfig {
                /**
                 * A long here, while drama ids in SpecialIdxConfig, RecommendDrama and the
                 * exclusion lists are strings.
                 */
                @JSONField(name = "id")
                public long id;

                @JSONField(name = "idx")
                public int idx;

                @JSONField(name = "heatType")
                public int heatType;

            }
        }

        // 内部类 2: LevelConfig
        public static class LevelConfig {
            /**
             * One level's exp span as two longs; nothing here checks that startExp stays below
             * endExp or that spans follow each other.
             */
            @JSONField(name = "startExp")
            public long startExp;

            @JSONField(name = "lv")
            public int lv;

            @JSONField(name = "endExp")
            public long endExp;

        }

        // 内部类 3: DramaTypeConfig
        public static class DramaTypeConfig {
            @JSONField(name = "typeName")
            public String typeName;

            @JSONField(name = "type")
            public int type;

            @JSONField(name = "ord")
            public int ord;

            /**
             * Both lists start empty, so a type without special slots or exclusions needs no null
             * check.
             */
            @JSONField(name = "specialIdxConfigs")
            public List<SpecialIdxConfig> specialIdxConfigs = new ArrayList();

            @JSONField(name = "excludeIds")
            public List<String> excludeIds = new ArrayList();

            public static class SpecialIdxConfig {
                @JSONField(name = "idx")
                public int idx;

                @JSONField(name = "heatNum")
                public long heatNum;

                @JSONField(name = "heatType")
                public int heatType;

                @JSONField(name = "id")
                public String id;

            }
        }

        // 内部类 4: RecommendDrama
        public static class RecommendDrama {
            /**
             * Also the item type of MemberInfo.carouselDramas, so carousel entries and
             * recommendations share one shape.
             */
            @JSONField(name = "dramaName")
            public String dramaName;

            @JSONField(name = "id")
            public String id;

            @JSONField(name = "heatNum")
            public long heatNum;

            @JSONField(name = "coverUrl")
            public String coverUrl;

            @JSONField(name = "recommendation")
            public String recommendation;

            @JSONField(name = "center")
            public int center;

            @JSONField(name = "desc")
            public String desc;

        }

    }

    /**
     * memberGoodsConfigs and carouselDramas are null when absent, having no initializer.
     */
    public static class MemberInfo {
        //===================================================
        // 基础信息字段（与JSON字段一一对应）
        //===================================================

        @JSONField(name = "memberGoodsConfigs")
        public List<MemberGoods> memberGoodsConfigs;

        @JSONField(name = "userMemberInfo")
        public UserMemberInfo userMemberInfo;

        @JSONField(name = "carouselDramas")
        public List<ConfigInfo.RecommendDrama> carouselDramas;

        //===================================================
        // 嵌套结构定义
        //===================================================

        /** 会员商品配置 */
        public static class MemberGoods {
            /**
             * payTypeOneConst, payTypeTen and payTypeTwenty are compile-time constants.
             * payTypeOne, payTypeTwo, payTypeFour and payTypeEight are plain static fields, shared
             * by every MemberGoods and open to reassignment.
             */
            public static final int payTypeOneConst = 1;
            public static final int payTypeTen = 10;

            public static final int payTypeTwenty = 20;

            @JSONField(name = "payTypes")
            public List<Integer> payTypes;

            @JSONField(name = "memberDay")
            public int memberDay;

            @JSONField(name = "prdId")
            public String prdId;
            /**
             * supportsPayTypeOne compares with this field's value at call time, not with
             * payTypeOneConst, so reassigning it changes the answer for all instances.
             */
            public static int payTypeOne = 1;
            @JSONField(name = "mchid")
            public String mchid;
            @JSONField(name = "remark")
            public String remark;
            public static int payTypeTwo = 2;
            @JSONField(name = "commodityId")
            public String commodityId;
            @JSONField(name = "commodityProperty")
            public String commodityProperty;
            public static int payTypeFour = 4;
            @JSONField(name = "tips")
            public String tips;
            @JSONField(name = "defaultPayType")
            public int defaultPayType;
            @JSONField(name = "icon")
            public String icon;
            @JSONField(name = "firstDeductionType")
            public int firstDeductionType;
            @JSONField(name = "unitPrice")
            public String unitPrice;
            @JSONField(name = "timeliness")
            public String timeliness;
            @JSONField(name = "firstPeriod")
            public int firstPeriod;
            @JSONField(name = "firstDeductionTime")
            public int firstDeductionTime;
            @JSONField(name = "commodityName")
            public String commodityName;
            @JSONField(name = "subDesc")
            public String subDesc;
            @JSONField(name = "firstPrice")
            public String firstPrice;
            @JSONField(name = "firstPeriodType")
            public int firstPeriodType;
            @JSONField(name = "merchantSubjectName")
            public String merchantSubjectName;
            public static int payTypeEight = 8;
            @JSONField(name = "showCommodityName")
            public String showCommodityName;
            @JSONField(name = "originalPrice")
            public String originalPrice;
            @JSONField(name = "prdName")
            public String prdName;
            @JSONField(name = "sdkVersionShow")
            public String sdkVersionShow;
            @JSONField(name = "status")
            public String status;
            @JSONField(name = "payType")
            public int payType;
            @JSONField(name = "memberType")
            public int memberType;
            @JSONField(name = "shelveStatus")
            public String shelveStatus;
            @JSONField(name = "expireTime")
            public long expireTime;

            /**
             * Walks payTypes for an element equal to payTypeOne. For [2, null, 1] it skips the
             * null and returns true at 1; a null or empty list gives false.
             */
            public boolean supportsPayTypeOne() {
                // 空安全检查
                if (payTypes == null || payTypes.isEmpty()) {
                    return false;
                }
                // 使用传统for循环遍历
                for (Integer payType : payTypes) {
                    // The null check comes first because payType == payTypeOne unboxes the
                    // element, which throws on null.
                    if (payType != null && payType == payTypeOne) {
                        return true;
                    }
                }
                return false;
            }

            // 默认支付方式在支持列表中时返回它，否则返回列表第一个，无列表时返回0
            public int resolvePayType() {
                // Example: payTypes [2, 8] with defaultPayType 8 returns 8, and with
                // defaultPayType 4 it returns 2, the first entry. A defaultPayType of 0 or less
                // skips straight to that fallback.
                if (defaultPayType > 0 && payTypes != null && payTypes.contains(defaultPayType)) {
                    return defaultPayType;
                }
                if (payTypes != null && !payTypes.isEmpty()) {
                    return payTypes.get(0);
                }
                return 0;
            }

            /**
             * Same walk as supportsPayTypeOne, matched against the current value of payTypeTwo.
             */
            public boolean supportsPayTypeTwo() {
                // 空安全检查
                if (payTypes == null || payTypes.isEmpty()) {
                    return false;
                }
                // 使用传统for循环遍历
                for (Integer payType : payTypes) {
                    if (payType != null && payType == payTypeTwo) {
                        return true;
                    }
                }
                return false;
            }
        }

        /** 用户会员信息 */
        public static class UserMemberInfo {
            @JSONField(name = "preOrderId")
            public String preOrderId;

            @JSONField(name = "memberDay")
            public int memberDay;
            /**
             * startTime and expireTime are longs and memberDay is an int; nothing here checks them
             * against each other.
             */
            @JSONField(name = "startTime")
            public long startTime;
            @JSONField(name = "payTimes")
            public int payTimes;
            @JSONField(name = "memberType")
            public int memberType;
            @JSONField(name = "expireTime")
            public long expireTime;
        }
    }

    /** Drama ids that the recommendation lists leave out, by group. */
    public static class ShieldConfig {
        @JSONField(name = "shieldGroups")
        public List<ShieldGroup> shieldGroups;

        /**
         * dramaIds starts empty, so a group without the key holds no ids rather than null.
         */
        public static class ShieldGroup {
            @JSONField(name = "dramaIds")
            public List<String> dramaIds = new ArrayList();
        }
    }

    /** The signed-in user and the state of the account. */
    public static class UserInfo {
        @JSONField(name = "accountInfo")
        public AccountInfo accountInfo;

        /**
         * Reads 0 when the key is missing.
         */
        public static class AccountInfo {
            @JSONField(name = "state")
            public int state;
        }
    }

    /** Parts of the config that DataCenter keeps but reads no member of. */
    public static class AppConfig {
    }

    /**
     * No fields, so any JSON object maps to an empty instance and nothing is read from it.
     */
    public static class UserAccount {
    }

    public static class TaskItem {
    }

    public static class ListItem {
    }

    public static class TypeItem {
    }
}
