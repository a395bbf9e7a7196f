/*
 * Version code and update link; versionCode defaults to 0 and updateUrl to null.
 */
package com.draranix.classicsmusic.bean

class AppConfigInfo {
    var versionCode: Int = 0
    var updateUrl: String? = null
}
