package com.fenbetor.ms.module_service.bean

/**
 * 场景数据
 */
data class SceneInfo(val activityInfos: ArrayList<RightsInfo>,
                     val orgInfoVOS: ArrayList<OrgInfoVO>)
