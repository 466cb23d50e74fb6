package unnamed;

/** A drama record that DataCenter's record callbacks carry; no member of it is read. */
public class DramaRecord {
}
