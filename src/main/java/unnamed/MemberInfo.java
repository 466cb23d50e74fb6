/*
 * Plain record of a member's name, desc, type, owner class and modifier bits, with public fields
 * and no checks.
 */
package unnamed;

public class MemberInfo {
    public String name;
    public String desc;
    public Class<?> type;
    public Class<?> owner;
    public int modifiers;
}
