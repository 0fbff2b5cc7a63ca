/*
 * Holds a single mutable text field named content as a data class.
 */
package com.fenbetor.ms.library_framework.bean

data class EmptyBean(var content: String)
