/*
 * Empty final subclass of ReportBase that adds no members or behaviour.
 */
package app.stats;

public final class DefaultReportBase extends ReportBase {
}
