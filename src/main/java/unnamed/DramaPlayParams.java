package unnamed;

/** The play screen's parameters, kept by DataCenter between DramaPlayActivity.startWithParams and the screen; no member of it is read. */
public class DramaPlayParams {
}
