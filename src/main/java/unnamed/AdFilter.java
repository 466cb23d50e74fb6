/*
 * Single-method predicate that decides whether a given string value is accepted.
 */
package unnamed;

public interface AdFilter {
    boolean accept(String value);
}
