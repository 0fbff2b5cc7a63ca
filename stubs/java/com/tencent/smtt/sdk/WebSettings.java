// Stand-in for the Tencent X5 SDK's WebSettings (see WebView): hands the settings on to the system
// web view's. The callers are obfuscated: the members whose meaning their calls show carry the
// SDK's names; the on/off switches b..u, a(int) and d(String) keep the letters the callers use,
// since which setting each is cannot be told from the calls, and are handed on to none.
package com.tencent.smtt.sdk;

public class WebSettings {
    public enum LayoutAlgorithm { NORMAL, SINGLE_COLUMN, NARROW_COLUMNS }

    public enum RenderPriority { NORMAL, HIGH, LOW }

    private final android.webkit.WebSettings settings;

    WebSettings(android.webkit.WebSettings settings) {
        this.settings = settings;
    }

    public String getUserAgentString() {
        return settings.getUserAgentString();
    }

    public void setUserAgentString(String userAgent) {
        settings.setUserAgentString(userAgent);
    }

    public void setDefaultTextEncodingName(String encoding) {
        settings.setDefaultTextEncodingName(encoding);
    }

    public void setLayoutAlgorithm(LayoutAlgorithm algorithm) {
        settings.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.valueOf(algorithm.name()));
    }

    @SuppressWarnings("deprecation")
    public void setRenderPriority(RenderPriority priority) {
        settings.setRenderPriority(android.webkit.WebSettings.RenderPriority.valueOf(priority.name()));
    }

    /** The system web view no longer has an application cache to size. */
    public void setAppCacheMaxSize(long size) {
    }

    public void a(int mode) {
    }

    public void d(String path) {
    }

    public void b(boolean on) {
    }

    public void c(boolean on) {
    }

    public void d(boolean on) {
    }

    public void e(boolean on) {
    }

    public void f(boolean on) {
    }

    public void i(boolean on) {
    }

    public void j(boolean on) {
    }

    public void k(boolean on) {
    }

    public void l(boolean on) {
    }

    public void m(boolean on) {
    }

    public void n(boolean on) {
    }

    public void o(boolean on) {
    }

    public void p(boolean on) {
    }

    public void q(boolean on) {
    }

    public void r(boolean on) {
    }

    public void s(boolean on) {
    }

    public void u(boolean on) {
    }
}
