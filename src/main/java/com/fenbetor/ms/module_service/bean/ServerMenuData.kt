/*
 * A titled group of MenuData items whose two properties can be reassigned.
 */
package com.fenbetor.ms.module_service.bean

import com.fenbetor.ms.library_framework.bean.MenuData

data class ServerMenuData(var items: ArrayList<MenuData>, var title: String)
