package com.ralvito.jingxuan.share

/**
 * Where a system share of the goods picture goes: the Weibo client.
 */
object ShareConfig {
    private const val WEIBO_PACKAGE = "com.sina.weibo"

    /**
     * Declared nullable, though it always returns the Weibo package.
     */
    fun getTargetPackage(): String? = WEIBO_PACKAGE
}
