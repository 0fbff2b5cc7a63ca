/*
 * Wraps a single sign string, which can be reassigned after construction.
 */
package com.fenbetor.ms.module_user.bean

data class WechatBindData(var sign: String)
