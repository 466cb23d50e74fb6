/*
 * prepare() has an empty body, so calling it changes no state.
 */
package unnamed;

/**
 * The step that AdPreloader takes before it requests its preload configuration; nothing needs setting up first.
 */
public class PreloadSetup {

    public static void prepare() {
    }
}
