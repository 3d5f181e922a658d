package com.ralvito.jingxuan.view;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches a root view for the soft keyboard. When the keyboard opens it tells its listeners the
 * keyboard height and how far the focused view is covered by it (the offset to scroll the root up
 * by); when the keyboard closes it tells them to scroll back.
 */
public class KeyboardScroller {

    /**
     * Each screen overrides the callbacks it uses; the others do nothing.
     */
    public interface KeyboardListener {
        default void onKeyboardShown(int keyboardHeight) {
        }

        default void onKeyboardOffset(int offset) {
        }

        default void scrollToOffset(int offset) {
        }

        default void onKeyboardHidden() {
        }

        default void resetScroll() {
        }
    }

    /**
     * The visible frame must shrink by more than this share of the screen to count as a keyboard,
     * so that a status or navigation bar does not.
     */
    private static final float KEYBOARD_MIN_RATIO = 0.15f;

    private final View rootView;
    private final List<KeyboardListener> listeners = new ArrayList<>();
    private final Rect visibleFrame = new Rect();
    private final int[] location = new int[2];
    private boolean keyboardShown;
    /**
     * -1 means nothing has been reported. coveredHeight is never negative, so the first opening
     * always reports.
     */
    private int lastOffset = -1;

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener =
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    checkKeyboard();
                }
            };

    public KeyboardScroller(View rootView) {
        this.rootView = rootView;
        // The root view is watched from here on, even before any listener is added.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void addKeyboardListener(KeyboardListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            if (listeners.isEmpty()) {
                ViewTreeObserver observer = rootView.getViewTreeObserver();
                // Removing first keeps the layout listener from being registered twice, since the
                // constructor has already added it.
                observer.removeOnGlobalLayoutListener(layoutListener);
                observer.addOnGlobalLayoutListener(layoutListener);
            }
            listeners.add(listener);
        }
    }

    /**
     * Removes the listener; with none left the root view is no longer watched.
     */
    public void removeKeyboardListener(KeyboardListener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty()) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }

    /**
     * Makes listener the only one.
     */
    public void setKeyboardListener(KeyboardListener listener) {
        // clear does not stop the watching. With a null listener the root stays watched and no one
        // is told.
        listeners.clear();
        addKeyboardListener(listener);
    }

    private void checkKeyboard() {
        rootView.getWindowVisibleDisplayFrame(visibleFrame);
        int screenHeight = rootView.getRootView().getHeight();
        // A root height of 2000 with the frame bottom at 1200 gives 800. That is more than 300
        // (0.15 of 2000), so the keyboard counts as shown.
        int keyboardHeight = screenHeight - visibleFrame.bottom;
        // screenHeight is 0 before the first layout, and that never counts as shown.
        boolean shown = screenHeight > 0 && keyboardHeight > screenHeight * KEYBOARD_MIN_RATIO;
        if (shown) {
            int offset = coveredHeight();
            // Layout passes repeat while the keyboard stays open; only a change is reported.
            if (keyboardShown && offset == lastOffset) {
                return;
            }
            keyboardShown = true;
            lastOffset = offset;
            // A copy, so a listener may add or remove listeners from its callback.
            for (KeyboardListener listener : new ArrayList<>(listeners)) {
                listener.onKeyboardShown(keyboardHeight);
                listener.onKeyboardOffset(offset);
                listener.scrollToOffset(offset);
            }
        } else if (keyboardShown) {
            keyboardShown = false;
            // Resetting lets the next opening report again, even at the same offset.
            lastOffset = -1;
            for (KeyboardListener listener : new ArrayList<>(listeners)) {
                listener.onKeyboardHidden();
                listener.resetScroll();
            }
        }
    }

    /**
     * How far the bottom of the focused view (or of the root, when nothing in it has focus) lies
     * below the visible frame, plus the scroll already applied; 0 when it is not covered.
     */
    private int coveredHeight() {
        View focused = rootView.findFocus();
        View target = focused != null ? focused : rootView;
        target.getLocationInWindow(location);
        // A focused bottom at 1300 in the window with the frame bottom at 1200 and no scroll gives
        // an offset of 100.
        int bottom = location[1] + target.getHeight() + rootView.getScrollY();
        return Math.max(0, bottom - visibleFrame.bottom);
    }
}
