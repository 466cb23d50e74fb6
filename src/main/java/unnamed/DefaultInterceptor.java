/*
 * Implements ParamsProvider without adding any members, so it keeps the interface's defaults.
 */
package unnamed;

public class DefaultInterceptor implements ParamsProvider {
}
