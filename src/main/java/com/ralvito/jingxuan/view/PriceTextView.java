package com.ralvito.jingxuan.view;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.widget.TextView;

/**
 * Function: 价格(自适应截取)
 */
public class PriceTextView extends AppCompatTextView {

    public PriceTextView(Context context) {
        super(context);
    }

    /**
     * 自适应文本
     */
    public void setAdaptiveText(String text) {
        setText(text);
        // Needs the view to have a width already; with width 0 every character goes on its own
        // line.
        setText(wrapText(this));
    }

    private String wrapText(TextView textView) {
        String text = textView.getText().toString();
        Paint paint = textView.getPaint();
        // 可显示文本的宽度
        float width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        // Paragraphs are joined back with a newline between them, so the original breaks are
        // kept.
        String[] paragraphs = text.replaceAll("\r", "").split("\n");
        StringBuilder fitTextBuilder = new StringBuilder();
        for (String para : paragraphs) {
            fitTextBuilder.append("\n");
            if (paint.measureText(para) <= width) {
                fitTextBuilder.append(para);
                continue;
            }
            // Break all to best fit chars
            // 添加宽度
            float addedWidth = 0f;
            for (int cursor = 0; cursor != para.length(); ++cursor) {
                // 添加字符
                char ch = para.charAt(cursor);
                float charWidth = paint.measureText(String.valueOf(ch));
                addedWidth += charWidth;
                // a character wider than the whole line still takes a line of its own
                if (addedWidth <= width || addedWidth == charWidth) {
                    fitTextBuilder.append(ch);
                    continue;
                }
                fitTextBuilder.append("\n");
                // Steps back so the character that did not fit starts the next line.
                --cursor;
                addedWidth = 0f;
            }
        }
        // Text of line breaks only has no paragraphs, and so no leading newline to drop.
        return fitTextBuilder.length() == 0 ? "" : fitTextBuilder.substring(1);
    }
}
