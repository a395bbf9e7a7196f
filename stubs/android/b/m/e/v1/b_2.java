// Stand-in for the ironSource SDK (not served here, shrunk name): banner listener; a failed, q loaded, f clicked, h screen dismissed, o/p other banner events.
package b.m.e.v1;

import b.m.e.s1.c_2;

public interface b_2 {
    void a(c_2 error);

    void q();

    void o();

    void f();

    void h();

    void p();
}
