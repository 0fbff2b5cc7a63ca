// Part of the backend stand-in (see Backend): the endpoints of the older generation (com.fenbetor.longyan).
package com.fenbetor.backend;

final class LongyanEndpoints {
    private LongyanEndpoints() {
    }

    static void register(Backend backend) {
    }
}
