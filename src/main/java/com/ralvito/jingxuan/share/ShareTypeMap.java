/*
 * Maps each ShareType ordinal to a small int: 1 for WEB_PAGE, 2 for IMAGE. Every other constant
 * keeps the array default 0.
 */
package com.ralvito.jingxuan.share;

/**
 * Switch lookup table for {@link ShareType}.
 */
public final class ShareTypeMap {
    public static final int[] $SwitchMap$com$xbxm$jingxuan$share$ShareType = new int[ShareType.values().length];

    static {
        $SwitchMap$com$xbxm$jingxuan$share$ShareType[ShareType.WEB_PAGE.ordinal()] = 1;
        $SwitchMap$com$xbxm$jingxuan$share$ShareType[ShareType.IMAGE.ordinal()] = 2;
    }
}
