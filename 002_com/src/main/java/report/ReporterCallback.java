package report;

/** The data reporter a player service hands its reports to (AppSingletons' default reports nothing). */
public interface ReporterCallback {
}
