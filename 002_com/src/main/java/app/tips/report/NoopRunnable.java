package app.tips.report;

/**
 * 名称：传给 VCodeConfig 的空白实现
 */

final class NoopRunnable implements report.VCodeIdentifier {

    public NoopRunnable() {
    }
}
