package report;

/**
 * What VCodeConfig is given to identify the device to the tracking service; the report-range
 * flags only ask whether one is set.
 */
public interface VCodeIdentifier {
}
