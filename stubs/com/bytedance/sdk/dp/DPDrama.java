// Stand-in for the ByteDance content SDK (com.bytedance.sdk.dp: dramas, news, draw videos): a drama.
package com.bytedance.sdk.dp;

public class DPDrama {
    public long id;
    public String title;
    public String coverImage;
    public int status;
    public int total;
    public int index;
    public String type;
    public String desc;
    public String scriptName;
    public String scriptAuthor;
}
