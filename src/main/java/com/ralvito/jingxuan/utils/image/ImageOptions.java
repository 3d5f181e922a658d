package com.ralvito.jingxuan.utils.image;

// 图片加载参数的标记接口
public interface ImageOptions {
}
