/*
 * Shows a centered quantity dialog where the user types a number or taps plus and minus, then
 * passes the parsed count to a callback on confirm. The constructor runs init, which inflates the
 * layout, finds the views and sets the minus icon. onCreate later attaches that layout, fills the
 * text box and wires the listeners, so init must run before onCreate. Every handler first re-reads
 * the text into the shared count field and keeps the last good value when parsing fails. A text
 * watcher keeps the minus icon in step with the typed value, and touches outside the window hide
 * the keyboard.
 */
package com.ralvito.jingxuan.utils;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvito.jingxuan.R;

public class InputCountDialog extends AlertDialog {
    private ConstraintLayout contentView;
    private TextView cancelView;
    private TextView ensureView;
    private int count;
    private EditText editText;
    private ImageView plusIcon;
    private ImageView minusIcon;
    private LinearLayout minusLayout;
    /**
     * Receives the confirmed count; the handlers check it for null because it is cleared on
     * detach.
     */
    private OnCountConfirmListener listener;
    private Context context;

    public interface OnCountConfirmListener {
        void onCountConfirmed(int count);
    }

    public InputCountDialog(Context context, int count, OnCountConfirmListener l) {
        super(context, R.style.AppCompatDialog_Transparent);
        init(context, count, l);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the inflated layout and the callback once the window detaches.
        this.contentView = null;
        this.listener = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        // Puts the starting count in the box and the cursor after its last digit.
        this.editText.setText(String.valueOf(this.count));
        this.editText.setSelection(this.editText.getText().toString().length());
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.CommentDialogAnim);
            WindowManager.LayoutParams wl = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            // Asks for the soft keyboard to show as soon as the dialog opens.
            wl.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
            wl.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            // The width is 80% of the display width, e.g. 1080 px gives 864 px, and the cast drops
            // any fraction.
            wl.width = (int) (window.getWindowManager().getDefaultDisplay().getWidth() * 0.8);
            wl.dimAmount = 0.5f;
            wl.alpha = 1f;
            window.setAttributes(wl);
        }
        setCanceledOnTouchOutside(true);
        setListeners();
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // This only hides the keyboard; the base class still gets the event, so an outside touch
        // also cancels the dialog as set in onCreate.
        if (isShowing() && isTouchOutside(getContext(), event))
            hideKeyboard();
        return super.onTouchEvent(event);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        //隐藏EditText键盘
        imm.hideSoftInputFromWindow(this.editText.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
    }

    public boolean isTouchOutside(Context context, final MotionEvent event) {
        // True only on a touch-down that lands outside the window while the decor view exists.
        return event.getAction() == MotionEvent.ACTION_DOWN && isOutsideWindow(context, event) && getWindow().peekDecorView() !=
                null;
    }

    private boolean isOutsideWindow(Context context, final MotionEvent event) {
        final int x = (int) event.getX(), y = (int) event.getY();
        // Coordinates are relative to the decor view, and slop widens its edges, e.g. with slop 16
        // and width 800, x of 810 counts as inside and 817 as outside.
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = getWindow().getDecorView();
        return (x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop)) || (y > (decorView.getHeight() + slop));
    }

    public void init(Context context, int count, OnCountConfirmListener listener) {
        this.context=context;
        this.listener = listener;
        this.count = count;
        // Inflated with no parent; onCreate attaches it as the dialog content.
        contentView = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.layout_dialog_input_count, null);
        this.editText = contentView.findViewById(R.id.rename_dialog_edt);
        this.cancelView = contentView.findViewById(R.id.rename_dialog_cancle);
        minusLayout = contentView.findViewById(R.id.llMinus);
        minusIcon = contentView.findViewById(R.id.ivMinus);
        plusIcon = contentView.findViewById(R.id.ivPlus);
        this.ensureView = contentView.findViewById(R.id.rename_dialog_ensure);
        // Counts of one or less show the disabled minus icon, since minus never goes below one.
        if (this.count <= 1) {
            minusIcon.setImageResource(R.drawable.no_del_dialog);
        } else {
            minusIcon.setImageResource(R.drawable.yes_del_dialog);
        }


    }

    private void setListeners() {

        this.cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Cancel closes the dialog without calling the listener.
                hideKeyboard();
                dismiss();
            }
        });

        plusIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Empty or non-numeric text leaves count at its last value, so plus adds one
                    // to that value.
                    String counts = editText.getText().toString();
                    count = Integer.parseInt(counts);
                } catch (Exception e) {

                }

                count++;
                // setText also fires the text watcher below, which updates the minus icon for the
                // new value.
                editText.setText(String.valueOf(count));
                editText.setSelection(String.valueOf(count).length());
            }
        });

        minusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    String counts = editText.getText().toString();
                    count = Integer.parseInt(counts);
                } catch (Exception e) {

                }

                // One is the floor, e.g. 2 becomes 1, and a second tap only warns and shows the
                // disabled icon.
                if (count <= 1) {
                    ToastUtil.showText("请输入正确的数量");
                    minusIcon.setImageResource(R.drawable.no_del_dialog);
                } else {
                    count--;
                    editText.setText(String.valueOf(count));
                    editText.setSelection(String.valueOf(count).length());
                }
            }
        });

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {


                // The keyboard's Done action confirms like the ensure button; returning false lets
                // the editor keep its default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {


                    try {
                        String counts = editText.getText().toString();
                        count = Integer.parseInt(counts);
                    } catch (Exception e) {

                    }
                    // Zero or negative counts are refused with a warning, and the dialog stays
                    // open.
                    if (count <= 0) {
                        ToastUtil.showText("请输入正确的数量");
                    } else {
                        if(listener!=null) {
                            listener.onCountConfirmed(count);
                        }
                        hideKeyboard();
                        dismiss();
                    }
                }

                return false;
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    String counts = editText.getText().toString();
                    // The icon updates only when the text parses; otherwise count and icon keep
                    // their old state.
                    count = Integer.parseInt(counts);

                    if (count <= 1) {
                        minusIcon.setImageResource(R.drawable.no_del_dialog);
                    } else {
                        minusIcon.setImageResource(R.drawable.yes_del_dialog);
                    }
                } catch (Exception e) {

                }
            }
        });

        this.ensureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    String counts = editText.getText().toString();
                    count = Integer.parseInt(counts);
                } catch (Exception e) {

                }
                // Any count of one or more reaches the listener before the keyboard hides and the
                // dialog closes.
                if (count <= 0) {
                    ToastUtil.showText("请输入正确的数量");
                } else {
                    if (listener != null) {
                        listener.onCountConfirmed(count);
                    }
                    hideKeyboard();
                    dismiss();
                }
            }
        });
    }
}
