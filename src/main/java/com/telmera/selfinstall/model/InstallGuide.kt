package com.telmera.selfinstall.model

/**
 * model class for install guide
 */
class InstallGuide(
    var id: String,
    var titleResource: Int,
    var subTitleResource: Int,
    var readDuration: String,
    var link: String
)
