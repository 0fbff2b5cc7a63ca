/*
 * Models a result as Success with data or Error with an exception.
 */
package com.fenbetor.ms.library_framework.network

sealed class ResState<out T : Any> {
    data class Success<out T : Any>(val data: T) : ResState<T>()
    data class Error(val exception: Exception) : ResState<Nothing>()
}
