// Part of the backend stand-in (see Backend): the endpoints of the main screens (onecard).
package com.fenbetor.backend;

final class OnecardEndpoints {
    private OnecardEndpoints() {
    }

    static void register(Backend backend) {
    }
}
