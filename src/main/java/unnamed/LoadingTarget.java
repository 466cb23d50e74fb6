package unnamed;

public interface LoadingTarget {
    /**
     * @param listener {@link ViewStateListener}
     */
    void setLoading(ViewStateListener listener);
}
