// Stand-in for the ironSource SDK (not served here, shrunk name): a banner size; k is the standard 320x50 banner.
package b.m.e;

public class e0 {
    public static final e0 k = new e0();

    private e0() {
    }
}
