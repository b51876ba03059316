package options;

/**
 * The options a report is built with; a threat record keeps them as its value.
 */
public final class ReportOptions {
}
