/*
 * OkHttp calls saveFromResponse after each response and loadForRequest before each request. Both
 * lock the per-host list because calls can come from several threads.
 */
package com.fenbetor.ms.library_framework.network.config

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps the cookies the server sets, per host, for this process and sends them back.
 */
class LocalCookieJar : CookieJar {
    private val cookies = ConcurrentHashMap<String, MutableList<Cookie>>()

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        val kept = this.cookies.getOrPut(url.host()) { ArrayList() }
        synchronized(kept) {
            // A new cookie replaces any kept cookie of the same name, so a refreshed session
            // cookie never appears twice.
            kept.removeAll { old -> cookies.any { it.name() == old.name() } }
            kept.addAll(cookies)
        }
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val kept = cookies[url.host()] ?: return emptyList()
        synchronized(kept) {
            // Expired cookies are pruned only here, when cookies are loaded, and never when they
            // are saved.
            kept.removeAll { it.expiresAt() < System.currentTimeMillis() }
            return kept.filter { it.matches(url) }
        }
    }
}
