// Part of the backend stand-in (see Backend): the web pages the app's web screens load, under
// "web/". Each page is made from its request: its title is the page's name and its body lists
// the cookies the web view sent, so a screen's cookies can be seen to arrive.
package com.fenbetor.backend;

import java.nio.charset.StandardCharsets;

final class WebPages {
    private WebPages() {
    }

    static void register(Backend backend) {
        backend.api.raw("web/", (exchange, body) -> {
            String path = exchange.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            StringBuilder page = new StringBuilder("<html><head><title>").append(escape(name))
                    .append("</title></head><body><ul>");
            String cookies = exchange.getRequestHeaders().getFirst("Cookie");
            if (cookies != null) {
                for (String cookie : cookies.split(";\\s*")) {
                    page.append("<li>").append(escape(cookie)).append("</li>");
                }
            }
            page.append("</ul></body></html>");
            Api.send(exchange, 200, "text/html;charset=utf-8", page.toString().getBytes(StandardCharsets.UTF_8));
        });
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
