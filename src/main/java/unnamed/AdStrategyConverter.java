/*
 * Converts an auto-strategy protobuf response into a Catalog. Each flash config becomes an
 * archived Shelf with nested Batches and Readings, and each address entry becomes a Shelf with a
 * label and no batches. parseResponse drives the work through convertGroups, convertItems and
 * convertAddress, and serialize builds a summary string of both lists' counts and shelf names.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyFileProto;

import java.util.ArrayList;
import java.util.List;

public class AdStrategyConverter {

    /**
     * Returns null, not an empty list, for a null or empty group list, so a Shelf may end up with
     * null batches. Abscissa maps to size, the high bid price to limit and the low bid price to
     * index. Both prices are cut down by the int cast, for example 3.9 becomes 3.
     */
    private static ArrayList<Catalog.Batch> convertGroups(List<AdAutoStrategyFileProto.AdAutoStrategyGroup> adAutoStrategyGroups){
        long tt=System.currentTimeMillis();
        ArrayList<Catalog.Batch> batches=null;
        if (adAutoStrategyGroups!=null&&adAutoStrategyGroups.size()>0){
            batches=new ArrayList<>();
            Catalog.Batch batch;
            for (AdAutoStrategyFileProto.AdAutoStrategyGroup adAutoStrategyGroup : adAutoStrategyGroups) {
                batch=new Catalog.Batch();
                batch.setSize(adAutoStrategyGroup.getAbscissa());
                batch.setLimit((int) adAutoStrategyGroup.getBidPriceHigh());
                batch.setIndex((int) adAutoStrategyGroup.getBidPriceLow());
                batch.setReadings(convertItems(adAutoStrategyGroup.getAutoStrategyDetailsList()));
                batch.setTags(adAutoStrategyGroup.getAdPlatformsList());
                batches.add(batch);
            }

        }
        long l=System.currentTimeMillis()-tt;
        if (l>1712487196202L){
            System.out.println(l+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return batches;
    }

    /**
     * Follows the same null-for-empty rule. The high ecpm gap goes to level and the low gap to
     * rank, both cut down by the int cast, while ordinate and probability are copied as priority
     * and score.
     */
    private static ArrayList<Catalog.Reading> convertItems(List<AdAutoStrategyFileProto.AdAutoStrategyItem> items){
        long tt=System.currentTimeMillis();
        ArrayList<Catalog.Reading> readings=null;
        if (items!=null&&items.size()>0){
            readings=new ArrayList<>();
            Catalog.Reading reading;
            for (AdAutoStrategyFileProto.AdAutoStrategyItem item : items) {
                reading=new Catalog.Reading();
                reading.setLevel((int) item.getEcpmGapHigh());
                reading.setRank((int) item.getEcpmGapLow());
                reading.setPriority(item.getOrdinate());
                reading.setScore(item.getProbability());
                readings.add(reading);
            }
        }
        long l=System.currentTimeMillis()-tt;
        if (l>1712487196202L){
            System.out.println(l+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return readings;
    }

    public static Catalog parseResponse(AdAutoStrategyFileProto.AdAutoStrategyFileResponse response){
        long tt=System.currentTimeMillis();
        Catalog catalog=new Catalog();
        List<AdAutoStrategyFileProto.AdAutoStrategyConfig> flashList = response.getFlashList();
        // A null flash list leaves archivedShelves as the Catalog constructor set it; a non-null
        // list, even an empty one, attaches a new list.
        if (flashList!=null){
            ArrayList<Catalog.Shelf> shelves=new ArrayList<>();
            // The list is attached before the loop, so the Catalog holds every shelf added below.
            catalog.setArchivedShelves(shelves);
            Catalog.Shelf s;
            for (AdAutoStrategyFileProto.AdAutoStrategyConfig autoStrategyConfig : flashList) {
                s=new Catalog.Shelf();
                s.setName(autoStrategyConfig.getAutoStrategyId());
                s.setCount(autoStrategyConfig.getAdPositionType());
                s.setBatches(convertGroups(autoStrategyConfig.getAdAutoStrategyTablesList()));
                shelves.add(s);
            }
        }

        List<AdAutoStrategyFileProto.AutoStrategyAddress> addrList = response.getAddrList();
        // Address entries follow the same null rule but fill shelves, not archivedShelves.
        if (addrList !=null){
            ArrayList<Catalog.Shelf> shelves=new ArrayList<>();
            catalog.setShelves(shelves);
            Catalog.Shelf s;
            for (AdAutoStrategyFileProto.AutoStrategyAddress autoStrategyConfig : addrList) {
                s= convertAddress(autoStrategyConfig);
                shelves.add(s);
            }
        }
        long l=System.currentTimeMillis()-tt;
        if (l>1712487196201L){
            System.out.println(l+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return catalog;
    }

    /**
     * Address shelves carry no batches. The url is stored as the label, and id and position type
     * map as they do for flash shelves.
     */
    private static Catalog.Shelf convertAddress(AdAutoStrategyFileProto.AutoStrategyAddress autoStrategyConfig) {
        long tt=System.currentTimeMillis();
        Catalog.Shelf s;
        s=new Catalog.Shelf();
        s.setName(autoStrategyConfig.getAutoStrategyId());
        s.setCount(autoStrategyConfig.getAdPositionType());
        s.setBatches(null);
        s.setLabel(autoStrategyConfig.getUrl());
        long l=System.currentTimeMillis()-tt;
        if (l>1712487196201L){
            System.out.println(l+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return s;
    }

    //将两组Shelf的数量和名称拼接成字符串
    public  static String  serialize(Catalog succeedResponse){
        long tt=System.currentTimeMillis();
        ArrayList<Catalog.Shelf> flashList = succeedResponse.getArchivedShelves();
        ArrayList<Catalog.Shelf> addrList = succeedResponse.getShelves();
        StringBuilder stringBuilder=new StringBuilder();
        // A null list counts as zero. Example: 2 flash shelves and 1 address shelf give a total of
        // 3, then 2 with both names, then 1 with its name.
        int f=flashList!=null?flashList.size():0;
        int a=addrList!=null?addrList.size():0;
        int s=f+a;
        stringBuilder.append(StringDecoder.decode(new byte[]{},new byte[]{}));
        stringBuilder.append(s);
        stringBuilder.append(StringDecoder.decode(new byte[]{},new byte[]{}));
        //保存flash数量
        stringBuilder.append(f);
        stringBuilder.append(StringDecoder.decode(new byte[]{},new byte[]{}));
        //保存flash
        if (f>0){
            stringBuilder.append(StringDecoder.decode(new byte[]{},new byte[]{}));
            for (Catalog.Shelf shelf : flashList) {
                stringBuilder.append(shelf.getName());
                stringBuilder.append(StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            stringBuilder.append(StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        stringBuilder.append(StringDecoder.decode(new byte[]{},new byte[]{}));
        //保存addr数量
        stringBuilder.append(a);
        stringBuilder.append(StringDecoder.decode(new byte[]{},new byte[]{}));
        //保存addr
        if (a>0){
            stringBuilder.append(StringDecoder.decode(new byte[]{},new byte[]{}));
            for (Catalog.Shelf shelf : addrList) {
                stringBuilder.append(shelf.getName());
                stringBuilder.append(StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            stringBuilder.append(StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        String s1 = stringBuilder.toString();
        long l=System.currentTimeMillis()-tt;
        if (l>1712487196202L){
            System.out.println(l+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return s1;
    }
}
