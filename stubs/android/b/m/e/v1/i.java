// Stand-in for the ironSource SDK (not served here, shrunk name): interstitial listener; a load failed, b opened, c ready, d closed, e show failed, f clicked (ids are placement names).
package b.m.e.v1;

import b.m.e.s1.c_2;

public interface i {
    void a(String instanceId, c_2 error);

    void b(String instanceId);

    void c(String instanceId);

    void d(String instanceId);

    void e(String instanceId, c_2 error);

    void f(String instanceId);
}
