/*
 * Base fragment that delays building its real content until the fragment is first visible to the
 * user. initViews loads at once when lazy loading is switched off by argument or the fragment is
 * already visible. Otherwise it installs an empty FrameLayout placeholder as the root.
 * setUserVisibleHint later runs onLazyLoad, and then onLazyResume, the first time the fragment
 * becomes visible with a root present. Once loaded, lifecycle events are passed on to the onLazy
 * hooks. Once the placeholder is attached, inflateLayout and setRootView put content inside it.
 * onDestroyView resets the loaded flag, so a recreated view loads again.
 */
package com.ralvito.jingxuan.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * 支持惰加载的fragment
 */
open class LazyLoadFragment : BaseFragment() {
    private var lazyContainer: FrameLayout? = null
    private var hasLoaded: Boolean = false//是否加载过
    private var lazyVisible: Boolean = false//当前显示状态
    /**
     * Stays -1 until setUserVisibleHint runs. After that it is 1 when visible and
     * defaultVisibleHint when not.
     */
    private var visibilityState: Int = 0

    private val unsetState: Int = -1//未设置可见性
    private val visibleState: Int = 1//显示可见性

    /**
     * 0 matches neither unsetState nor visibleState, so initViews reads it as not visible.
     */
    private var defaultVisibleHint: Int = 0//不可见时的可见性状态
    /**
     * Argument read in initViews; passing false turns lazy loading off and loads immediately.
     */
    private val argumentKey = "intent_boolean_lazyLoad"
    private var lazyLoadEnabled = true//是否开启惰加载，默认true
    /**
     * Kept so that an onLazyLoad triggered later from setUserVisibleHint gets the bundle that
     * initViews received.
     */
    private var savedState: Bundle? = null//保存Bundle

    init {
        visibilityState = unsetState
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        savedState = savedInstanceState

        val arguments = arguments
        if (arguments != null) {
            lazyLoadEnabled = arguments.getBoolean(argumentKey, lazyLoadEnabled)
        }

        // Falls back to userVisibleHint only if setUserVisibleHint has not run yet; after
        // setUserVisibleHint(false), state 0 gives false.
        val visibleHint = if (visibilityState == unsetState) userVisibleHint else visibilityState == visibleState

        if (lazyLoadEnabled) {//开启惰加载
            if (visibleHint && !hasLoaded) {
                hasLoaded = true
                onLazyLoad(savedInstanceState)
            } else {
                // Uses the fragment's inflater when present, otherwise one built from appContext.
                val rootInflater = inflater ?: LayoutInflater.from(appContext)
                val container = FrameLayout(rootInflater.context)
                lazyContainer = container
                val lazyView = createLazyView(rootInflater, container)
                if (lazyView != null) {
                    container.addView(lazyView)
                }
                container.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                // Calls super directly because this class's own setRootView would try to reuse
                // lazyContainer once a root exists.
                super.setRootView(container)
            }
        } else {
            hasLoaded = true
            onLazyLoad(savedInstanceState)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        visibilityState = if (isVisibleToUser) visibleState else defaultVisibleHint
        // Needs a root so the placeholder exists to be filled. onLazyResume is called here because
        // onResume skipped it while hasLoaded was false.
        if (isVisibleToUser && !hasLoaded && getRootView() != null) {
            hasLoaded = true
            onLazyLoad(savedState)
            onLazyResume()
        }
        if (hasLoaded) {
            if (getRootView() != null) {
                if (isVisibleToUser) {
                    lazyVisible = true
                    onLazyVisible()
                } else {
                    lazyVisible = false
                    onLazyInvisible()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Restores the visible state when a loaded fragment that the user should see starts again
        // after being stopped.
        if (hasLoaded && !lazyVisible && userVisibleHint) {
            lazyVisible = true
            onLazyVisible()
        }
    }

    override fun onStop() {
        super.onStop()
        if (hasLoaded && lazyVisible && userVisibleHint) {
            lazyVisible = false
            onLazyInvisible()
        }
    }

    override fun inflateLayout(layoutResId: Int) {
        // Once the root has a parent, new content replaces the placeholder's children instead of
        // the root itself.
        if (lazyLoadEnabled && getRootView() != null && getRootView()?.parent != null) {
            lazyContainer!!.removeAllViews()
            // Inflated with attachToRoot false so that addView attaches it exactly once.
            lazyContainer!!.addView(inflater?.inflate(layoutResId, lazyContainer, false))
        } else {
            super.inflateLayout(layoutResId)
        }
    }

    override fun setRootView(view: View) {
        if (lazyLoadEnabled && getRootView() != null && getRootView()?.parent != null) {
            lazyContainer!!.removeAllViews()
            lazyContainer!!.addView(view)
        } else {
            super.setRootView(view)
        }
    }

    override fun onResume() {
        super.onResume()
        if (hasLoaded) {
            onLazyResume()
        }
    }

    override fun onPause() {
        super.onPause()
        if (hasLoaded) {
            onLazyPause()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (hasLoaded) {
            onLazyDestroy()
        }
        // Reset here so that the next view creation goes through loading again. The cache is
        // cleared because its views belong to the destroyed hierarchy.
        hasLoaded = false
        clearViewCache()
    }

    /**
     * Maps view ids to found views. getOrPut treats a stored null as missing, so failed lookups
     * are tried again on the next call.
     */
    private val viewCache = hashMapOf<Int, View?>()

    /**
     * Looks a view up once in the fragment's view and keeps it until the view is destroyed.
     */
    open fun findCachedView(id: Int): View? = viewCache.getOrPut(id) { view?.findViewById(id) }

    open fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Generate a lazy load view.
     */
    protected fun createLazyView(inflater: LayoutInflater, container: ViewGroup): View? {
        // Returns null, so the placeholder FrameLayout stays empty until content is loaded into
        // it.
        return null
    }

    /**
     * 惰加载，首次加载时调用
     * @param savedInstanceState Bundle
     */
    protected open fun onLazyLoad(savedInstanceState: Bundle?) {

    }

    /**
     * fragment变得可见
     */
    protected open fun onLazyVisible() {

    }

    /**
     * fragment变得不可见
     */
    protected open fun onLazyInvisible() {

    }

    /**
     * 已加载时在fragment的onResume中被调用
     */
    protected open fun onLazyResume() {

    }

    /**
     * 已加载时在fragment的onPause中被调用
     */
    protected open fun onLazyPause() {

    }

    /**
     * 已加载时在fragment的onDestroyView中被调用
     */
    protected open fun onLazyDestroy() {

    }
}
