/*
 * A plain holder of three public string lists with no defaults, so each stays null until assigned.
 */
package unnamed;

import java.util.List;

/**
 * The three name lists of a configuration that JsonParser.parseFromString reads.
 */
public class ConfigLists {
    public List<String> tags;
    public List<String> names;
    public List<String> aliases;
}
