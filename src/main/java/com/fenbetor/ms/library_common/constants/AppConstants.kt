/*
 * Groups the app's fixed values: a debug flag, the values under EncryptKeybord and Essc, tab
 * positions, and string codes for banners, app modes, nearby places, rights and certificates. Each
 * annotation class only serves as a namespace, and its companion object holds the constants. Bank
 * and certificate codes map to mipmap resources through when lookups that fall back to a default.
 * The object also builds the region list, with the default city always first.
 */
package com.fenbetor.ms.library_common.constants

import com.fenbetor.ms.library_common.R
import com.fenbetor.ms.library_framework.bean.LocalData

object AppConstants {

    annotation class Config {
        companion object {
            /**
             * Fixed at build time; nothing in this object changes it at run time.
             */
            const val isDebug = false
        }
    }

    annotation class EncryptKeybord {
        companion object {
            const val cipherKey = "YOUR_CIPHER_KEY"
            const val eccKey = "bd7918730db3243625c158a0983715575d4b2b1cce5fb228341b58814e968e2f|9f4c3f7db21bdb13a836259e5c657982f4dd82af4f81b1505e08a404559d6f92"
            const val license: String = "YOUR_LICENSE"
        }
    }

    annotation class Essc{
        companion object {
            const val libname: String = "nllvm1745746568308"
            const val esscUrl = "https://ssc.mohrss.gov.cn"
            const val titleColor = "#1890FF"
        }
    }

    //底部导航
    annotation class TabIndex{
        companion object {
            /**
             * Values run from 0 to 4 with no gaps.
             */
            const val INDEX_HOME: Int = 0
            const val INDEX_SERVICE: Int = 1
            const val INDEX_ESS: Int = 2
            const val INDEX_NEWS: Int = 3
            const val INDEX_ME: Int = 4
        }
    }

    //平台banner类型
    annotation class BannerType{
        companion object {
            /**
             * Banner codes are strings, not numbers, so they have to be compared as strings.
             */
            const val LAUNCHER = "1" //首页启动页
            const val BANNER = "2" //首页广告轮播图
            const val FINANICIAL = "3" //首页界面理财专区广告1
            const val FINANICIAL_MIDDLE = "4" //首页界面理财专区广告2
        }
    }

    //老年人应用
    annotation class AppElderType{
        companion object {
            const val COMMON = "1" //通用版
            const val ELDER = "2" //关爱版
        }
    }

    annotation class NearbyType{
        companion object {
            const val HOSPITAL: String = "1"
            const val PHARMACY: String = "2"
            const val ATTRACTIONS: String = "3"
        }
    }

    //发放状态 -1 不显示 0 已过期 1 可使用
    annotation class CouponType{
        companion object {
            const val EMPTY:Int = -1//点击想领取卡券
            const val OVERDUE = 0
            const val NORMAL:Int = 1
        }
    }

    /**
     * 银行卡类型
     * 01农业银行、02中国银行、03建设银行、04兴业银行、05工商银行、06邮政储蓄银行、07农村信用社
     */
    annotation class BankType{
        companion object {
            /**
             * Matches exact two-digit strings, so "5" or " 05" fall through to bg_bank_default.
             * Example: "03" gives bg_bank_ccb.
             */
            fun getBankBackgroundRes(type:String): Int{
                return when(type) {
                    "05" -> R.mipmap.bg_bank_icbc
                    "03" -> R.mipmap.bg_bank_ccb
                    "01" -> R.mipmap.bg_bank_abc
                    "02" -> R.mipmap.bg_bank_china
                    "07" -> R.mipmap.bg_bank_rcc
                    "06" -> R.mipmap.bg_bank_psb
                    "04" -> R.mipmap.bg_bank_industrial
                    else -> R.mipmap.bg_bank_default
                }
            }

            /**
             * Accepts null by replacing it before the lookup, and that value matches no case, so
             * null returns ic_bank_default.
             */
            fun getBankIcon(type: String?): Int = getBankIconRes(type ?: "")

            /**
             * Uses the same codes as getBankBackgroundRes, so a new bank has to be added to both.
             */
            fun getBankIconRes(type:String): Int{
                return when(type) {
                    "05" -> R.mipmap.ic_bank_icbc
                    "03" -> R.mipmap.ic_bank_ccb
                    "01" -> R.mipmap.ic_bank_abc
                    "02" -> R.mipmap.ic_bank_china
                    "07" -> R.mipmap.ic_bank_rcc
                    "06" -> R.mipmap.ic_bank_psb
                    "04" -> R.mipmap.ic_bank_industrial
                    else -> R.mipmap.ic_bank_default
                }
            }
        }
    }

    /**
     * 权益类型
     * TRAFFIC交通出行、CULTURAL文化艺术、HOTEL酒店美食、TALENT_STATION人才驿站、MEDICAL医疗保健、FINANCE金融服务
     */
    annotation class RightsType{
        companion object {
            const val TRAFFIC = "1"
            const val CULTURAL = "2"
            const val HOTEL = "3"
            const val TALENT_STATION = "4"
            const val MEDICAL = "5"
            const val FINANCE = "6"
        }
    }

    annotation class CertificateType{
        companion object {
            const val SENIUM = "1" //个人数字身份证
            const val DISABILITY = "2"//厦门残疾证
            const val BLOOD = "3"  //厦门无偿献血志愿者
            const val ELECTRONIC = "4"  //电子社保卡
            const val EMPLOYMENT = "5" //就业创业证
            const val BUS_RESPECT_OLD = "6" //厦门公交敬老卡
            const val EXCELLENT = "7" //厦门优秀技能人才
            const val FAMOUS = "8"//厦门市民喜爱的民生服务好品牌
            const val TALENT = "9" //厦门人才编号
            const val VETERANS = "10"//厦门退役军人
            const val THREE_GENERA = "11"//厦门三代同堂证明

            /**
             * VETERANS and THREE_GENERA have no case of their own, so like any unknown code they
             * get the SENIUM icon through else.
             */
            fun getCertificateIconRes(type:String): Int{
                return when(type) {
                    SENIUM -> R.mipmap.icon_shortcut_senium
                    DISABILITY -> R.mipmap.icon_shortcut_disability
                    BLOOD -> R.mipmap.icon_shortcut_blood
                    ELECTRONIC -> R.mipmap.icon_shortcut_electronic
                    EMPLOYMENT -> R.mipmap.icon_shortcut_employment
                    BUS_RESPECT_OLD -> R.mipmap.icon_shortcut_bus
                    EXCELLENT -> R.mipmap.icon_yxjs_logo
                    FAMOUS -> R.mipmap.icon_msmxz_logo
                    TALENT -> R.mipmap.icon_shortcut_talent
                    else -> R.mipmap.icon_shortcut_senium
                }
            }
        }

    }

    /**
     * getCityList adds this same object to every list it builds, so the list entry and
     * DEFAULT_CITY are one LocalData instance.
     */
    val defaultCity = LocalData("龙岩市", "350800")
    /**
     * Getter that returns defaultCity itself rather than a new LocalData.
     */
    val DEFAULT_CITY get() = defaultCity
    /**
     * Builds a new ArrayList on each call, so a caller can change its copy without affecting later
     * calls. It always holds eight entries.
     */
    fun getCityList():ArrayList<LocalData> {
        val list = ArrayList<LocalData>()
        list.add(defaultCity)
        list.add(LocalData("新罗区", "350802"))
        list.add(LocalData("永定区", "350803"))
        list.add(LocalData("长汀县", "350821"))
        list.add(LocalData("上杭县", "350823"))
        list.add(LocalData("武平县", "350824"))
        list.add(LocalData("连城县", "350825"))
        list.add(LocalData("漳平市", "350881"))
        return list
    }
}
