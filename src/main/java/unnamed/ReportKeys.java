/*
 * Holds two decoded string constants in a nested interface; they are computed once, when the
 * interface is first initialised.
 */
package unnamed;

public class ReportKeys {

    public interface Keys{
        String primaryKey = StringDecoder.decode(new byte[]{}
                ,
                new byte[]{});

        String secondaryKey = StringDecoder.decode(new byte[]{}
                ,
                new byte[]{});
    }

}
