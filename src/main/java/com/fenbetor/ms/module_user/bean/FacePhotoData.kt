package com.fenbetor.ms.module_user.bean

/**
 * The account's face photo, Base64 JPEG; empty when none is kept.
 */
data class FacePhotoData(var photo: String)
