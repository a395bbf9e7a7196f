package com.draranix.classicsmusic.net

/**
 * The music API's answer: code 1 is success, msg tells why not, data is the payload.
 */
class Resource<T>(var code: Int = 0, var msg: String? = null, var data: T? = null)
