/*
 * Draws 27 entries, A to Z and then #, in a column at the right edge, one row each, over the
 * padded height. A touch that starts on the column goes through select, which turns the finger's y
 * into a row, stores it in selectedIndex, calls the listener only when the row changes, and
 * redraws. onDraw highlights selectedIndex and, while touching is set, draws a bubble at touchY.
 * setIndex writes the same selectedIndex but never calls the listener.
 */
package com.ralvito.jingxuan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * The A-Z index bar beside the city list. Touching or sliding over a letter selects it and tells
 * the listener; while the finger is down a bubble with the letter is drawn to the left of it.
 * setIndex marks a letter from outside (the list's top group) without calling the listener.
 */
public class WaveSideBar extends View {

    public interface OnIndexSelectListener {
        void onSelectIndexItem(String index);
    }

    /**
     * The array order fixes both the row each letter is drawn in and the letter that select
     * reports.
     */
    private static final String[] INDEX_ITEMS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bubbleTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int textColor = Color.parseColor("#666666");
    private final int selectedColor = Color.parseColor("#EB5033");
    private final float barWidth;
    private final float bubbleRadius;

    private OnIndexSelectListener listener;
    /**
     * A value of -1 means nothing is marked, and onDraw then draws no highlight and no bubble.
     */
    private int selectedIndex = -1;
    private boolean touching;
    /**
     * This is the raw y of the last touch, and onDraw clamps it when placing the bubble.
     */
    private float touchY;

    public WaveSideBar(Context context) {
        this(context, null);
    }

    public WaveSideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveSideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setTextSize(sp(12));
        textPaint.setTextAlign(Paint.Align.CENTER);
        bubblePaint.setColor(selectedColor);
        bubbleTextPaint.setColor(Color.WHITE);
        bubbleTextPaint.setTextSize(sp(24));
        bubbleTextPaint.setTextAlign(Paint.Align.CENTER);
        barWidth = dp(24);
        bubbleRadius = dp(28);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    public void setOnSelectIndexItemListener(OnIndexSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Marks the letter as selected; a letter not on the bar clears the mark.
     */
    public void setIndex(String index) {
        // A null index or one not in the array leaves found at -1, which clears the mark.
        int found = -1;
        for (int i = 0; i < INDEX_ITEMS.length; i++) {
            if (INDEX_ITEMS[i].equals(index)) {
                found = i;
                break;
            }
        }
        // Redraws only when the mark actually moves.
        if (found != selectedIndex) {
            selectedIndex = found;
            invalidate();
        }
    }

    private float itemHeight() {
        // Each row gets an equal share of the padded height, for example 540 px and no padding
        // gives 20 px per row.
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) INDEX_ITEMS.length;
    }

    private float barCenterX() {
        return getWidth() - getPaddingRight() - barWidth / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = itemHeight();
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // This is the distance from a row's centre to the baseline that centres the text
        // vertically, for example top -11 and bottom 3 give 14 / 2 - 3 = 4.
        float baselineShift = (metrics.bottom - metrics.top) / 2f - metrics.bottom;
        for (int i = 0; i < INDEX_ITEMS.length; i++) {
            // This is row i's centre, for example i = 2 with 20 px rows gives 50.
            float centerY = getPaddingTop() + itemHeight * i + itemHeight / 2f;
            textPaint.setColor(i == selectedIndex ? selectedColor : textColor);
            textPaint.setFakeBoldText(i == selectedIndex);
            canvas.drawText(INDEX_ITEMS[i], barCenterX(), centerY + baselineShift, textPaint);
        }
        if (touching && selectedIndex >= 0) {
            // The bubble centre lies one radius plus 8 dp left of the column's left edge, so an 8
            // dp gap separates them.
            float cx = barCenterX() - barWidth / 2f - bubbleRadius - dp(8);
            // Clamps the centre so the whole circle stays inside the view's height.
            float cy = Math.max(bubbleRadius, Math.min(getHeight() - bubbleRadius, touchY));
            canvas.drawCircle(cx, cy, bubbleRadius, bubblePaint);
            Paint.FontMetrics bm = bubbleTextPaint.getFontMetrics();
            float shift = (bm.bottom - bm.top) / 2f - bm.bottom;
            canvas.drawText(INDEX_ITEMS[selectedIndex], cx, cy + shift, bubbleTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only a touch on the letter column starts a selection.
                if (event.getX() < getWidth() - getPaddingRight() - barWidth) {
                    // Returning false on the down event means this view gets no later events of
                    // that gesture.
                    return false;
                }
                touching = true;
                select(event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touching) {
                    select(event.getY());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Hides the bubble but keeps selectedIndex, so the letter stays highlighted.
                touching = false;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void select(float y) {
        touchY = y;
        // The cast truncates, for example y 45 with 20 px rows gives 2, which is "C".
        int index = (int) ((y - getPaddingTop()) / itemHeight());
        // Clamps a finger above or below the column to the first or last entry.
        index = Math.max(0, Math.min(INDEX_ITEMS.length - 1, index));
        if (index != selectedIndex) {
            selectedIndex = index;
            if (listener != null) {
                listener.onSelectIndexItem(INDEX_ITEMS[index]);
            }
        }
        // Redraws on every move, even without a new row, because the bubble follows touchY.
        invalidate();
    }
}
