/*
 * Holds one ad click, made of the advertised app's name, its package name and the click time in
 * epoch milliseconds. Gson maps the package name and the time through explicit serialized names,
 * and maps the app name by its field name. isClickExpired compares the stored time with the
 * current clock against a fixed three-day window. The accessors only read or write the fields,
 * each wrapped in the same elapsed-time check.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * 点击记录实体类
 */
public class ClickRecord {

    private String adAppName;
    @SerializedName("adAppPackageName")
    private String adAppPackageName;
    @SerializedName("clickTime")
    private long clickTime;

    public void setAdAppPackageName(String adAppPackageName) {
        long currentTimeMillis = System.currentTimeMillis();
        this.adAppPackageName = adAppPackageName;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487196313L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public long getClickTime() {
        long currentTimeMillis = System.currentTimeMillis();
        long time = this.clickTime;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487196313L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return time;
    }

    public void setClickTime(long clickTime) {
        long currentTimeMillis = System.currentTimeMillis();
        this.clickTime = clickTime;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487196313L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 259200000 ms is 3 × 24 × 3600 × 1000. A click at 1,000,000 ms expires once the clock reaches
     * 260,200,000. An unset time of 0 always counts as expired, and a time in the future gives a
     * negative difference, so it counts as not expired.
     */
    public boolean isClickExpired() {
        long currentTimeMillis = System.currentTimeMillis();
        // 点击已超过 3 天
        boolean expired = System.currentTimeMillis() - this.clickTime >= 259200000L;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487196313L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return expired;
    }

    public String getAdAppName() {
        long currentTimeMillis = System.currentTimeMillis();
        String str = this.adAppName;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487196313L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public String getAdAppPackageName() {
        long currentTimeMillis = System.currentTimeMillis();
        String str = this.adAppPackageName;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487196313L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public void setAdAppName(String adAppName) {
        long currentTimeMillis = System.currentTimeMillis();
        this.adAppName = adAppName;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487196313L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String toString() {
        long currentTimeMillis = System.currentTimeMillis();
        String str = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.adAppPackageName + '\'' + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.clickTime + '}';
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487196313L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }
}
