package unnamed;

public abstract class BooleanCallback<T> {
    public abstract void onResult(T parameter);
}
