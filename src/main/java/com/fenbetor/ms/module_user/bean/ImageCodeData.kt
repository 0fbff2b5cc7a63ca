/*
 * Holds a single captcha string, the image code payload.
 */
package com.fenbetor.ms.module_user.bean

data class ImageCodeData(var captcha: String)
