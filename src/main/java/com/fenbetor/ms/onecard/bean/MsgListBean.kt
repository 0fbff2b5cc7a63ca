/*
 * Pairs a list of string-keyed string maps with a total page count held as a String.
 */
package com.fenbetor.ms.onecard.bean

import java.util.ArrayList

data class MsgListBean(
        val list: ArrayList<Map<String, String>>,
        val totalPage: String)
