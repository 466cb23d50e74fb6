/*
 * Converts strategy-request answers by rebuilding them as a strategy-file answer and passing that
 * to AdStrategyConverter, so both sources share one conversion. toConfig maps a single strategy,
 * and parseResponse wraps all of them. toStrategy sends a single strategy down the same path.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyFileProto;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;

/**
 * Turns the strategies that the strategy request answers (or the strategy file cache holds) into the Catalog's shelves:
 * an AdAutoStrategy carries what a strategy file's AdAutoStrategyConfig carries, so AdStrategyConverter does the work.
 */
public class StrategyParser {

    public static Catalog parseResponse(AdAutoStrategyProto.AdAutoStrategyResponse response) {
        AdAutoStrategyFileProto.AdAutoStrategyFileResponse.Builder file = AdAutoStrategyFileProto.AdAutoStrategyFileResponse.newBuilder();
        for (AdAutoStrategyProto.AdAutoStrategy strategy : response.getStrategiesList()) {
            // Each strategy becomes one flash entry, in the answer's order.
            file.addFlash(toConfig(strategy));
        }
        return AdStrategyConverter.parseResponse(file.build());
    }

    public static Catalog.Shelf toStrategy(AdAutoStrategyProto.AdAutoStrategy strategy) {
        // Takes the first archived shelf, so this relies on the converter putting the single
        // strategy there; if that list is empty, get(0) throws.
        return parseResponse(AdAutoStrategyProto.AdAutoStrategyResponse.newBuilder().addStrategies(strategy).build())
                .getArchivedShelves().get(0);
    }

    private static AdAutoStrategyFileProto.AdAutoStrategyConfig toConfig(AdAutoStrategyProto.AdAutoStrategy strategy) {
        // Only the id, the position type and the tables are carried across; any other field of the
        // strategy is left behind.
        return AdAutoStrategyFileProto.AdAutoStrategyConfig.newBuilder()
                .setAutoStrategyId(strategy.getAutoStrategyId())
                .setAdPositionType(strategy.getAdPositionType())
                .addAllAdAutoStrategyTables(strategy.getAdAutoStrategyTablesList())
                .build();
    }
}
