// Part of the backend stand-in (see Backend): the endpoints of the social-security card (module_essc, ylzessc).
package com.fenbetor.backend;

final class EsscEndpoints {
    private EsscEndpoints() {
    }

    static void register(Backend backend) {
    }
}
