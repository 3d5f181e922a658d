/*
 * Shows a single web page: once the view is created, its WebView loads a fixed storage page. Views
 * are looked up through a local cache that is emptied when the view is destroyed.
 */
package com.ralvito.jingxuan.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.ralvito.jingxuan.R

/**
 * 仓库
 */
class StorageFragment : LazyLoadFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_storage, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (findCachedView(R.id.webview) as WebView).loadUrl("https://warehouse.example/storage/storage.html")
    }

    private val viewCache = hashMapOf<Int, View?>()

    /**
     * getOrPut treats a stored null as missing, so an early lookup that finds no view is tried
     * again later.
     */
    override fun findCachedView(id: Int) = viewCache.getOrPut(id) { view?.findViewById(id) }

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
