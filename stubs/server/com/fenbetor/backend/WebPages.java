// Part of the backend stand-in (see Backend): the endpoints of web pages the app's web screens load.
package com.fenbetor.backend;

final class WebPages {
    private WebPages() {
    }

    static void register(Backend backend) {
    }
}
