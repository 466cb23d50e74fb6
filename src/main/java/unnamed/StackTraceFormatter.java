/*
 * Turns a StackTraceElement array into text, one element per line.
 */
package unnamed;

public class StackTraceFormatter implements Formatter {
    @Override
    public String format(final Object o) {
        // The argument must be a StackTraceElement[] or null; any other type fails this cast with
        // ClassCastException.
        final StackTraceElement[] array = (StackTraceElement[]) o;
        StringBuilder sb = new StringBuilder(256);
        String result;
        if (array != null && array.length != 0) {
            // A single element is returned alone, without the leading line break that the
            // multi-element branch adds.
            if (array.length == 1) {
                sb = new StringBuilder();
                sb.append("");
                sb.append(array[0].toString());
            } else {
                // For elements a, b and c this builds a line break, then a, b and c separated by
                // line breaks, with none after c.
                for (int i = 0; i < array.length; ++i) {
                    // every element but the last is followed by a line break
                    String suffix = "\n";
                    if (i == 0) {
                        sb.append("\n");
                    }
                    if (i != array.length - 1) {
                        sb.append("");
                        sb.append(array[i].toString());
                    } else {
                        sb.append("");
                        suffix = array[i].toString();
                    }
                    sb.append(suffix);
                }
            }
            result = sb.toString();
        } else {
            result = null;
        }
        return result;
    }
}
