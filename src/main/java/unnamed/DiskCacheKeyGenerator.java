/*
 * Turns two strings into an int key: it formats them, digests the text with NameSanitizer and
 * takes the digest's hashCode. The path variant ignores its target and delegates to resolveByName.
 */
package unnamed;

public class DiskCacheKeyGenerator implements AppContextProvider.ConflictResolver {
    @Override
    public int resolveByPath(int target, String oldp, String newp, boolean createIfNotExists) {
        return resolveByName(oldp, newp, createIfNotExists);
    }

    @Override
    public int resolveByName(String oldImageUri, String newImageUri, boolean primaryImageUri) {
        if (primaryImageUri) {
            return NameSanitizer.digest(NameSanitizer.format("%sp%s@dir", oldImageUri, newImageUri)).hashCode();
        } else {
            return NameSanitizer.digest(NameSanitizer.format("", oldImageUri, newImageUri)).hashCode();
        }
    }
}
