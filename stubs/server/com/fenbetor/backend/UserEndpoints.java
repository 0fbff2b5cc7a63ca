// Part of the backend stand-in (see Backend): the endpoints of accounts (module_user).
package com.fenbetor.backend;

final class UserEndpoints {
    private UserEndpoints() {
    }

    static void register(Backend backend) {
    }
}
