package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.content.core.ContentActivity;

import org.json.JSONObject;

public final class ContentRouter extends AdChainHandler {
    @Override
    public boolean tryShowLocally(Context context, String url) {
        long startTime = System.currentTimeMillis();
        boolean typeMatches;
        ContentPayload contentPayload = null;
        try {
            JSONObject data = new JSONObject(url);
            String type = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            typeMatches = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type);
            if (typeMatches) {
                contentPayload = JSON.parseObject(data.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), ContentPayload.class);
            }
        } catch (Exception e) {
            Logger.logWarning(e);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196645L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (!typeMatches) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196645L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (contentPayload == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196645L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // A failure while launching still counts as handled
        try {
            Intent intent = new Intent(context, ContentActivity.class);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), contentPayload.title);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), contentPayload.targetUrl);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), contentPayload.source);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), contentPayload.type);
            // Starting from a non-activity context needs a new task
            if (!(context instanceof Activity)) {
                intent.addFlags(268435456);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.logWarning(e);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196645L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }
}
