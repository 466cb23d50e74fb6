/*
 * Supplies the two values its overridden methods are asked for: a name string produced by
 * StringDecoder on each call, and the fixed integer code 3001.
 */
package com.talratra.guang.content.base;

import unnamed.BaseSdkInitializer;
import unnamed.ContentItem2;
import unnamed.StringDecoder;

public final class ContentBaseModule extends BaseSdkInitializer implements ContentItem2 {
    @Override
    public String codeName() {
        long start = System.currentTimeMillis();
        // The name is decoded anew on each call rather than cached, so repeated calls repeat the
        // decoding work.
        String s = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487201785L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    @Override
    public int getCode() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487201785L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The code does not depend on any state; every call returns the same value.
        return 3001;
    }
}
