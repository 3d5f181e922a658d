package com.ralvito.jingxuan.ui.adapter.tangram.json

/**
 * The "style" object of a Tangram card. margin and padding are top, right, bottom, left in dp.
 */
open class CardStyle(
        val bgColor: String?,
        val margin: IntArray?,
        val padding: IntArray?
)
