// Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview), not served: the members this app calls.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.List;

/**
 * Up to three linked wheels: the second column lists options2.get(first), the third
 * options3.get(first).get(second). Submit reports the three positions (0 for an unused column).
 */
public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final PickerDialog frame;
    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private final NumberPicker wheel3;
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    private OptionsPickerView(PickerDialog frame, final OnOptionsSelectListener listener) {
        this.frame = frame;
        frame.build(new PickerDialog.SubmitListener() {
            @Override
            public void onSubmit(View submit) {
                listener.onOptionsSelect(value(wheel1), value(wheel2), value(wheel3), submit);
            }
        });
        wheel1 = frame.addColumn();
        wheel2 = frame.addColumn();
        wheel3 = frame.addColumn();
        NumberPicker.OnValueChangeListener relink = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                link(picker == wheel1);
            }
        };
        wheel1.setOnValueChangedListener(relink);
        wheel2.setOnValueChangedListener(relink);
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        PickerDialog.setValues(wheel1, options1);
        link(true);
    }

    public void show() {
        frame.show();
    }

    private void link(boolean firstChanged) {
        int first = value(wheel1);
        if (firstChanged) {
            PickerDialog.setValues(wheel2, options2 == null || first >= options2.size() ? null : options2.get(first));
        }
        int second = value(wheel2);
        List<List<T>> thirds = options3 == null || first >= options3.size() ? null : options3.get(first);
        PickerDialog.setValues(wheel3, thirds == null || second >= thirds.size() ? null : thirds.get(second));
    }

    private static int value(NumberPicker wheel) {
        return wheel.getVisibility() == View.VISIBLE ? wheel.getValue() : 0;
    }

    public static class Builder {
        private final PickerDialog frame;
        private final OnOptionsSelectListener listener;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.frame = new PickerDialog(context);
            this.listener = listener;
        }

        public Builder setSubmitColor(int color) {
            frame.submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            frame.cancelColor = color;
            return this;
        }

        public Builder setTitleText(String text) {
            frame.title = text;
            return this;
        }

        /** Text size of the submit and cancel buttons, in sp. */
        public Builder setSubCalSize(int size) {
            frame.buttonTextSize = size;
            return this;
        }

        public Builder setTitleSize(int size) {
            frame.titleTextSize = size;
            return this;
        }

        public Builder setContentTextSize(int size) {
            frame.contentTextSize = size;
            return this;
        }

        public Builder setTitleBgColor(int color) {
            frame.titleBgColor = color;
            return this;
        }

        public Builder setBgColor(int color) {
            frame.bgColor = color;
            return this;
        }

        public Builder setTitleColor(int color) {
            frame.titleColor = color;
            return this;
        }

        public Builder setLineSpacingMultiplier(float multiplier) {
            frame.lineSpacingMultiplier = multiplier;
            return this;
        }

        /** Raw, as callers keep it untyped and hand it lists of any item type. */
        @SuppressWarnings("rawtypes")
        public OptionsPickerView build() {
            return new OptionsPickerView<Object>(frame, listener);
        }
    }
}
