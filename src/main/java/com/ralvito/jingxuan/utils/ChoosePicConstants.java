/*
 * Two string constants naming the camera-capture and photo-pick actions.
 */
package com.ralvito.jingxuan.utils;

public class ChoosePicConstants {

    //拍照
    public static String choosePicCameraAction="ChoosePicCamear";
    //选择照片
    public static String choosePicPhotoAction="ChoosePicPhoto";

}
