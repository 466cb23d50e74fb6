/*
 * Implements an ad-source provider whose only live lookup is the signed-in user's current city,
 * read from the account module's user info. Cache count and priority both report -1, availability
 * is answered only through the callback's error path, and application setup passes straight to the
 * holder base class. Each method also measures its own elapsed time and compares it with a fixed
 * threshold before printing.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.talratra.guang.base.beans.UserInfo;

public class AdConfigProvider extends BaseApplicationHolder implements AdSourceProvider {

    @Override
    public String getSourceName() {
        long startTime = System.currentTimeMillis();
        // The account API is fetched from the module registry by its interface class on every
        // call.
        AccountApi api = ModuleRegistry2.get(AccountApi.class);
        UserInfo userInfo = api.getUserInfo();
        // With no user info the source name is null, so callers must be ready for a null name.
        if (userInfo != null) {
            String city = userInfo.getCurrentCity();
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1712487196491L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return city;
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712487196491L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public int getCacheCount(Context context) {
        // No cache count is kept; -1 is returned whatever context is passed.
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712487196491L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return -1;
    }

    @Override
    public void setApplication(Application application) {
        long startTime = System.currentTimeMillis();
        // Only delegates to the base holder; the timing around it adds no behaviour.
        super.setApplication(application);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712487196491L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void queryAvailable(Context context, ConfigCallback<Boolean> callback) {
        long startTime = System.currentTimeMillis();
        // A null callback is tolerated and nothing is reported; otherwise the query is answered
        // with onError, never with a Boolean result.
        if (callback != null) {
            callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712487196491L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getPriority(Context context) {
        // -1 for every context, the same value the cache count reports.
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712487196491L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return -1;
    }
}
