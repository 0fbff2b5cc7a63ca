// Part of the backend stand-in (see Backend): the endpoints of payments and information (module_infomation).
package com.fenbetor.backend;

final class InfomationEndpoints {
    private InfomationEndpoints() {
    }

    static void register(Backend backend) {
    }
}
