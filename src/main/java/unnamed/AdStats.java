/*
 * Lombok @Data holder for one loader's statistics. Every field gets a generated getter and setter,
 * and equals, hashCode and toString cover all fields, including the observer.
 */
package unnamed;

import java.util.Observer;

import lombok.Data;

/**
 * The statistics of one ad loader: its position and config, the times of its load, its own and the winning ecpm,
 * whether the user tapped, whether the reward was given and verified, and the chain node that watches its load.
 */
@Data
public class AdStats {
    private String positionId;
    private String adPosName;
    private int adPositionType;
    private String adPositionTypeName;
    private String configKey;
    private String configSource;
    private String moduleId;
    private String moduleName;
    private String label;
    /**
     * Three separate timestamps of the load; each is 0 until it is set.
     */
    private long loadTime;
    private long loadedTime;
    private long succeedTime;
    private double ownEcpm;
    private double winEcpm;
    private boolean active;
    private boolean enabled;
    private boolean flagged;
    private Observer loadObserver;
}
