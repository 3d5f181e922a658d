package com.ralvito.jingxuan.ui.adapter.tangram.json

/**
 * Style of the column containers (container-oneColumn, -twoColumn, ...): vGap and hGap are the
 * gaps between rows and between columns.
 */
class CardGridStyle private constructor(
        bgColor: String?,
        margin: IntArray?,
        padding: IntArray?,
        val vGap: Int?,
        val hGap: Int?
) : CardStyle(bgColor, margin, padding) {

    class Builder {
        private var bgColor: String? = null
        private var margin: IntArray? = null
        private var padding: IntArray? = null
        private var vGap: Int? = null
        private var hGap: Int? = null

        fun bgColor(bgColor: String?): Builder {
            this.bgColor = bgColor
            return this
        }

        fun margin(margin: IntArray?): Builder {
            this.margin = margin
            return this
        }

        fun padding(padding: IntArray?): Builder {
            this.padding = padding
            return this
        }

        fun vGap(vGap: Int): Builder {
            this.vGap = vGap
            return this
        }

        fun hGap(hGap: Int): Builder {
            this.hGap = hGap
            return this
        }

        /**
         * vGap and hGap are both Int and positional, so swapping them here would swap the row and
         * column gaps with no error. bgColor, margin and padding go to CardStyle.
         */
        fun build(): CardGridStyle = CardGridStyle(bgColor, margin, padding, vGap, hGap)
    }
}
