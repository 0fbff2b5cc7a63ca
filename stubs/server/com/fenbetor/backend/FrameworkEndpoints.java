// Part of the backend stand-in (see Backend): the endpoints of the shared framework and the start (getUserInfo).
package com.fenbetor.backend;

final class FrameworkEndpoints {
    private FrameworkEndpoints() {
    }

    static void register(Backend backend) {
    }
}
