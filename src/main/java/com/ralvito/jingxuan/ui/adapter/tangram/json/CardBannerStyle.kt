package com.ralvito.jingxuan.ui.adapter.tangram.json

/**
 * Style of a container-banner card, under the keys Tangram's BannerCard reads: indicatorImg1 is
 * the selected indicator, indicatorImg2 the normal one; autoScroll is the interval in ms.
 */
class CardBannerStyle private constructor(
        bgColor: String?,
        margin: IntArray?,
        padding: IntArray?,
        val itemRatio: Float?,
        val indicatorGravity: String?,
        val indicatorPosition: String?,
        val indicatorImg1: String?,
        val indicatorImg2: String?,
        val indicatorGap: Int?,
        val indicatorMargin: Int?,
        val autoScroll: Long?,
        val infinite: Boolean?
) : CardStyle(bgColor, margin, padding) {

    /**
     * Values left unset stay null and, by Gson's default, are left out of the JSON.
     */
    class Builder {
        private var bgColor: String? = null
        private var margin: IntArray? = null
        private var padding: IntArray? = null
        private var itemRatio: Float? = null
        private var indicatorGravity: String? = null
        private var indicatorPosition: String? = null
        /**
         * These are named by role here. build passes indicatorImgSelected into indicatorImg1 and
         * indicatorImgNormal into indicatorImg2.
         */
        private var indicatorImgSelected: String? = null
        private var indicatorImgNormal: String? = null
        private var indicatorGap: Int? = null
        private var indicatorMargin: Int? = null
        private var autoScroll: Long? = null
        private var infinite: Boolean? = null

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

        /**
         * Setters with a primitive argument cannot put a value back to null. Only a new builder
         * leaves that key out again.
         */
        fun itemRatio(itemRatio: Float): Builder {
            this.itemRatio = itemRatio
            return this
        }

        fun indicatorGravity(gravity: String?): Builder {
            this.indicatorGravity = gravity
            return this
        }

        fun indicatorPosition(position: String?): Builder {
            this.indicatorPosition = position
            return this
        }

        fun indicatorImgNormal(img: String?): Builder {
            this.indicatorImgNormal = img
            return this
        }

        fun indicatorImgSelected(img: String?): Builder {
            this.indicatorImgSelected = img
            return this
        }

        fun indicatorGap(gap: Int): Builder {
            this.indicatorGap = gap
            return this
        }

        fun indicatorMargin(margin: Int): Builder {
            this.indicatorMargin = margin
            return this
        }

        fun autoScroll(interval: Long): Builder {
            this.autoScroll = interval
            return this
        }

        fun infinite(infinite: Boolean): Builder {
            this.infinite = infinite
            return this
        }

        /**
         * The arguments are positional and many share a type. indicatorImgSelected must stay
         * before indicatorImgNormal, and indicatorGap before indicatorMargin, or the values swap
         * without any error. The first three go to CardStyle, whose fields Gson writes too.
         */
        fun build(): CardBannerStyle = CardBannerStyle(bgColor, margin, padding, itemRatio,
                indicatorGravity, indicatorPosition, indicatorImgSelected, indicatorImgNormal,
                indicatorGap, indicatorMargin, autoScroll, infinite)
    }
}
