/*
 * Immutable pair of two possibly null values, created through of() and compared by value.
 */
package unnamed;

public final class Pair2<A, B> {

    private final A first;

    private final B second;

    private Pair2(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public static <A, B> Pair2<A, B> of(A a, B b) {
        return new Pair2<>(a, b);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Type arguments are erased at run time, so any two pairs whose components are equal match
        // here.
        if (Pair2.class != obj.getClass()) {
            return false;
        }
        Pair2 other = (Pair2) obj;
        A a = this.first;
        // A null component equals only another null component.
        if (a == null) {
            if (other.first != null) {
                return false;
            }
        } else if (!a.equals(other.first)) {
            return false;
        }
        B b = this.second;
        if (b == null) {
            if (other.second != null) {
                return false;
            }
        } else if (!b.equals(other.second)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        A a = this.first;
        int i = 0;
        // The hash is (h(first) + 31) * 31 + h(second), null counting as 0; first hash 1 and
        // second hash 2 give 32 * 31 + 2 = 994, and two nulls give 961.
        int hashCode = ((a == null ? 0 : a.hashCode()) + 31) * 31;
        B b = this.second;
        if (b != null) {
            i = b.hashCode();
        }
        return hashCode + i;
    }

    public B getSecond() {
        return this.second;
    }

    public A getFirst() {
        return this.first;
    }
}
