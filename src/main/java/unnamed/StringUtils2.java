/*
 * Joins an array of strings in order with no separator; the initial capacity of 400 chars only
 * avoids early resizing.
 */
package unnamed;

public class StringUtils2 {



    public static Hook sharedInstance;
    /**
     * Both fields start as one empty Hook; sharedInstance can be reassigned later while
     * defaultInstance keeps it.
     */
    public static Hook defaultInstance = sharedInstance = new Hook() {

    };

    public static String concat(String[] strings){
        StringBuilder stringBuilder = new StringBuilder(400);

        for (String string: strings){
            stringBuilder.append(string);
        }
        return  stringBuilder.toString();
    }
}
