package unnamed;

import android.app.Activity;
import android.app.Application;

import com.talratra.guang.base.services.function.FunctionInnerBuy;

import org.json.JSONArray;

public final class InnerBuyAdapter extends BaseApplicationHolder implements InnerBuyService {
    private InnerBuyManager delegate;

    @Override
    public void refreshOrder(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        this.delegate.refreshOrder(str);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487196605L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void queryOrder(String str, SuccessCallback<String> successCallback, ResultListener3 resultListener3) {
        long currentTimeMillis = System.currentTimeMillis();
        this.delegate.queryOrder(str, successCallback, resultListener3);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487196605L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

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

    @Override
    public void loadProducts(SuccessCallback<FunctionInnerBuy.ProductInfo> successCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        this.delegate.loadProducts(successCallback);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487196605L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void loadCommodities(SuccessCallback<JSONArray> successCallback, ResultListener3 resultListener3) {
        long currentTimeMillis = System.currentTimeMillis();
        this.delegate.loadCommodities(successCallback, resultListener3);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487196605L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void loadCommodityList(@FunctionInnerBuy.CommodityType String str, SuccessCallback<JSONArray> successCallback, ResultListener3 resultListener3) {
        long currentTimeMillis = System.currentTimeMillis();
        this.delegate.loadCommodityList(str, successCallback, resultListener3);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487196605L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void startPurchase(Activity activity, int i, FunctionInnerBuy.OrderParams orderParams, SuccessCallback<FunctionInnerBuy.OrderResult> successCallback, ResultListener3 resultListener3) {
        long currentTimeMillis = System.currentTimeMillis();
        this.delegate.startPurchase(activity, i, orderParams, successCallback, resultListener3);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487196605L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void createOrder(FunctionInnerBuy.OrderParams orderParams, SuccessCallback<FunctionInnerBuy.OrderResult> successCallback, ResultListener3 resultListener3) {
        long currentTimeMillis = System.currentTimeMillis();
        this.delegate.createOrder(orderParams, successCallback, resultListener3);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487196605L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void loadRecords(SuccessCallback<JSONArray> successCallback, ResultListener3 resultListener3) {
        long currentTimeMillis = System.currentTimeMillis();
        this.delegate.loadRecords(successCallback, resultListener3);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487196605L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setApplication(Application application) {
        long currentTimeMillis = System.currentTimeMillis();
        super.setApplication(application);
        this.delegate = new InnerBuyManager(application);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487196605L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void prepareOrder(FunctionInnerBuy.OrderParams orderParams, SuccessCallback<FunctionInnerBuy.OrderResult> successCallback, ResultListener3 resultListener3) {
        long currentTimeMillis = System.currentTimeMillis();
        this.delegate.prepareOrder(orderParams, successCallback, resultListener3);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487196605L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void queryOrderStatus(String str, SuccessCallback<FunctionInnerBuy.OrderStatus> successCallback, ResultListener3 resultListener3) {
        long currentTimeMillis = System.currentTimeMillis();
        this.delegate.queryOrderStatus(str, successCallback, resultListener3);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487196605L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
