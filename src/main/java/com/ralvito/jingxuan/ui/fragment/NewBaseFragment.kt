/*
 * A base fragment that looks up child views by id once and caches them in a map; onDestroyView
 * empties the cache, so a recreated layout is searched again.
 */
package com.ralvito.jingxuan.ui.fragment

import android.support.v4.app.Fragment
import android.view.View

open class NewBaseFragment : Fragment() {
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * 根据Id获取布局文件中的控件。如果已经获取过则直接在上一次获取过的集合中返回该控件，否则进行查找并保存到集合中
     *
     */
    open fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view: View? = viewCache!![id]
        if (view == null) {
            // Returns null, without caching, when called before onCreateView has produced a root
            // view.
            val rootView = this.view ?: return null
            view = rootView.findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    /**
     * 清除View缓存
     */
    open fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * Clearing here drops references to views from the destroyed layout.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }


}
