package com.ralvito.jingxuan.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One progress row, serialized into an "item_schedule" cell (BookingOrderScheduleItemView reads content, time, images).
 */
public class ItemSchedule {
    private String content;
    private String time;
    private List<String> images;

    /**
     * The list is kept as passed, not copied.
     */
    public ItemSchedule(String content, String time, List<String> images) {
        this.content = content;
        this.time = time;
        this.images = images;
    }

    /**
     * Uses an empty list, so images is never null for rows without pictures.
     */
    public ItemSchedule(String content, String time) {
        this(content, time, new ArrayList<String>());
    }
}
