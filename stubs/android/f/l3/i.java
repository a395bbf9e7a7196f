// Stand-in for a non-public Kotlin stdlib part (shrunk name): an empty parent class.
package f.l3;

public class i {
    protected i() {
    }
}
