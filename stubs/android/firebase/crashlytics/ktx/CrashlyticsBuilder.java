// Stand-in for the Firebase Crashlytics ktx builder (not served here): key(k, v) sets a custom key on its Crashlytics.
package firebase.crashlytics.ktx;

public class CrashlyticsBuilder {
    private final FirebaseCrashlytics crashlytics;

    public CrashlyticsBuilder(FirebaseCrashlytics crashlytics) {
        this.crashlytics = crashlytics;
    }

    public void key(String key, String value) {
        crashlytics.setCustomKey(key, value);
    }
}
