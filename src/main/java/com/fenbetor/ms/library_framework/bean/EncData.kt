/*
 * Wraps one mutable encData string, with equality and copy supplied by the data class.
 */
package com.fenbetor.ms.library_framework.bean

data class EncData(var encData: String)
