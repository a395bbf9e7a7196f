/*
 * Non-instantiable class inheriting i's members; the private constructor blocks creating
 * instances.
 */
package f.l3;

import kotlin.Metadata;

@Metadata(d1 = {"f/l3/h", "f/l3/i"}, k = 4, mv = {1, 4, 1}, bv = {1, 0, 3}, d2 = {})
public final class g_2 extends i {
    private g_2() {
    }
}
