/*
 * Formats a value by casting it to String, so non-String input throws ClassCastException and null
 * comes back as null.
 */
package unnamed;

import java.util.Date;

public class DateStringConverter implements Formatter {

    public DateStringConverter(String pattern) {
        new Date();
    }

    @Override
    public String format(Object value) {
        return (String) value;
    }
}
