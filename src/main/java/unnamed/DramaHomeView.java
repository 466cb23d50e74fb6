/*
 * One method: the implementer gives the top of its drama list as an int.
 */
package unnamed;

/** A home page of dramas: the main page asks it where its drama list begins, to place the new-user tip. */
public interface DramaHomeView {

    int getDramaDataTop();
}
