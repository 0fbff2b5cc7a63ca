/*
 * Holds one information category: its title, catalog type, id and a mutable list of menu items.
 */
package com.fenbetor.ms.module_infomation.bean

import com.fenbetor.ms.library_framework.bean.MenuData

data class FinancialBean(
    var items : MutableList<MenuData>,
    var title : String,
    var catalogType : String,
    var id : String
){

    /**
     * 资讯一级分类类型
     * 4：热门推荐；5：星娱号；6：理财教育；7：社保资讯
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class CategoryType(){
        /**
         * These category codes are strings, matching the String type of catalogType.
         */
        companion object{
            const val HOT = "4"
            const val XYH = "5"
            const val FINANCIAL = "6"
            const val SOCIAL = "7"
        }
    }
}
