package app.social.mobile.framework.helper

import android.content.Context

/**
 * NestedScrollLayout's gesture helper (it only holds it).
 */
class ScrollHelper(private val context: Context)
