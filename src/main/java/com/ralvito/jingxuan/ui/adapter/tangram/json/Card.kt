package com.ralvito.jingxuan.ui.adapter.tangram.json

import com.google.gson.Gson
import org.json.JSONArray

/**
 * One Tangram card as JSON, under the keys Tangram's parser reads: id, type (e.g.
 * "container-oneColumn"), style, header, items, and for an async card load, loadType and hasMore.
 */
class Card private constructor(
        val id: String?,
        val type: String?,
        val style: CardStyle?,
        val header: Item?,
        val items: List<Item>?,
        val load: String?,
        val loadType: String?,
        val hasMore: Boolean?
) {

    /**
     * This card alone as a JSON array, the form TangramEngine.setData takes.
     */
    fun toJsonArrayString(): String = Gson().toJson(listOf(this))

    /**
     * The array is taken at this call. Later changes to the items or their msg objects do not
     * reach it.
     */
    fun toJSONArray(): JSONArray = JSONArray(toJsonArrayString())

    /**
     * This is the only way to make a Card. A field never set stays null, and Gson by default
     * leaves null fields out, so the key is absent from the JSON rather than written as null.
     */
    class Builder {
        private var id: String? = null
        private var type: String? = null
        private var style: CardStyle? = null
        private var header: Item? = null
        private var items: List<Item>? = null
        private var load: String? = null
        private var loadType: String? = null
        private var hasMore: Boolean? = null

        fun id(id: String?): Builder {
            this.id = id
            return this
        }

        fun type(type: String?): Builder {
            this.type = type
            return this
        }

        fun style(style: CardStyle?): Builder {
            this.style = style
            return this
        }

        fun header(header: Item?): Builder {
            this.header = header
            return this
        }

        fun items(items: List<Item>?): Builder {
            this.items = items
            return this
        }

        fun load(load: String?): Builder {
            this.load = load
            return this
        }

        fun loadType(loadType: String?): Builder {
            this.loadType = loadType
            return this
        }

        // This takes a non-null value, so once hasMore is set it cannot go back to absent on this
        // builder.
        fun hasMore(hasMore: Boolean): Builder {
            this.hasMore = hasMore
            return this
        }

        fun build(): Card = Card(id, type, style, header, items, load, loadType, hasMore)
    }
}
