/*
 * For each request, PermissionRequest calls exactly one of these two.
 */
package app.mobile.core.framework.permission

interface PermissionResultListener {
    fun onGranted()
    fun onDenied()
}
