package com.coloros.mcssdk.d;

import com.coloros.mcssdk.e.e;

import java.util.List;

/**
 * Stand-in for the OPPO push SDK's callback (a push service, not served), under the names the app
 * implements: a(int, String) receives the registration's result code and token.
 */
public interface b {
    void a(int i);

    void a(int i, int i1);

    void b(int i, int i1);

    void a(int i, String s);

    void b(int i, String s);

    void a(int i, List<e> list);

    void b(int i, List<e> list);

    void c(int i, List<e> list);

    void d(int i, List<e> list);

    void e(int i, List<e> list);

    void f(int i, List<e> list);

    void g(int i, List<e> list);

    void h(int i, List<e> list);

    void i(int i, List<e> list);
}
