// Part of the backend stand-in (see Backend): the endpoints of services (module_service).
package com.fenbetor.backend;

final class ServiceEndpoints {
    private ServiceEndpoints() {
    }

    static void register(Backend backend) {
    }
}
