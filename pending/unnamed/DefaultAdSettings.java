package unnamed;

public class DefaultAdSettings implements AdSettings {
    @Override
    public long getDefaultTimeout() {
        return AppConstants3.NO_VALUE_SENTINEL;
    }

    @Override
    public String getDefaultName() {
        return "";
    }
}
