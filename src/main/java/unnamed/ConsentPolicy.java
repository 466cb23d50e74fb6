/*
 * An interface only: implementations decide where the accepted flag, the seen entries and the
 * timestamp are stored, and countUnseen changes the very set it is given.
 */
package unnamed;

import java.util.Set;

/** The user's agreement to the privacy terms, and the agreement entries already seen, as AgreementManager keeps them. */
public interface ConsentPolicy {
    boolean isAccepted();

    void setAccepted(boolean accepted);

    /** Removes the seen entries from raw and gives the count of those left. */
    int countUnseen(Set<String> raw);

    String getSavedValue();

    void addEntry(String entry);

    void saveEntries(Set<String> raw);

    void saveTimestamp();

    boolean containsEntry(String entry);
}
