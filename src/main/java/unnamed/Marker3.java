package unnamed;

/**
 * Just a marker
 */
public interface Marker3 {

}
