package unnamed;

/** The load result that DataCenter's load callbacks carry; no member of it is read. */
public class LoadResult {
}
