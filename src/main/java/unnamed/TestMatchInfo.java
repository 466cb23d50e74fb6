/*
 * The caller sets the public fields; toString joins them as owner/testName:isMatch, e.g.
 * "a/b:true", and prints null for an unset name.
 */
package unnamed;

/** The result of matching the user against an A/B test: the test's owner and name, and whether the user matched. */
public class TestMatchInfo {

    public String owner;
    public String testName;
    public boolean isMatch;

    @Override
    public String toString() {
        return owner + "/" + testName + ":" + isMatch;
    }
}
