// Stand-in for the ironSource SDK (not served here, shrunk name): a banner size; k is the standard 320x50 banner.
package b.m.e;

public class e0 {
    public static final e0 k = new e0("BANNER", 320, 50);
    private final String description;
    private final int width;
    private final int height;

    public e0(String description, int width, int height) {
        this.description = description;
        this.width = width;
        this.height = height;
    }

    public String getDescription() {
        return description;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
