/*
 * Lists drawable ids used as frames for the refresh header's animations, in playback order.
 */
package com.ralvito.jingxuan.utils;

import com.ralvito.jingxuan.R;

public class RefreshFrames {
    public static int[] pullFrames = {
            R.drawable.refresh_03,
            R.drawable.refresh_04,
            R.drawable.refresh_05,
            R.drawable.refresh_06,
            R.drawable.refresh_07,
            R.drawable.refresh_08,
            R.drawable.refresh_09,
            R.drawable.refresh_10,
            R.drawable.refresh_11,
            R.drawable.refresh_12,
            R.drawable.refresh_13,
    };

    /**
     * Has no entries, so loops over it add no frames.
     */
    public static int[] loadFrames = {
    };

}
