/*
 * Provides a fragment base that stores the inflater and container during onCreateView, lets
 * subclasses build their root inside initViews, and returns that root as the view. All three are
 * cleared in onDestroyView. Two helpers turn a WrapResponse into a success flag, and one of them
 * also toasts the error.
 */
package com.ralvito.jingxuan.ui.fragment

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralvito.jingxuan.model.WrapResponse
import com.ralvito.jingxuan.utils.ToastUtil

/**
 * Fragment基类
 */
open class BaseFragment : Fragment() {

    protected var inflater: LayoutInflater? = null
        private set
    private var rootView: View? = null
    private var container: ViewGroup? = null

    /**
     * Application context of the host, captured in onCreate; it stays null if no activity is
     * attached at that point.
     */
    var appContext: Context? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appContext = activity?.applicationContext
    }

    /**
     * initViews runs after inflater and container are stored, so a subclass can call inflateLayout
     * from it; if no root gets set, the superclass result is returned instead.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        this.inflater = inflater
        this.container = container
        initViews(savedInstanceState)
        return rootView ?: super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        rootView = null
        container = null
        inflater = null
    }


    /**
     * Works only while inflater is set, from onCreateView until onDestroyView, and the inflated
     * root must be a ViewGroup or the cast throws. Passing container with attachToRoot false
     * applies its layout params without adding the view.
     */
    open fun inflateLayout(layoutId: Int) {
        val view = inflater!!.inflate(layoutId, container, false)
        setRootView(view as ViewGroup)
    }

    open fun setRootView(view: View) {
        this.rootView = view
    }

    fun getRootView(): View? {
        return rootView
    }

    /**
     * The fragment's view; throws if it is called before onCreateView or after onDestroyView.
     */
    fun requireView(): View {
        return view ?: throw IllegalStateException("Fragment $this did not return a View from onCreateView() or this was called before onCreateView().")
    }

    /**
     * Fragment 被 detach 时，通过反射重置 mChildFragmentManager
     */
    override fun onDetach() {
        super.onDetach()
        try {
            // The private field is looked up by name on the support Fragment class; a missing or
            // inaccessible field is rethrown as an unchecked exception.
            val childFragmentManager = Fragment::class.java.getDeclaredField("mChildFragmentManager")
            childFragmentManager.isAccessible = true
            childFragmentManager.set(this, null)

        } catch (e: NoSuchFieldException) {
            throw RuntimeException(e)
        } catch (e: IllegalAccessException) {
            throw RuntimeException(e)
        }

    }

    /**
     * 检查网络请求,需要弹出错误信息
     *
     * @return 是否成功
     */
    fun checkResponseWithToast(response: WrapResponse<*>?): Boolean {
        var result = false
        if (response == null) {
            return result
        }
        when (response.status) {
            WrapResponse.Status.SUCCESS -> result = true
            WrapResponse.Status.NETWORK_ERROR -> ToastUtil.showText(response.errorMsg)
            WrapResponse.Status.SERVE_ERROR -> ToastUtil.showText(response.errorMsg)
        }
        return result
    }

    /**
     * 检查网络请求，不用弹出错误信息
     *
     * @return 是否成功
     */
    fun checkResponseSilently(response: WrapResponse<*>?): Boolean {
        var result = false
        if (response == null) {
            return result
        }
        when (response.status) {
            WrapResponse.Status.SUCCESS -> result = true
            WrapResponse.Status.NETWORK_ERROR -> {
            }
            WrapResponse.Status.SERVE_ERROR -> {
            }
        }
        return result
    }

    /**
     * 做View的初始化
     */
    protected open fun initViews(savedInstanceState: Bundle?) {

    }
}
