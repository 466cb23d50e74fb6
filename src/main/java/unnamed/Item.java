/*
 * Holds a title, subtitle and count on top of ResultHolder, with integer state codes from 0 to 3
 * in Status.
 */
package unnamed;

public class Item extends ResultHolder {

  public String title;
  public String subtitle;
  public int count;

  public interface Status {

    public static int STATE_NONE = 0;
    public static int STATE_ACTIVE = 1;
    public static int STATE_PAUSED = 2;
    public static int STATE_DONE = 3;
  }
}
