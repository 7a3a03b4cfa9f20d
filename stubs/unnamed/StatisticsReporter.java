package unnamed;

/**
 * Stand-in for the maker's statistics upload: a report is only logged.
 */
public class StatisticsReporter {
    public static void report(String group, int eventId, String data, int type) {
        Logger.debug("StatisticsReporter", "{?} {?} {?}", group, eventId, data);
    }
}
