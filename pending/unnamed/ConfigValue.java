package unnamed;

public class ConfigValue extends ValueHolder<Integer> {
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = MODE_ONE + 1;

    public ConfigValue(int value) {
        super(value);
    }
}
