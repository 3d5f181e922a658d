package com.ralvito.jingxuan.ui.adapter.tangram

import com.tmall.wireless.tangram.TangramEngine
import com.tmall.wireless.tangram.dataparser.concrete.Card

class DataUtil private constructor() {

    companion object {

        // Replaces cards already in the engine by id; new cards are appended and the list is kept sorted by numeric id
        fun setData(list: List<Card>?, engine: TangramEngine) {
            // A null or empty list leaves the engine's data untouched.
            list ?: let { return }
            if (list.isEmpty()) {
                return
            }
            // New cards go into this list, which is then handed back to engine.setData.
            val cards = engine.findGroups<Card>(null)
            for (card in list) {
                val tmpCard = engine.getCardById(card.id)
                if (tmpCard == null) {
                    cards.add(card)
                    // Sorting needs every card id to be non-null and numeric; otherwise the !! or
                    // toInt throws. Ids compare by number, so "10" comes after "9".
                    cards.sortWith(Comparator { p0, p1 -> p0.id!!.toInt() - p1.id!!.toInt() })
                } else {
                    // The replacement is written only when the engine's card is also present in
                    // the group list.
                    val index = cards.indexOf(tmpCard)
                    if (index > -1) {
                        cards[index] = card
                    }
                }
            }
            engine.setData(cards)
        }
    }
}
