package ads.sdk.core.tracking.log;

/** Stand-in for the ad position tracker: it records nothing. */
public final class AdPositionLog {

    public static void Log(String position) {
    }
}
