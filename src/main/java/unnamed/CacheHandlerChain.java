/*
 * Checks an incoming CloudMessage against the CacheRules held by ResourceManager; the first match
 * schedules a BaseRequest3 carrying the message's command id.
 */
package unnamed;

import java.util.Enumeration;

public class CacheHandlerChain implements CacheChainHandler {
    @Override
    public boolean handle(CloudMessage request) {
        Enumeration<CacheRule> en = ResourceManager.getInstance().rules.elements();
        while (en != null && en.hasMoreElements()) {
            CacheRule rule = en.nextElement();
            if (rule != null) {
                // Null rules are skipped, and later rules are not checked once one matches.
                if (rule.matches(request)) {
                    TaskScheduler.schedule(new BaseRequest3(0L, false, request.commandId, null));
                    return true;
                }
            }
        }
        return false;
    }
}
