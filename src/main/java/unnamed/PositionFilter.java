/*
 * Predicate that decides whether a PositionConfigItem is accepted.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

public interface PositionFilter {
    boolean matches(PositionConfigBean.PositionConfigItem configItem);
}
