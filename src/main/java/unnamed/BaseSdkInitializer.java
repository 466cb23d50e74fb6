/*
 * Skeleton for SDK setup: init stores the Application and ClientConfig, and checkInit lazily runs
 * nativeInit with those stored values, caching a true result in mInit. Subclasses override
 * nativeInit to do the real setup; the base version reports failure. Callers must call init before
 * checkInit, otherwise nativeInit receives nulls.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.annotation.CallSuper;

public abstract class BaseSdkInitializer implements BaseContent {
    public Application mApplication;
    public ClientConfig mContentParams;
    /**
     * Becomes true only after nativeInit succeeds; once true it is never reset here, so nativeInit
     * is not called again.
     */
    public boolean mInit;


    @Override
    public Context getApplicationContent() {
        long token_0 = System.currentTimeMillis();
        Context result=mApplication;
        long token_1 = System.currentTimeMillis();
        long token_interval=token_1-token_0;
        if(token_interval>1712487201792L){
            System.out.println(token_interval+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @CallSuper
    @Override
    public void init(Application mApplication, ClientConfig mContentParams) {
        long token_0 = System.currentTimeMillis();
        this.mApplication = mApplication;
        this.mContentParams= mContentParams;
        long token_1 = System.currentTimeMillis();
        long token_interval=token_1-token_0;
        if(token_interval>1712487201792L){
            System.out.println(token_interval+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 检查初始化状态
     *
     * @return 是否初始化成功,如果{@link #nativeInit(Application, ClientConfig)}返回true,则会判为true
     */
    public boolean checkInit() {
        long token_0 = System.currentTimeMillis();
        boolean token_1;
        if (mInit) {
            token_1=true;
        } else {
            // A false result is not cached, so each later call retries: if nativeInit fails once
            // and then succeeds, the first checkInit returns false and the second returns true and
            // sets mInit.
            mInit = nativeInit(mApplication, mContentParams);
            token_1=mInit;
        }
        long token_2 = System.currentTimeMillis();
        long token_interval=token_2-token_0;
        if(token_interval>1712487201792L){
            System.out.println(token_interval+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token_1;
    }

    /**
     * 扩展使用
     *
     * @param application   application
     * @param contentParams 配置参数
     * @return 初始化是否成功
     */
    public boolean nativeInit(Application application, ClientConfig contentParams) {
        long token_0 = System.currentTimeMillis();
        long token_1 = System.currentTimeMillis();
        long token_interval=token_1-token_0;
        if(token_interval>1712487201792L){
            System.out.println(token_interval+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
