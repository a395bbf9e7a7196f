// Stand-in for the ironSource SDK (not served here, shrunk name): an error; a() is the code, b() the message.
package b.m.e.s1;

public class c_2 {
    private final int code;
    private final String message;

    public c_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int a() {
        return code;
    }

    public String b() {
        return message;
    }
}
