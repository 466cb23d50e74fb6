/*
 * Read-only view of one item: a title plus eight path strings, each with its own numbered getter.
 */
package unnamed;

public interface ItemInfo {
    String getTitle();

    String getPathOne();

    String getPathTwo();

    String getPathThree();

    String getPathFour();

    String getPathFive();

    String getPathSix();

    String getPathSeven();

    String getPathEight();
}
