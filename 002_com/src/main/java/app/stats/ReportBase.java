package app.stats;

/**
 * 上报基类
 */
public class ReportBase {
}
