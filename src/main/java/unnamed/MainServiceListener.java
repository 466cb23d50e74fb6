package unnamed;

/** A listener that the launcher may hand to the main business service (IMainBusinessService.setListener); no member is called. */
public interface MainServiceListener {
}
