/*
 * A plain mutable result: the fields start as false, 0 and null until the helper fills in the ones
 * that apply to its outcome.
 */
package unnamed;

/**
 * What a remote command's helper (DataSupplier) gives back after its work: whether it succeeded,
 * with the failure's code and message, or, for a route, whether it passes straight through or
 * goes to a target with its data.
 */
public class HandleResult {
    public boolean success;
    public int code;
    public String message;
    public boolean direct;
    public String target;
    public String data;
}
