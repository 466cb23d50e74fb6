package unnamed;

/**
 * The base of the beans that the SDK reports as JSON: each field that goes out carries a
 * {@code @JSONField} name ({@link JsonFieldFilter} keeps only those).
 */
public abstract class AdBaseHolder {
}
