/*
 * Carries one immutable flag that says whether the rewarded video earned its reward.
 */
package unnamed;

/** Posted (sticky) when a rewarded video ends: whether the user earned the reward. */
public class RewardStateEvent {
    public final boolean hasReward;

    public RewardStateEvent(boolean hasReward) {
        this.hasReward = hasReward;
    }
}
