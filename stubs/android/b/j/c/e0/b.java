// Stand-in for the Firebase ktx `Firebase` object (not served here, shrunk name): the single instance extensions hang on.
package b.j.c.e0;

public final class b {
    public static final b INSTANCE = new b();

    private b() {
    }
}
