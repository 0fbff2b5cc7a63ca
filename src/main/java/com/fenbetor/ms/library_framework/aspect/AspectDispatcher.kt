package com.fenbetor.ms.library_framework.aspect

import android.os.SystemClock
import android.view.View
import org.aspectj.lang.ProceedingJoinPoint
import java.lang.ref.WeakReference

/**
 * The click aspect woven around @SingleClick handlers: a click on the same view within
 * CLICK_WINDOW_MILLIS of the last one is dropped, any other runs. The woven call sites name its
 * advice under several names; all are the one advice.
 */
class AspectDispatcher private constructor() {
    private var lastClickTime = 0L
    private var lastView = WeakReference<View>(null)

    fun aroundClick(joinPoint: ProceedingJoinPoint): Any? {
        val view = joinPoint.args.firstOrNull { it is View } as View?
        val now = SystemClock.elapsedRealtime()
        if (view != null && view === lastView.get() && now - lastClickTime < CLICK_WINDOW_MILLIS) return null
        lastClickTime = now
        lastView = WeakReference(view)
        return joinPoint.proceed()
    }

    fun around(joinPoint: ProceedingJoinPoint): Any? = aroundClick(joinPoint)

    fun aroundOnClick(joinPoint: ProceedingJoinPoint): Any? = aroundClick(joinPoint)

    fun aroundJoinPoint(joinPoint: ProceedingJoinPoint): Any? = aroundClick(joinPoint)

    fun onClick(joinPoint: ProceedingJoinPoint): Any? = aroundClick(joinPoint)

    fun dispatch(joinPoint: ProceedingJoinPoint): Any? = aroundClick(joinPoint)

    fun dispatchOnClick(joinPoint: ProceedingJoinPoint): Any? = aroundClick(joinPoint)

    companion object {
        const val CLICK_WINDOW_MILLIS = 500L
        private val instance = AspectDispatcher()

        @JvmStatic
        fun aspectOf(): AspectDispatcher = instance

        @JvmStatic
        fun getInstance(): AspectDispatcher = instance
    }
}
