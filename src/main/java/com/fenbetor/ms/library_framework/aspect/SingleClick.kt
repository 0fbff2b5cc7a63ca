package com.fenbetor.ms.library_framework.aspect

/**
 * Marks a click handler that AspectDispatcher guards against a second click within its window.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class SingleClick
