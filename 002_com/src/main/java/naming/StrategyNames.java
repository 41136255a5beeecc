package naming;

/**
 * The names the location strategies log under.
 */
public final class StrategyNames {

    private StrategyNames() {
    }

    /**
     * The strategy class's simple name, e.g. "AMapLocationStrategy".
     */
    public static String getName(Class<?> strategyClass) {
        return strategyClass == null ? "" : strategyClass.getSimpleName();
    }
}
