/*
 * A RelativeLayout that draws one node of a vertical timeline behind its children: line segments
 * at a fixed x, plus a circle at (lineX + selectedRadius, centerY). init reads three colours from
 * styled attributes and works out the sizes. onDraw uses state to pick which line segments to
 * draw, and the selected flag to pick the circle style. Both setters only store values that onDraw
 * reads later.
 */
package com.ralvito.jingxuan.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.utils.AppTextUtils;

public class LogisticsRelativeLayout extends RelativeLayout {

    // 半径
    private int radius = 16;
    /**
     * Computed once from the initial radius, so 16 + 8 = 24. It sets the selected circle size, the
     * line's x offset and part of centerY.
     */
    private int selectedRadius = radius + 8;

    private Paint linePaint, circlePaint;

    private int lineColor;
    private int selectedColor;
    private int unselectedColor;
    /**
     * lineX is the left offset in pixels from the 30dp dimension. Both the line and the circle sit
     * at lineX + selectedRadius.
     */
    private int lineX;
    private int centerY;
    /**
     * Overwritten in init with 2dp converted to pixels. Twice this value is the gap left between
     * the line and the node centre.
     */
    private int lineGap = 32;
    private boolean selected = false;

    // 0  :首节点
    // 1  :普通节点
    // 2  :尾节点
    private int state = 1;

    public LogisticsRelativeLayout(Context context) {
        super(context);
        init(context, null);
    }

    public LogisticsRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LogisticsRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LogisticsRelativeLayout(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init(context, attrs);
    }

    /**
     * 节点状态get方法
     */
    public int getState() {
        return state;
    }

    /**
     * 设置选中状态
     */
    public void setCurrentItem(boolean selected) {
        // Only stores the flag. It takes effect at the next onDraw.
        this.selected = selected;
    }

    public void setState(int state) {
        this.state = state;
    }

    private void init(Context context, AttributeSet attrs) {
        lineGap = AppTextUtils.dpToPx(context, 2.0F);

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.LogisticsRelativeLayout);

        // Indices 0, 1 and 2 read the styleable's attributes in declaration order. The colour
        // resources are fallbacks for when an attribute is absent.
        lineColor = a.getColor(0,
                context.getResources().getColor(R.color.gray_dedede));
        unselectedColor = a.getColor(1,
                context.getResources().getColor(R.color.black_999999));
        selectedColor = a.getColor(2,
                context.getResources().getColor(R.color.color_fb8019));

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(lineColor);
        float strokeWidth = 3.0f;
        linePaint.setStrokeWidth(strokeWidth);

        lineX = context.getResources().getDimensionPixelSize(R.dimen.dimen_30dp);
        int imageHeight = context.getResources().getDimensionPixelSize(R.dimen.dimen_17dp);
        // With selectedRadius 24, offset is (24 / 2) / 2 = 6, so centerY is the 17dp height in
        // pixels plus 6.
        int offset = (selectedRadius / 2) / 2;
        centerY = imageHeight + offset;

        // Renders the whole view in a software layer instead of using hardware acceleration.
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(unselectedColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = canvas.getHeight();
        int x = lineX + selectedRadius;
        int cx = lineX + selectedRadius;
        int cy = centerY;

        // At density 2, lineGap is 4. A normal node therefore draws from 0 to centerY - 8 and from
        // centerY + 8 to the bottom, leaving a 16 px break around the circle. The first node omits
        // the upper segment, the last node omits the lower one, and any other state draws no line.
        if (state == 0) {
            //首
            canvas.drawLine(x, centerY + lineGap * 2, x, height, linePaint);
            circlePaint.setShadowLayer(0, 1, 1, R.color.black_333333);

        } else if (state == 1) {
            //普通
            canvas.drawLine(x, 0, x, centerY - lineGap * 2, linePaint);
            canvas.drawLine(x, centerY + lineGap * 2, x, height, linePaint);


        } else if (state == 2) {
            //尾
            canvas.drawLine(x, 0, x, centerY - lineGap * 2, linePaint);
        }
        // The circle is drawn after the lines so it sits on top of them.
        if (selected) {
            drawSelected(canvas, cx, cy);
        } else {
            drawUnselected(canvas, cx, cy);
        }
    }

    private void drawSelected(Canvas canvas, int cx, int cy) {
        circlePaint.setColor(getResources().getColor(R.color.gray_dedede));
        // A selected node is a grey disc of selectedRadius with a 10 px disc in the selected
        // colour on top. An unselected node is a single grey disc of radius.
        canvas.drawCircle(cx, cy, selectedRadius, circlePaint);
        circlePaint.setColor(selectedColor);
        float bigRadius = 10.0f;
        circlePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cx, cy, bigRadius, circlePaint);
    }

    private void drawUnselected(Canvas canvas, int cx, int cy) {
        circlePaint.setColor(getResources().getColor(R.color.gray_dedede));
        circlePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cx, cy, radius, circlePaint);
    }
}
