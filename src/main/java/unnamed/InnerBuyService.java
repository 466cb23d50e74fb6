/*
 * Joins ApplicationProvider with FunctionInnerBuy and adds one decoded key constant.
 */
package unnamed;

import com.talratra.guang.base.services.function.FunctionInnerBuy;

public interface InnerBuyService extends ApplicationProvider, FunctionInnerBuy {

    String innerBuyKey = StringDecoder.decode(new byte[]{}, new byte[]{});

}
