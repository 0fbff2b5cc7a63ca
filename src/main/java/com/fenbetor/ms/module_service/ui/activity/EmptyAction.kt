/*
 * A no-argument callback whose invoke does nothing, for callers that need a placeholder.
 */
package com.fenbetor.ms.module_service.ui.activity

object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
