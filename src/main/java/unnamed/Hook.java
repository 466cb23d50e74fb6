package unnamed;

/**
 * A hook that string helpers hold; the default one changes nothing.
 */
public interface Hook {
}
