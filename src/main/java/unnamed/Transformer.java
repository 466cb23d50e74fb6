/*
 * Single-method interface mapping an input R to a result T.
 */
package unnamed;

public interface Transformer<T, R> {
    T transform(R r);
}
