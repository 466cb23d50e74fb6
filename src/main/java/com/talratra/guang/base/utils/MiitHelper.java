/*
 * fetchOaid starts the MSA SDK with this object as its listener, and the SDK later calls OnSupport
 * with the result. OnSupport forwards either the OAID or ERROR_NO_ID. The answered flag makes the
 * Listener hear at most once per helper, whether the failure comes from InitSdk's return code or
 * from the callback.
 */
package com.talratra.guang.base.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.ErrorCode;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * Reads the device's OAID through the MSA SDK and hands it to a listener.
 */
public class MiitHelper implements IIdentifierListener {
    /** The SDK answered, but without an id. */
    public static final int ERROR_NO_ID = -1;

    private final Listener listener;
    /**
     * Set before any listener call, so a second answer from either path is dropped.
     */
    private boolean answered;

    public interface Listener {
        void onSuccess(@NonNull String oaid);

        void onError(int error);
    }

    public MiitHelper(Listener listener) {
        this.listener = listener;
    }

    public void fetchOaid(Context context) {
        int code = MdidSdkHelper.InitSdk(context, true, this);
        // For 0 and INIT_ERROR_RESULT_DELAY the result arrives later through OnSupport, so nothing
        // is reported here.
        if (code == 0 || code == ErrorCode.INIT_ERROR_RESULT_DELAY) {
            return;
        }
        // Any other return code reaches onError unchanged. answered is set first, so a later
        // OnSupport is ignored.
        if (!answered && listener != null) {
            answered = true;
            listener.onError(code);
        }
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        if (answered || listener == null) {
            return;
        }
        answered = true;
        // An unsupported device, a null supplier and a null or empty id all end in ERROR_NO_ID.
        String oaid = isSupport && supplier != null ? supplier.getOAID() : null;
        if (oaid != null && !oaid.isEmpty()) {
            listener.onSuccess(oaid);
        } else {
            listener.onError(ERROR_NO_ID);
        }
    }
}
