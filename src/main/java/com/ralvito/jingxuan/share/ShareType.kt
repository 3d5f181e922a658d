/*
 * Names the payload kind a share intent carries, each with an integer code.
 */
package com.ralvito.jingxuan.share

enum class ShareType(private val code: Int) {
    WEB_PAGE(0),
    IMAGE(1)
}
