/*
 * Shows shopping cart rows in a RecyclerView and keeps each row's DataBean in step with the user's
 * taps. The owner fills the list through setShopCartList and switches edit mode. Each bind writes
 * derived values (customGoodsAttr, isCanNotSelectPay, isCanCollection) back into the bean and sets
 * the row's listeners again. The add, subtract and typed-number controls all pass through
 * onSelectChanged, which refreshes the row and reports the bean to numCallBack, then to
 * selectCallBack if the bean is selected. Delete and collect taps hand an id or skuId and the row
 * position to their callbacks; the adapter doesn't change its list for them.
 */
package com.ralvito.jingxuan.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.ralvevel.tools.CollectionUtils
import com.ralvevel.tools.view.setOnClick
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.model.SelectShoppingCartBean
import com.ralvito.jingxuan.ui.application.App
import com.ralvito.jingxuan.utils.AppTextUtils
import com.ralvito.jingxuan.utils.image.ImageConfig
import com.ralvito.jingxuan.utils.image.ImageLoaders
import com.ralvito.supplier.crm.ui.view.VisitItem
import kotlinx.android.synthetic.main.item_shop_cart.view.*

class ShopCartAdapter(val numCallBack: (SelectShoppingCartBean.DataBean) -> Unit,
                      val selectCallBack: () -> Unit,
                      val delCallBack: (String, Int) -> Unit,
                      val collectCallBack: (String, Int, Boolean) -> Unit) :
        RecyclerView.Adapter<ShopCartAdapter.ShopCartViewHolder>() {

    // Only affects whether the select control is shown on rows that can't be paid for; setEditMode
    // rebinds every row when it changes.
    private var editMode = false
    val shopCartList: ArrayList<SelectShoppingCartBean.DataBean> = ArrayList()

    override fun onBindViewHolder(holder: ShopCartViewHolder, position: Int) {
        holder.bind(shopCartList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopCartViewHolder {
        return ShopCartViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_shop_cart, null))
    }

    override fun getItemCount(): Int {
        return shopCartList.size
    }

    // Copies the caller's elements into shopCartList, but the beans are shared, so changes made
    // here to num, isSelect and the bind-time flags are visible through the caller's references
    // too.
    fun setShopCartList(cartList: ArrayList<SelectShoppingCartBean.DataBean>) {
        shopCartList.clear()
        shopCartList.addAll(cartList)
        notifyDataSetChanged()
    }

    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
        notifyDataSetChanged()
    }

    inner class ShopCartViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(itemData: SelectShoppingCartBean.DataBean) {
            itemView.goodsName.text = itemData.showName
            // Only the first picture is shown, and with a null or empty pics list no load is
            // started.
            if (itemData.pics != null && itemData.pics.size > 0)
                ImageLoaders.load(itemData.pics[0].pic, itemView.goodImage, ImageConfig.newEmptyBuilder().setPlaceholder(R.drawable.defult_img_home).build())
            itemView.price.text = "${itemView.context.getString(R.string.rmb)} ${itemData.price}"
            itemView.num.textByRight = itemData.num.toString()
            // The install-cost line appears only for items in state 0 that need a service.
            itemView.installCost.visibility = if (itemData.isNeedService && itemData.state == 0) View.VISIBLE else View.GONE
            // Total is num times the unit install price: num 3 and goodsInstallPrice 50.0 give
            // formatMoney(150.0). The text is set even while the line is hidden.
            itemView.installCost.text = "已选${itemData.num}次安装服务，合计：${itemView.context.getString(R.string.rmb)} ${AppTextUtils.formatMoney(itemData.num.toDouble() * itemData.goodsInstallPrice)}"
            itemView.select.isSelected = itemData.isSelect
            setupListeners(itemView, itemData)
            itemView.collect.text = if (itemData.collection) "取消收藏" else "收藏"
            // The optional (necessary == 0) attributes are written afresh on every bind.
            itemData.customGoodsAttr = ""
            if (CollectionUtils.isNotEmpty(itemData.attributes)) {
                for (bean in itemData.attributes) {
                    if (bean.necessary == 0)
                        itemData.customGoodsAttr = "${itemData.customGoodsAttr}${bean.name} ${bean.value} ; "
                }
            }
            itemView.attribute.text = itemData.customGoodsAttr
            // Only state 0 allows collecting, and for it payment selection then depends on stock
            // alone.
            if (itemData.state == 0) {
                itemView.collect.isSelected = true
                itemData.isCanCollection = true
                // An item is flagged as out of stock once num exceeds store, the same limit as
                // the add button's cap of store.
                if (itemData.num > itemData.store) {
                    itemView.goodStatus.visibility = View.VISIBLE
                    itemView.goodStatus.text = "库存不足"
                    itemData.isCanNotSelectPay = true
                    // In normal mode an out-of-stock row hides its select control, so it can only
                    // be selected while editing.
                    itemView.select.visibility = if (editMode) View.VISIBLE else View.GONE
                } else {
                    itemView.goodStatus.visibility = View.GONE
                    itemView.select.visibility = View.VISIBLE
                    itemData.isCanNotSelectPay = false
                }
            } else {
                // Any state other than 0 is shown as off the shelf, and the item can be neither
                // paid for nor collected.
                itemView.goodStatus.visibility = View.VISIBLE
                itemView.goodStatus.text = "商品已下架"
                itemData.isCanNotSelectPay = true
                itemView.collect.isSelected = false
                itemData.isCanCollection = false
                itemView.select.visibility = if (editMode) View.VISIBLE else View.GONE
            }
        }

        /**
         * Listeners are set again on every bind, so they capture the item of the latest bind; they
         * refresh and hand on the row's current position.
         */
        private fun setupListeners(view: View, itemData: SelectShoppingCartBean.DataBean) {
            // Toggling selection informs only selectCallBack, because the quantity hasn't changed.
            view.select.setOnClick {
                itemData.isSelect = !itemData.isSelect
                selectCallBack.invoke()
                notifyItemChanged(adapterPosition)
            }
            // Quantity never drops below 1: num 1 minus one gives 0, which is reset to 1 and still
            // reported.
            view.subtract.setOnClick {
                itemData.num -= 1
                if (itemData.num < 1) {
                    itemData.num = 1
                }
                onSelectChanged(itemData)
            }
            // Capped at store: with store 5 and num 5 the tap gives 6, which is set back to 5 with
            // a toast.
            view.add.setOnClick {
                itemData.num += 1
                if (itemData.num > itemData.store) {
                    itemData.num = itemData.store
                    Toast.makeText(App.application, "数量超出可选范围", Toast.LENGTH_SHORT).show()
                }
                onSelectChanged(itemData)
            }

            // Bind sets isCanCollection to false for off-shelf items, so taps on them do nothing.
            // Otherwise the current collection flag is passed along with skuId and position.
            view.collect.setOnClick {
                if (!itemData.isCanCollection) {
                    return@setOnClick
                }
                collectCallBack.invoke(itemData.skuId, adapterPosition, itemData.collection)
            }

            // Reports the bean id as a string, together with the position. The row isn't removed
            // here.
            view.delete.setOnClick {
                delCallBack.invoke(itemData.id.toString(), adapterPosition)
            }

            view.num.applyEtClickListener()
            view.num.setOnInputListener(object : VisitItem.InputListener {
                override fun onTextInput(s: String?) {
                    // Empty or null input resets num to 1.
                    if (!s.isNullOrEmpty()) {
                        try {
                            val parseInt = s!!.toInt()
                            // Zero or a negative number becomes 1 with a toast. A number above
                            // store becomes store.
                            if (parseInt < 1) {
                                itemData.num = 1
                                Toast.makeText(App.application, "商品数量不能为0", Toast.LENGTH_SHORT).show()
                                onSelectChanged(itemData)
                                return
                            }
                            if (parseInt > itemData.store) {
                                itemData.num = itemData.store
                                Toast.makeText(App.application, "数量超出可选范围", Toast.LENGTH_SHORT).show()
                                onSelectChanged(itemData)
                                return
                            }
                            itemData.num = parseInt
                            onSelectChanged(itemData)
                        } catch (e: Exception) {
                            itemData.num = itemData.store
                            Toast.makeText(App.application, "数量超出可选范围", Toast.LENGTH_SHORT).show()
                            onSelectChanged(itemData)
                        }
                    } else {
                        itemData.num = 1
                        onSelectChanged(itemData)
                    }
                }
            })

        }

        /**
         * adapterPosition is read when the change happens, so the refresh hits the bean's current
         * row.
         */
        private fun onSelectChanged(bean: SelectShoppingCartBean.DataBean) {
            notifyItemChanged(adapterPosition)
            numCallBack.invoke(bean)
            // Unselected items skip selectCallBack, so it hears about quantity changes only for
            // selected items.
            if (bean.isSelect) {
                selectCallBack.invoke()
            }
        }

    }
}
