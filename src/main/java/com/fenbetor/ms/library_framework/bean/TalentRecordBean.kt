/*
 * Groups three Long counts with a list of PurMouTalentActivityRecord entries.
 */
package com.fenbetor.ms.library_framework.bean

import java.util.ArrayList

/**
 * The list is typed as java.util.ArrayList, so callers must pass that concrete class.
 */
data class TalentRecordBean(
    val goldCount: Long,
    val normalCount: Long,
    val purMouTalentActivityRecord: ArrayList<PurMouTalentActivityRecord>,
    val silverCount: Long
)
