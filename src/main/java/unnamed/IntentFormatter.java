/*
 * Formats an Intent as text: null gives the literal "null"; otherwise IntentDumper writes the
 * details between "Intent { " and " }".
 */
package unnamed;

import android.content.Intent;

public class IntentFormatter implements Formatter {
  public IntentFormatter() {
    super();
  }

  /**
   * The cast is unchecked, so a non-Intent argument throws ClassCastException.
   */
  @Override
  public String format(Object o) {
    return format((Intent) o);
  }

  public String format(Intent intent) {
    if (intent == null) {
      return "null";
    } else {
      StringBuilder b = new StringBuilder(128);

      b.append("Intent { ");
      IntentDumper.appendIntentDetails(intent, b);
      b.append(" }");
      return b.toString();
    }
  }
}
