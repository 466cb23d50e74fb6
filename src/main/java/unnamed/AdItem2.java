package unnamed;

/** An entry of the news feed's list: a news item (ContentInfoWrapper2) or an ad slot (NamedValue). */
public interface AdItem2 {
}
