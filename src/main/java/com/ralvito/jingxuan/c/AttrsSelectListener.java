package com.ralvito.jingxuan.c;

/**
 * Told the chosen value of each attribute row of the property dialog, in row order; a row with no
 * choice holds "".
 */
public interface AttrsSelectListener {
    /**
     * One entry per row, so index i belongs to row i.
     */
    void onAttrsSelected(String[] attributeSet);
}
