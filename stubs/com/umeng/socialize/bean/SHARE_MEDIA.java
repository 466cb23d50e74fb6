// Stand-in for the Umeng SDK (com.umeng): the sign-in and share platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN
}
