package unnamed;

/** The result that DataCenter's result callbacks carry; no member of it is read. */
public class ResultData {
}
