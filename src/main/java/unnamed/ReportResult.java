package unnamed;

/**
 * 曝光上报的结果回调
 */
public interface ReportResult {
}
