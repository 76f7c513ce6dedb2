package unnamed;

/**
 * What DeviceFpReporter keeps as its report client (a ReportClient).
 */
public interface ReportHolder {
}
