/*
 * Shows a bottom sheet where the user picks one cancel-order reason and hands the confirmed reason
 * to a callback set by the caller. newInstance stores the list in the fragment arguments, and the
 * adapter reads it back lazily the first time onViewCreated touches it. The adapter keeps one
 * selected position; the confirm button reads it, closes the sheet, then calls the callback. With
 * nothing selected, the confirm tap does nothing and the sheet stays open.
 */
package com.ralvito.jingxuan.ui.fragment

import android.app.Dialog
import android.os.Bundle
import android.support.design.widget.BottomSheetDialogFragment
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralvevel.tools.view.MyBottomSheetDialog
import com.ralvevel.tools.view.setInvisible
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.model.CancelOrderReason
import kotlinx.android.synthetic.main.dialog_cancel_order_reason.*
import kotlinx.android.synthetic.main.item_cancel_order_reason.view.*

class ChooseCancelOrderReasonBottomSheetDialog : BottomSheetDialogFragment() {

    companion object {
        /**
         * The reasons go in the arguments, so an instance the system builds again still lists them.
         */
        fun newInstance(reasons: List<CancelOrderReason>): ChooseCancelOrderReasonBottomSheetDialog {
            return ChooseCancelOrderReasonBottomSheetDialog().apply {
                // It is copied into an ArrayList because putSerializable needs a Serializable
                // value; the CancelOrderReason elements must also be Serializable for the bundle
                // to be written.
                arguments = Bundle().apply { putSerializable("reasons", ArrayList(reasons)) }
            }
        }
    }

    // The cast is unchecked because the bundle returns a plain Serializable; arguments!! assumes
    // the instance was built through newInstance.
    @Suppress("UNCHECKED_CAST")
    private val adapter by lazy { ReasonAdapter(arguments!!.getSerializable("reasons") as List<CancelOrderReason>) }

    // With this default, confirming before setOnReasonSelected is called just dismisses the sheet.
    private var onReasonSelected: (CancelOrderReason) -> Unit = NoopReasonListener

    fun setOnReasonSelected(l: (CancelOrderReason) -> Unit) {
        this.onReasonSelected = l
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_cancel_order_reason, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        imgClose.setOnClickListener { dismiss() }
        recyclerView.adapter = adapter
        tvDetermine.setOnClickListener {
            // getSelectedReason is null while no row is chosen, so the tap is ignored.
            adapter.getSelectedReason()?.let {
                // The sheet is dismissed before the callback runs.
                dismiss()
                onReasonSelected(it)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return MyBottomSheetDialog(context!!)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // A single-choice list: selectedPosition is its only state, and both the row icons and
    // getSelectedReason are derived from it.
    private class ReasonAdapter(private val reasons: List<CancelOrderReason>) : RecyclerView.Adapter<ReasonAdapter.ViewHolder>() {

        /**
         * -1 means nothing selected; getOrNull turns it into a null reason. A reason already
         * flagged selected in the data is the initial choice.
         */
        private var selectedPosition = reasons.indexOfFirst { it.isSelected }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_cancel_order_reason, parent, false))
        }

        override fun getItemCount(): Int {
            return reasons.size
        }

        fun getSelectedReason(): CancelOrderReason? {
            return reasons.getOrNull(selectedPosition)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val reason = reasons[position]
            holder.itemView.tvReason.text = reason.reason
            // The icon is set both ways on every bind because recycled rows may still show the
            // icon from an earlier row.
            holder.itemView.imgChoose.setInvisible(position != selectedPosition)

            // Example: with row 2 selected, tapping row 5 rebinds row 2 without its icon, sets
            // selectedPosition to 5 and shows row 5's icon; tapping row 5 again sets -1 and hides
            // it.
            holder.itemView.setOnClickListener {
                // The toggle reads selectedPosition, so the icon and selectedPosition track the tap.
                val isCheck = selectedPosition != position
                selectedPosition = if (isCheck) {
                    if (selectedPosition != -1) {
                        // Rebinds the previously chosen row so its icon is cleared.
                        notifyItemChanged(selectedPosition)
                    }
                    position
                } else {
                    -1
                }
                // The tapped row's icon is updated directly on its holder, not through a notify
                // call.
                holder.itemView.imgChoose.setInvisible(!isCheck)
            }
        }

        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }

    // An object rather than a lambda, so one shared instance serves as the default listener.
    private object NoopReasonListener : (CancelOrderReason) -> Unit {
        override fun invoke(reason: CancelOrderReason) {}
    }
}
