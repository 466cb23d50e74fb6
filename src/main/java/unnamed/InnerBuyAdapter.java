/*
 * Implements InnerBuyService by forwarding every call, with its arguments unchanged, to an
 * InnerBuyManager built from the Application. setApplication must run before any other method,
 * because it is the only place the delegate is created; a call made earlier finds a null delegate.
 * Results reach callers only through the callbacks they pass in, which are handed to the delegate
 * as-is. Each method also times its own forwarding and prints the elapsed milliseconds only when
 * they pass a fixed threshold.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

import com.talratra.guang.base.services.function.FunctionInnerBuy;

import org.json.JSONArray;

public final class InnerBuyAdapter extends BaseApplicationHolder implements InnerBuyService {
    /**
     * Set only in setApplication; it stays null until then.
     */
    private InnerBuyManager delegate;

    /**
     * Forwards the string argument to the delegate's method of the same name.
     */
    @Override
    public void I1I1iIIiI(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        this.delegate.I1I1iIIiI(str);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487196605L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes the string and both callbacks straight through; whether and when either callback
     * fires is up to the delegate.
     */
    @Override
    public void II1liiI(String str, SuccessCallback<String> successCallback, ResultListener3 resultListener3) {
        long currentTimeMillis = System.currentTimeMillis();
        this.delegate.II1liiI(str, successCallback, resultListener3);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487196605L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The only forwarding method here that returns a value; it returns the delegate's user id
     * directly, without caching it.
     */
    @Override
    public String getUserId() {
        long currentTimeMillis = System.currentTimeMillis();
        String userId = this.delegate.getUserId();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487196605L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return userId;
    }

    /**
     * Takes only a success callback, so this adapter offers no failure listener for this request.
     */
    @Override
    public void i11IIllIi1(SuccessCallback<FunctionInnerBuy.li1llI1ll> successCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        this.delegate.i11IIllIi1(successCallback);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487196605L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards to the delegate, which delivers its result to the success callback as a JSONArray.
     */
    @Override
    public void iI1i11l1(SuccessCallback<JSONArray> successCallback, ResultListener3 resultListener3) {
        long currentTimeMillis = System.currentTimeMillis();
        this.delegate.iI1i11l1(successCallback, resultListener3);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487196605L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The string is annotated as a FunctionInnerBuy.CommodityType value and is passed through
     * without being checked.
     */
    @Override
    public void iIIIIii(@FunctionInnerBuy.CommodityType String str, SuccessCallback<JSONArray> successCallback, ResultListener3 resultListener3) {
        long currentTimeMillis = System.currentTimeMillis();
        this.delegate.iIIIIii(str, successCallback, resultListener3);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487196605L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The only forwarding method that takes an Activity and an int; both go to the delegate
     * together with the order parameters.
     */
    @Override
    public void iiIIiI1iii(Activity activity, int i, FunctionInnerBuy.illIIl orderParams, SuccessCallback<FunctionInnerBuy.lIii1i> successCallback, ResultListener3 resultListener3) {
        long currentTimeMillis = System.currentTimeMillis();
        this.delegate.iiIIiI1iii(activity, i, orderParams, successCallback, resultListener3);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487196605L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Takes the same order parameters and callback types as l1Illll, but forwards to a different
     * delegate method.
     */
    @Override
    public void ilIIiIlI(FunctionInnerBuy.illIIl orderParams, SuccessCallback<FunctionInnerBuy.lIii1i> successCallback, ResultListener3 resultListener3) {
        long currentTimeMillis = System.currentTimeMillis();
        this.delegate.ilIIiIlI(orderParams, successCallback, resultListener3);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487196605L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards both callbacks to the delegate; the success callback receives a JSONArray.
     */
    @Override
    public void ilIIlliIiI(SuccessCallback<JSONArray> successCallback, ResultListener3 resultListener3) {
        long currentTimeMillis = System.currentTimeMillis();
        this.delegate.ilIIlliIiI(successCallback, resultListener3);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487196605L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Must be called first. The base class records the application before the delegate is built
     * from it.
     */
    @Override
    public void setApplication(Application application) {
        long currentTimeMillis = System.currentTimeMillis();
        super.setApplication(application);
        // Calling this again replaces the delegate, and any state held by the earlier manager is
        // dropped.
        this.delegate = new InnerBuyManager(application);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487196605L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards the order parameters and callbacks to the delegate's l1Illll.
     */
    @Override
    public void l1Illll(FunctionInnerBuy.illIIl orderParams, SuccessCallback<FunctionInnerBuy.lIii1i> successCallback, ResultListener3 resultListener3) {
        long currentTimeMillis = System.currentTimeMillis();
        this.delegate.l1Illll(orderParams, successCallback, resultListener3);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487196605L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The string and callbacks go to the delegate, whose success callback receives a
     * FunctionInnerBuy.OrderStatus.
     */
    @Override
    public void lIil1(String str, SuccessCallback<FunctionInnerBuy.OrderStatus> successCallback, ResultListener3 resultListener3) {
        long currentTimeMillis = System.currentTimeMillis();
        this.delegate.lIil1(str, successCallback, resultListener3);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487196605L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
