/*
 * Declares how a caller loads one or several material items and reports click and show statistics,
 * either in general or for a given ItemInfo. Load results come back through two listener
 * interfaces, each carrying either item data or an error code with a message.
 * FunctionXiaomanEntrance implements every method the same way: it reads the clock twice and takes
 * no action on its arguments, so no listener callback is ever made and no statistic is recorded.
 */
package com.talratra.guang.content.base.scene.xiaoman;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.List;

import unnamed.ItemInfo;
import unnamed.StringDecoder;

/**
 * 小鳗功能的对接类
 */
@Keep
public interface XiaomanEntrance {

    /**
     * 加载单个物料
     */
    void loadMaterial(MaterialListener listener);

    /**
     * 加载多个物料
     */
    void loadMaterials(MaterialsListener listener);

    /**
     * 点击统计
     */
    void statClick();

    /**
     * 展示统计
     */
    void statShow();

    /**
     * 物料点击
     */
    void statClick(ItemInfo itemInfo);

    /**
     * 物料展示
     */
    void statShow(ItemInfo itemInfo);

    /**
     * Result of loadMaterials: onSuccess receives a non-null list of items, onError receives an
     * error code and message.
     */
    @Keep
    interface MaterialsListener {

        void onSuccess(@NonNull List<ItemInfo> itemInfos);

        void onError(String errorCode, String errorMsg);

    }

    /**
     * Result of loadMaterial: onSuccess receives one non-null item, onError receives an error code
     * and message.
     */
    @Keep
    interface MaterialListener {

        void onSuccess(@NonNull ItemInfo itemInfo);

        void onError(String errorCode, String errorMsg);

    }

    /**
     * The listener and ItemInfo arguments are ignored by every method here, so callers waiting on
     * onSuccess or onError get no reply.
     */
    @Keep
    class FunctionXiaomanEntrance implements XiaomanEntrance {

        @Override
        public void loadMaterial(MaterialListener listener) {
            // The two clock reads are back to back, so elapsed is at least zero and usually tiny;
            // the print runs only if it exceeds the large constant.
            long start = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712487201803L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * As in loadMaterial, listener is never invoked.
         */
        @Override
        public void loadMaterials(MaterialsListener listener) {
            long start = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712487201803L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void statClick() {
            long start = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712487201803L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void statShow() {
            long start = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712487201803L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Neither statistic overload uses its ItemInfo; each only does the same clock check.
         */
        @Override
        public void statClick(ItemInfo itemInfo) {
            long start = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712487201803L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void statShow(ItemInfo itemInfo) {
            long start = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712487201803L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

}
