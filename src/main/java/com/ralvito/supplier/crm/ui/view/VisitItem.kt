/*
 * A form row that shows one value in two child views, an EditText (visitItemEt) and a TextView
 * (visitItemTvText), and switches between a display mode and an edit mode. The caller arms editing
 * with applyEtClickListener. A click on the row then makes the EditText focusable, requests the
 * soft keyboard, watches the activity's layout for the keyboard, and removes the row's click
 * listener for that session. When the keyboard is seen open and then closed, the watcher does
 * several things in turn: it passes the text to the InputListener, copies it into both views
 * through textByRight, makes the EditText not focusable, removes itself and re-arms the click.
 * Hint, text colour and the required flag come from XML attributes during construction.
 */
package com.ralvito.supplier.crm.ui.view

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.support.constraint.ConstraintLayout
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.ralvevel.tools.DisplayUtils
import com.ralvevel.tools.EmojiInputFilter
import com.ralvevel.tools.view.setInvisible
import com.ralvevel.tools.view.setVisible
import com.ralvevel.tools.view.getTrimmedText
import com.ralvito.jingxuan.R

/**
 * 操作项
 */
class VisitItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * 监听器，用于处理输入的文字
     */
    private var inputListener: InputListener? = null

    /**
     * 必选
     */
    private var required = false

    /**
     * 初始化
     */
    init {
        // Property initialisers run in declaration order. inputListener and required are set
        // before this block runs, so the value that initView gives to required is not overwritten.
        // etClickListener is declared later and is only created after initView returns.
        initView(context, attrs)
    }

    /**
     * 设置必选
     * @param required 是否必选
     */
    fun setRequired(required: Boolean) {
        this.required = required
    }

    /**
     * 属性配置
     * @param context 上下文
     * @param attrs 属性
     */
    private fun initView(context: Context, attrs: AttributeSet?) {
        // Horizontal padding only; top and bottom padding stay at zero.
        val padding = DisplayUtils.getDimenPixelSize(context, R.dimen.visit_item_padding_lr)
        this.setPadding(padding, 0, padding, 0)
        // attachToRoot is true, so the inflated views become children of this layout and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.visit_item, this, true)
        // A row built in code without attributes keeps the layout's own hint and colours, and
        // required stays false. A row built from XML without the required attribute gets true.
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.VisitItem)
            val editTextHint = a.getString(R.styleable.VisitItem_visitItemHint)
            // The same hint goes on both views, so an empty value shows the hint in either mode.
            findViewById<EditText>(R.id.visitItemEt)!!.hint = editTextHint
            findViewById<TextView>(R.id.visitItemTvText)!!.hint = editTextHint
            val required = a.getBoolean(R.styleable.VisitItem_visitItemRequired, true)
            setRequired(required)

            val colorDefault = DisplayUtils.getColor(context, R.color.text_normal)
            // Falls back to text_normal when the attribute is absent.
            val color = a.getColor(R.styleable.VisitItem_visitItemTextColor, colorDefault)

            findViewById<TextView>(R.id.visitItemTvText)!!.setTextColor(color);
            findViewById<EditText>(R.id.visitItemEt)!!.setTextColor(color);
            a.getBoolean(R.styleable.VisitItem_visitItemInputEnabled, false)
            a.getResourceId(R.styleable.VisitItem_visitItemRightIcon, 0)
            // Must come after the last attribute read, because the TypedArray goes back to the
            // pool here.
            a.recycle()
        }

        setMinHeight(DisplayUtils.getDimenPixelSize(context, R.dimen.visit_item_min_height));

        // 过滤表情
        val editView = findViewById<EditText>(R.id.visitItemEt)!!
        // Replaces the whole filter array, so any filters set in the layout for this EditText are
        // dropped.
        editView.filters = arrayOf(EmojiInputFilter())
    }




    /**
     * 根据输入框是否可获取焦点，来取用户输入的值
     */
    var textByRight: String?
        get() {
            // Focusability tracks the mode. The click handler sets it to true and the
            // keyboard-close handler sets it to false, so the value is read from whichever view is
            // currently live.
            return if (findViewById<EditText>(R.id.visitItemEt)!!.isFocusable) {
                findViewById<EditText>(R.id.visitItemEt)!!.getTrimmedText()
            } else {
                findViewById<TextView>(R.id.visitItemTvText)!!.getTrimmedText()
            }
        }
        set(value) {
            // Writes both views so that the two modes show the same value.
            findViewById<TextView>(R.id.visitItemTvText)!!.text = value
            findViewById<EditText>(R.id.visitItemEt)!!.setText(value)

            // Puts the cursor at the end, for example at index 3 for "abc". A null value skips
            // this step.
            value?.let {
                findViewById<EditText>(R.id.visitItemEt)!!.setSelection(value.length)
            }
        }

    /**
     * 获取编辑器
     * @return 编辑器
     */
    fun getEditTextView(): EditText {
        return findViewById<EditText>(R.id.visitItemEt)!!
    }

    /**
     * 获取文字框
     * @return 文字框
     */
    fun getRightTextView(): TextView {
        return findViewById<TextView>(R.id.visitItemTvText)!!
    }

    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
    }

    private val etClickListener = object : OnClickListener {
        override fun onClick(v: View?) {
            //将EditText的点击事件透传，来使其可以获取光标
            // 注册键盘监听事件，来监听用户是否点击了键盘的收回按钮
            registerKeyboardListener(context)
            // Switches to edit mode: the EditText becomes focusable, takes focus and shows its
            // cursor, and then the soft keyboard is requested.
            findViewById<TextView>(R.id.visitItemTvText)!!.setInvisible(true)
            findViewById<EditText>(R.id.visitItemEt)!!.setVisible(true)
            findViewById<EditText>(R.id.visitItemEt)!!.isFocusable = true
            findViewById<EditText>(R.id.visitItemEt)!!.isFocusableInTouchMode = true
            findViewById<EditText>(R.id.visitItemEt)!!.requestFocus()
            findViewById<EditText>(R.id.visitItemEt)!!.requestFocusFromTouch()
            findViewById<EditText>(R.id.visitItemEt)!!.isCursorVisible = true
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(findViewById<EditText>(R.id.visitItemEt)!!, InputMethodManager.SHOW_FORCED)
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
            // Removes the row's own click listener while editing. Otherwise every extra click
            // would register another layout listener.
            applyClickListenerInternal(null)
        }
    }

    /**
     * 设置触发监听事件，来监听用户打开键盘的操作
     */
    private fun applyClickListenerInternal(l: OnClickListener?) {
        // Goes straight to ConstraintLayout's setter.
        super.setOnClickListener(l)
    }

    /**
     * 应用EditText的点击事件
     */
    fun applyEtClickListener() {
        // Until this is called, clicking the row does not start editing.
        applyClickListenerInternal(etClickListener)
    }

    /**
     * 设置键盘的输入类型 数字或是文字
     */
    fun setInputType(inputType: Int) {
        findViewById<EditText>(R.id.visitItemEt)!!.inputType = inputType
    }

    /**
     * 设置输入的限制，比如说：0123456789
     *
     * @param limit 限制字符
     */
    fun setDigits(limit: String) {
        // Only the given characters can be typed, for example "0123456789" allows digits only.
        findViewById<EditText>(R.id.visitItemEt)!!.keyListener = DigitsKeyListener.getInstance(limit)
    }

    /**
     * 设置监听器
     * @param l 监听器
     */
    fun setOnInputListener(l: InputListener) {
        this.inputListener = l
    }

    /**
     * 键盘输入监听器，用于监听用户是否完成了输入事件
     * @param activity 上下文
     */
    private fun registerKeyboardListener(activity: Context) {
        // A context that is not an Activity registers nothing, so edit mode is never ended by the
        // keyboard closing.
        if (activity is Activity) {
            val activityRoot = activity.window.decorView
            // Registered on every click that starts an edit session, and removed again when that
            // session ends.
            activityRoot.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                // Set once the keyboard has been seen open, so layout passes before it appears
                // do not end edit mode.
                private var keyboardShown = false

                override fun onGlobalLayout() {
                    val rect = Rect()
                    activityRoot.getWindowVisibleDisplayFrame(rect)
                    // The height not covered by the visible frame. For example, with a root height
                    // of 1920 and a visible bottom of 1100 the difference is 820, which is above
                    // 200, so the keyboard counts as open.
                    val rootViewHeightDiff = activityRoot.rootView.height - rect.bottom

                    if (rootViewHeightDiff > 200) {
                        keyboardShown = true
                    } else if (keyboardShown) {
                        if (inputListener != null) {
                            // The listener gets the raw text of the EditText, without the trimming
                            // that the textByRight getter applies.
                            inputListener!!.onTextInput(findViewById<EditText>(R.id.visitItemEt)!!.text.toString())
                        }
                        findViewById<EditText>(R.id.visitItemEt)!!.clearFocus()
                        findViewById<EditText>(R.id.visitItemEt)!!.isFocusable = false
                        findViewById<EditText>(R.id.visitItemEt)!!.isFocusableInTouchMode = false
                        // 文字
                        textByRight = findViewById<EditText>(R.id.visitItemEt)!!.text.toString()
                        findViewById<EditText>(R.id.visitItemEt)!!.setInvisible(true)
                        findViewById<TextView>(R.id.visitItemTvText)!!.setVisible(true)
                        findViewById<TextView>(R.id.visitItemTvText)!!.isFocusable = true
                        findViewById<TextView>(R.id.visitItemTvText)!!.isFocusableInTouchMode = true
                        findViewById<TextView>(R.id.visitItemTvText)!!.requestFocus()
                        findViewById<TextView>(R.id.visitItemTvText)!!.requestFocusFromTouch()
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            activityRoot.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }
                        // Re-arms the row click so that the next click starts a new edit session.
                        applyClickListenerInternal(etClickListener)
                    }
                }
            })
        }
    }

    /**
     * 输入监听器
     */
    interface InputListener {
        /**
         * 当用户输入完事件后触发的事件
         * @param text 输入的字段
         */
        fun onTextInput(text: String?)
    }
}
