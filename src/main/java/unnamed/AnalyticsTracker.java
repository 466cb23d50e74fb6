/*
 * Builds analytics event properties for a drama item and sends them through the Sensors Data SDK.
 * Each public track method calls buildEventJson with a numeric state code, a decoded state label,
 * and the module name, order and search keywords. buildEventJson starts from buildDramaInfo, which
 * copies drama fields and, when the DataCenter singleton has cached user info, balance and
 * progress figures. The caller then adds its own keys and hands the object to sendEvent, which
 * submits it under a decoded event name. Every public method swallows JSONException, so a JSON
 * failure drops that event silently instead of reaching the caller.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.drama.datacenter.DataCenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields of its own; shared data is read from DataCenter at call time, so the track
 * methods have no required call order.
 */
public class AnalyticsTracker {


    /**
     * Sends state code 4 and adds viewTime as a long after the base keys, so it sits beside the
     * drama and module properties in one flat object.
     */
    public static void trackViewTime(DramaItem dramaItem, final String moduleName, final int moduleOrder, final String searchKeywords, long viewTime) {
        try {
            JSONObject properties = buildEventJson(4, StringDecoder.decode(new byte[]{},new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            properties.put(StringDecoder.decode(new byte[]{},new byte[]{}), viewTime);
            sendEvent(properties);
        } catch (JSONException ignored){}
    }

    /**
     * Sends state code 9 with the ecpm as a double, unlike the popup events, which report ecpm as
     * a String.
     */
    public static void trackAdEcpm(DramaItem dramaItem, final String moduleName, final int moduleOrder, final String searchKeywords, double adEcpmNumber) {
        try {
            JSONObject properties = buildEventJson(9, StringDecoder.decode(new byte[]{},new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            properties.put(StringDecoder.decode(new byte[]{},new byte[]{}), adEcpmNumber);
            sendEvent(properties);
        } catch (JSONException ignored){}
    }

    /**
     * Sends state code 7 and adds price and type as strings; with Android's JSONObject, putting a
     * null value removes the key, so a null argument leaves that property out.
     */
    public static void trackFloatingRedpacket(DramaItem dramaItem,final String moduleName, final int moduleOrder, final String searchKeywords, final String floatingRedpacketType, String redpacketPrice) {
        try {
            JSONObject properties = buildEventJson(7, StringDecoder.decode(new byte[]{},new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            properties.put(StringDecoder.decode(new byte[]{},new byte[]{}), redpacketPrice);
            properties.put(StringDecoder.decode(new byte[]{},new byte[]{}), floatingRedpacketType);
            sendEvent(properties);
        } catch (JSONException ignored){}
    }

    /**
     * Sends state code 6; a null bean still sends the event, carrying only the base properties.
     */
    public static void trackMovieTicketBalance(final DramaItem dramaItem,
                                               final String moduleName,
                                               final int moduleOrder,
                                               final String searchKeywords,
                                               final MovieTicketBalanceBean movieTicketBalanceBean) {
        try {
            JSONObject properties = buildEventJson(6, StringDecoder.decode(new byte[]{},new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            if (movieTicketBalanceBean != null) {
                // -1 marks a count as unset and skips its key, while 0 is still reported; for
                // example awardMovieTickets 0 and adTimes -1 send the first key and omit the
                // second.
                if (-1 != movieTicketBalanceBean.awardMovieTickets) {
                    properties.put(StringDecoder.decode(new byte[]{},new byte[]{}), movieTicketBalanceBean.awardMovieTickets);
                }
                if (-1 != movieTicketBalanceBean.movieTicket) {
                    properties.put(StringDecoder.decode(new byte[]{},new byte[]{}), movieTicketBalanceBean.movieTicket);
                }
                if (-1 != movieTicketBalanceBean.adTimes) {
                    properties.put(StringDecoder.decode(new byte[]{},new byte[]{}), movieTicketBalanceBean.adTimes);
                }
            }
            sendEvent(properties);
        } catch (JSONException ignored){

        }
    }

    /**
     * Sends state code 1 with null keywords, so the keyword key is absent from the event.
     */
    public static void trackDramaCode1(final DramaItem dramaItem, final String moduleName, final int moduleOrder) {
        try {
            JSONObject properties = buildEventJson(1, StringDecoder.decode(new byte[]{},new byte[]{}), moduleName, moduleOrder, null, dramaItem);
            sendEvent(properties);
        } catch (JSONException ignored){

        }
    }

    /**
     * Same shape as trackDramaCode1 but with state code 2; keywords are again passed as null.
     */
    public static void trackDramaCode2(final DramaItem dramaItem, final String moduleName, final int moduleOrder) {
        try {
            JSONObject properties = buildEventJson(2, StringDecoder.decode(new byte[]{},new byte[]{}), moduleName, moduleOrder, null, dramaItem);
            sendEvent(properties);
        } catch (JSONException ignored){

        }
    }

    /**
     * Sends state code 3 with the base properties only, this time including the caller's search
     * keywords.
     */
    public static void trackDramaCode3(final DramaItem dramaItem, final String moduleName, final int moduleOrder, final String searchKeywords) {
        try {
            JSONObject properties = buildEventJson(3, StringDecoder.decode(new byte[]{},new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            sendEvent(properties);
        } catch (JSONException ignored){

        }
    }

    /**
     * Sends state code 5 plus extraFlag from the item.
     */
    public static void trackDramaCode5(final DramaItem dramaItem, final String moduleName, final int moduleOrder, final String searchKeywords) {
        try {
            JSONObject properties = buildEventJson(5, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            // dramaItem is dereferenced directly here, so unlike buildDramaInfo this method needs
            // a non-null item; the resulting NullPointerException is not caught by the
            // JSONException handler.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaItem.extraFlag);
            sendEvent(properties);
        } catch (JSONException ignored) {

        }
    }

    /**
     * Sends state code 8 with the base properties only.
     */
    public static void trackDramaCode8(final DramaItem dramaItem, final String moduleName, final int moduleOrder, final String searchKeywords) {
        try {
            JSONObject properties = buildEventJson(8, StringDecoder.decode(new byte[]{},new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            sendEvent(properties);
        } catch (JSONException ignored) {

        }
    }

    /**
     * Sends state code 52 and adds the quit state string; a null value leaves the key out.
     */
    public static void trackQuitState(final DramaItem dramaItem, final String moduleName, final int moduleOrder, final String searchKeywords, String quitState) {
        try {
            JSONObject properties = buildEventJson(52, StringDecoder.decode(new byte[]{},new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            properties.put(StringDecoder.decode(new byte[]{},new byte[]{}), quitState);
            sendEvent(properties);
        } catch (JSONException ignored){
        }
    }

    /**
     * Sends state code 53 with the base properties only.
     */
    public static void trackDramaCode53(final DramaItem dramaItem, final String moduleName, final int moduleOrder, final String searchKeywords) {
        try {
            JSONObject properties = buildEventJson(53, StringDecoder.decode(new byte[]{},new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            sendEvent(properties);
        } catch (JSONException ignored){

        }
    }


    /**
     * Sends state code 54 with the base properties only.
     */
    public static void trackDramaCode54(final DramaItem dramaItem, final String moduleName, final int moduleOrder, final String searchKeywords) {
        try {
            JSONObject properties = buildEventJson(54, StringDecoder.decode(new byte[]{},new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            sendEvent(properties);
        } catch (JSONException ignored){

        }
    }

    /**
     * Sends state code 56 with the base properties only.
     */
    public static void trackDramaCode56(final DramaItem dramaItem, final String moduleName, final int moduleOrder, final String searchKeywords) {
        try {
            JSONObject properties = buildEventJson(56, StringDecoder.decode(new byte[]{},new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            sendEvent(properties);
        } catch (JSONException ignored){

        }
    }

    /**
     * Sends state code 57 with the base properties only.
     */
    public static void trackDramaCode57(final DramaItem dramaItem, final String moduleName, final int moduleOrder, final String searchKeywords) {
        try {
            JSONObject properties = buildEventJson(57, StringDecoder.decode(new byte[]{},new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            sendEvent(properties);
        } catch (JSONException ignored){

        }
    }

    /**
     * Sends state code 58 with the base properties only.
     */
    public static void trackDramaCode58(final DramaItem dramaItem, final String moduleName, final int moduleOrder, final String searchKeywords) {
        try {
            JSONObject properties = buildEventJson(58, StringDecoder.decode(new byte[]{},new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            sendEvent(properties);
        } catch (JSONException ignored){

        }
    }

    /**
     * Parameter bundle for the state-50 event; the primitives popShown and popType default to
     * false and 0, and those defaults are always sent because trackDetailedPlay writes them
     * unconditionally.
     */
    public static class TrackData{
        public DramaItem dramaItem;
        public String moduleName;
        public int moduleOrder;
        public String searchKeywords;
        public String popName;
        public String ecpm;
        public boolean popShown;
        public int popType;
    }

    /**
     * Adds the button field needed by the state-51 event.
     */
    public static class TrackDataExtended extends TrackData {
        public String popButton;

        /**
         * Copies every TrackData field one by one, so a field added to TrackData must also be
         * copied here or it will be lost. dramaItem is shared by reference, not cloned, and
         * popButton starts null, which omits its key unless the caller sets it.
         */
        public TrackDataExtended(TrackData track50Data)  {
            this.dramaItem = track50Data.dramaItem;
            this.moduleName = track50Data.moduleName;
            this.moduleOrder = track50Data.moduleOrder;
            this.searchKeywords = track50Data.searchKeywords;
            this.popName = track50Data.popName;
            this.ecpm = track50Data.ecpm;
            this.popShown = track50Data.popShown;
            this.popType = track50Data.popType;
        }
    }

    /**
     * Sends state code 50: popName, then ecpm only when non-empty, then popShown and popType. For
     * example, ecpm "" sends three pop keys, while "12.5" sends four.
     */
    public static void trackDetailedPlay(TrackData track50Data)  {
        try {
            DramaItem dramaItem = track50Data.dramaItem;
            String moduleName = track50Data.moduleName;
            int moduleOrder = track50Data.moduleOrder;
            String searchKeywords = track50Data.searchKeywords;
            String popName = track50Data.popName;
            String ecpm = track50Data.ecpm;
            boolean popShown = track50Data.popShown;
            int popType = track50Data.popType;

            // Base properties are built first so the pop keys are appended to the same object that
            // sendEvent submits.
            JSONObject properties = buildEventJson(50, StringDecoder.decode(new byte[]{},new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            properties.put(StringDecoder.decode(new byte[]{},new byte[]{}), popName);
            if (!TextUtils.isEmpty(ecpm)) {
                //上报ecpm
                properties.put(StringDecoder.decode(new byte[]{},new byte[]{}), ecpm);
            }
            properties.put(StringDecoder.decode(new byte[]{},new byte[]{}), popShown);
            properties.put(StringDecoder.decode(new byte[]{},new byte[]{}), popType);
            sendEvent(properties);
        } catch (JSONException ignored){

        }
    }


    /**
     * Sends state code 51 with the same rules as trackDetailedPlay plus popButton; an empty or
     * null ecpm omits that key.
     */
    public static void trackDetailedPopup(TrackDataExtended track51Data)  {
        try {
            DramaItem dramaItem = track51Data.dramaItem;
            String moduleName = track51Data.moduleName;
            int moduleOrder = track51Data.moduleOrder;
            String searchKeywords = track51Data.searchKeywords;
            String popName = track51Data.popName;
            String ecpm = track51Data.ecpm;
            boolean popShown = track51Data.popShown;
            int popType = track51Data.popType;
            String popButton=track51Data.popButton;

            // Uses state code 51, the same code as trackPopupEcpm and trackPopupButton, so these
            // events differ only in which pop keys are present.
            JSONObject properties = buildEventJson(51, StringDecoder.decode(new byte[]{},new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            properties.put(StringDecoder.decode(new byte[]{},new byte[]{}), popName);
            properties.put(StringDecoder.decode(new byte[]{},new byte[]{}),popButton);
            if (!TextUtils.isEmpty(ecpm)){
                //上报ecpm
                properties.put(StringDecoder.decode(new byte[]{},new byte[]{}), ecpm);
            }
            properties.put(StringDecoder.decode(new byte[]{},new byte[]{}), popShown);
            properties.put(StringDecoder.decode(new byte[]{},new byte[]{}), popType);
            sendEvent(properties);
        } catch (JSONException ignored){

        }
    }

    /**
     * Sends state code 51 with name, button and ecpm but no popShown or popType. The ecpm is put
     * without an emptiness check, so "" is sent as an empty string and null drops the key.
     */
    public static void trackPopupEcpm(DramaItem dramaItem, final String moduleName, final int moduleOrder, final String searchKeywords,
                                      final String popName,final String popButton,final String ecpm) {
        try {
            JSONObject properties = buildEventJson(51, StringDecoder.decode(new byte[]{},new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            properties.put(StringDecoder.decode(new byte[]{},new byte[]{}), popName);
            properties.put(StringDecoder.decode(new byte[]{},new byte[]{}),popButton);
            //上报ecpm
            properties.put(StringDecoder.decode(new byte[]{},new byte[]{}), ecpm);
            sendEvent(properties);
        } catch (JSONException ignored){

        }
    }

    /**
     * State-50 counterpart of trackPopupEcpm: name plus an unchecked ecpm, without popShown or
     * popType.
     */
    public static void trackPopupEcpm50(DramaItem dramaItem, final String moduleName, final int moduleOrder, final String searchKeywords,
                                      final String popName,final String ecpm) {
        try {
            JSONObject properties = buildEventJson(50, StringDecoder.decode(new byte[]{},new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            properties.put(StringDecoder.decode(new byte[]{},new byte[]{}), popName);
            //上报ecpm
            properties.put(StringDecoder.decode(new byte[]{},new byte[]{}), ecpm);
            sendEvent(properties);
        } catch (JSONException ignored){

        }
    }

    /**
     * Sends state code 50 with only the pop name on top of the base properties.
     */
    public static void trackPopupName(DramaItem dramaItem, final String moduleName, final int moduleOrder, final String searchKeywords,
                                        final String popName) {
        try {
            JSONObject properties = buildEventJson(50, StringDecoder.decode(new byte[]{},new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            properties.put(StringDecoder.decode(new byte[]{},new byte[]{}), popName);
            sendEvent(properties);
        } catch (JSONException ignored){

        }
    }

    /**
     * Sends state code 51 with pop name and button but no ecpm.
     */
    public static void trackPopupButton(DramaItem dramaItem, final String moduleName, final int moduleOrder, final String searchKeywords,
                                      final String popName,final String popButton) {
        try {
            JSONObject properties = buildEventJson(51, StringDecoder.decode(new byte[]{},new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            properties.put(StringDecoder.decode(new byte[]{},new byte[]{}), popName);
            properties.put(StringDecoder.decode(new byte[]{},new byte[]{}),popButton);

            sendEvent(properties);
        } catch (JSONException ignored){

        }
    }

    /**
     * Sends state code 59 with the base properties only.
     */
    public static void trackDramaCode59(final DramaItem dramaItem, final String moduleName, final int moduleOrder, final String searchKeywords) {
        try {
            JSONObject properties = buildEventJson(59, StringDecoder.decode(new byte[]{},new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            sendEvent(properties);
        } catch (JSONException ignored){

        }
    }

    /**
     * Every event goes through this one call to the shared SDK instance with the same decoded
     * event name; the state code inside the properties is what tells events apart.
     */
    private static void sendEvent(final JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{},new byte[]{}), properties);
        if (DebugConfig.isDebug()){
            // 调试模式下仅拼接格式化后的事件内容，不输出
            StringDecoder.decode(new byte[]{},new byte[]{});
            String message = StringDecoder.decode(new byte[]{},new byte[]{})+JsonUtils.formatJson(properties.toString());
        }
    }

    /**
     * The numeric code and its decoded label are written as two separate keys, so both travel with
     * every event. moduleOrder is always written, while a null moduleName or searchKeywords
     * removes its key.
     */
    private static JSONObject buildEventJson(int activityStateValue,
                                             String activityState,
                                             String moduleName,
                                             int moduleOrder,
                                             String searchKeywords,
                                             DramaItem dramaItem) throws JSONException {
        // The base drama object is created first and the state and module keys are put onto it
        // afterwards.
        JSONObject properties = buildDramaInfo(dramaItem);
        properties.put(StringDecoder.decode(new byte[]{},new byte[]{}), activityState);
        properties.put(StringDecoder.decode(new byte[]{},new byte[]{}), activityStateValue);
        properties.put(StringDecoder.decode(new byte[]{},new byte[]{}), moduleName);
        properties.put(StringDecoder.decode(new byte[]{},new byte[]{}), moduleOrder);
        properties.put(StringDecoder.decode(new byte[]{},new byte[]{}), searchKeywords);
        return properties;
    }

    /**
     * Returns a new object on each call, so callers may add keys freely. A null item yields an
     * empty object, which lets events still be sent with only state and module data.
     */
    private static JSONObject buildDramaInfo(DramaItem dramaItem) throws JSONException {
        JSONObject properties = new JSONObject();
        if (dramaItem == null) return properties;

        // The drama id is stored as its String form rather than as a number.
        properties.put(StringDecoder.decode(new byte[]{},new byte[]{}), String.valueOf(dramaItem.getDramaId()));
        properties.put(StringDecoder.decode(new byte[]{},new byte[]{}), dramaItem.getDramaCode());
        properties.put(StringDecoder.decode(new byte[]{},new byte[]{}), dramaItem.getEpisodeCount());
        // The title is added only when dramaInfo is present; other drama fields are read from the
        // item directly.
        if (dramaItem.dramaInfo != null){
            properties.put(StringDecoder.decode(new byte[]{},new byte[]{}), dramaItem.dramaInfo.title);
        }
        properties.put(StringDecoder.decode(new byte[]{},new byte[]{}), dramaItem.getDramaNum());

        // Source types 1 and 2 each add a fixed decoded label; any other value adds no source key.
        if (dramaItem.dramaSourceType == 1){
            properties.put(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        if (dramaItem.dramaSourceType == 2){
            properties.put(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
        }

        // User info comes from the DataCenter cache and may be null. In that case this whole block
        // is skipped, including the finished-episode count, max finished index and extraId, even
        // though those come from dramaItem.
        UserInfo3 info = DataCenter.Companion.getInstance().getDramaIndexByCache();
        if (info != null) {
            properties.put(StringDecoder.decode(new byte[]{},new byte[]{}), info.currMovieTicket);
            if (info.balanceInfo != null) {
                // The balance goes through NumberFormatUtils.formatAmount rather than being sent
                // raw, and is skipped when balanceInfo is null.
                properties.put(StringDecoder.decode(new byte[]{},new byte[]{}), NumberFormatUtils.formatAmount(info.balanceInfo.balance));
            }
            // Total viewed and total finished episodes are added only when the statistics object
            // exists.
            if (info.userStatisticalData != null) {
                properties.put(StringDecoder.decode(new byte[]{},new byte[]{}), info.userStatisticalData.totalViewEpisode);
                properties.put(StringDecoder.decode(new byte[]{},new byte[]{}), info.userStatisticalData.totalFinishViewEpisode);
            }
            properties.put(StringDecoder.decode(new byte[]{},new byte[]{}), info.userExp);
            properties.put(StringDecoder.decode(new byte[]{},new byte[]{}), info.userLevel);
            properties.put(StringDecoder.decode(new byte[]{},new byte[]{}), dramaItem.countFinishedEpisodes());
            properties.put(StringDecoder.decode(new byte[]{},new byte[]{}), dramaItem.getMaxFinishedIndex());
            String extraId = dramaItem.extraId;
            // extraId is added only when it is non-null and non-empty.
            if(!TextUtils.isEmpty(extraId)){
                properties.put(StringDecoder.decode(new byte[]{},new byte[]{}), extraId);
            }
        }

        // The episode limit is added only when positive, so 0 or a negative value leaves the key
        // out.
        int limitGold = DataCenter.Companion.getInstance().getEpisodeLimit(dramaItem);
        if (limitGold > 0) {
            properties.put(StringDecoder.decode(new byte[]{},new byte[]{}), limitGold);
        }
        // The stored value is added only when positive; 0 omits it.
        int isCollected = DataCenter.Companion.getInstance().loadStoredValue();
        if (isCollected > 0) {
            properties.put(StringDecoder.decode(new byte[]{},new byte[]{}), isCollected);
        }
        return properties;
    }
}
