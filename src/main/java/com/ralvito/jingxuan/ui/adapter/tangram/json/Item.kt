package com.ralvito.jingxuan.ui.adapter.tangram.json

/**
 * One Tangram cell as JSON: `{"type": ..., "msg": ...}`. The cell view reads msg back with
 * `cell.optJsonObjectParam("msg")` or `optStringParam("msg")`, so msg may be any object Gson can
 * write (a bean, a map or a plain string).
 */
class Item private constructor(
        val type: String?,
        val msg: Any?
) {

    class Builder {
        private var type: String? = null
        private var msg: Any? = null

        fun type(type: String?): Builder {
            this.type = type
            return this
        }

        fun msg(msg: Any?): Builder {
            this.msg = msg
            return this
        }

        /**
         * msg is kept as given and written only when the card is turned into JSON, so changes made
         * to a bean before then show up in the output.
         */
        fun build(): Item = Item(type, msg)
    }
}
