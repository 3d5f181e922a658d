/*
 * Base for ViewPager pages that turns visibility changes into onVisible and onInvisible calls.
 * These come from setUserVisibleHint once a view exists, and from onStart and onStop for the page
 * marked visible, so that page reloads when its activity returns to the foreground. Those three
 * overrides are final, so subclasses cannot bypass this dispatch. Subclasses also get
 * isDestroyedState and a view cache that is cleared in onDestroyView.
 */
package com.ralvito.jingxuan.ui.fragment

import android.arch.lifecycle.Lifecycle
import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * 适用于[ViewPager]的子fragment
 */
abstract class ViewPagerAdapterLazyFragment : Fragment() {

    /**
     * The pager can set this hint before onCreateView. Such early calls stop at the view check,
     * and onStart handles the first showing.
     */
    final override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        view ?: return
        if (isVisibleToUser) {
            onVisible()
        } else {
            onInvisible()
        }
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    final override fun onStart() {
        super.onStart()
        if (userVisibleHint && view != null) {
            onVisible()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Unlike onStart, this does not check for a view before calling onInvisible.
     */
    final override fun onStop() {
        super.onStop()
        if (userVisibleHint) {
            onInvisible()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * Lets async callbacks check whether the lifecycle has reached DESTROYED before they touch the
     * UI.
     */
    fun isDestroyedState(): Boolean {
        return lifecycle.currentState === Lifecycle.State.DESTROYED
    }

    /**
     * It is called only when this [Fragment] becomes visible to user and the view is available.
     */
    abstract fun onVisible()

    /**
     * It is called only when this [Fragment] becomes invisible to user and the view is available.
     */
    abstract fun onInvisible()

    private var viewCache = hashMapOf<Int, View?>()

    /**
     * Entries whose lookup found no view are null, and getOrPut looks them up again on the next
     * call.
     */
    open fun findCachedView(id: Int) = viewCache.getOrPut(id) { view?.findViewById(id) }

    open fun clearViewCache() {
        viewCache.clear()
    }
}
