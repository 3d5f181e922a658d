/*
 * Builds a map from authority-plus-path strings, read from string resources, to Floo route
 * targets.
 */
package com.ralvito.jingxuan.utils;

import android.content.Context;

import com.ralvito.jingxuan.R;

import java.util.HashMap;
import java.util.Map;

import me.drakeet.floo.Target;

public class RouteTargets {

    public static Map<String, Target> buildTargetMap(Context context) {
        // Each key is the authority string followed directly by the path string, with no separator
        // added; if both keys resolve to the same string, the second put replaces the first.
        String appointmentDetailsPath = context.getString(R.string.authority) + context.getString(R.string.path_apponitment_details);
        String messageDetailsPath = context.getString(R.string.authority) + context.getString(R.string.path_message_details);
        Map<String, Target> targets = new HashMap<>();
        targets.put(appointmentDetailsPath,
                new Target("jx://ralvito.com/apponitmentManager/serviceApponitmentDetails"));
        targets.put(messageDetailsPath,
                new Target("jx://ralvito.com/messageManager/serviceMessageDetails"));
        return targets;
    }
}
