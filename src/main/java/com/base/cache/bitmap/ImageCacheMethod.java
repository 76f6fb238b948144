package com.base.cache.bitmap;

import android.widget.AbsListView;
import android.widget.ImageView;

/**
 * Contract for adapter-side image loaders that bind bitmaps to list rows by position and react to
 * list scrolling.
 */
public interface ImageCacheMethod {

    /**
     * 异步加载网络图片
     *
     * @param imageUrl
     * @param standWidth
     * @param standHeight
     * @param isStand
     * @param listener
     */
    public void loadBitmap(String imageUrl, int standWidth, int standHeight, boolean isStand, ImageCacheManager.ImageCallbackListener listener);

    /**
     * 异步加载网络图片
     *
     * @param imageUrl 网络图片URL
     * @param imageView 显示图片控件
     * @param position listview所在位置
     */
    public void loadBitmap(String imageUrl, int standWidth, int standHeight, boolean isStand, ImageView imageView, int position);

    /**
     * 异步加载本地图片
     *
     * @param filePath
     * @param comressSize
     * @param listener
     */
    public void loadLocalBitmap(String filePath, int comressSize, ImageCacheManager.ImageCallbackListener listener);

    /**
     * 异步加载本地图片
     *
     * @param filePath
     * @param comressSize
     * @param imageView 显示图片控件
     * @param position listview所在位置
     */
    public void loadLocalBitmap(String filePath, int comressSize, ImageView imageView, int position);

    /**
     * 加载网络图片
     *
     * @param imageUrl 网络图片URL
     * @param listener
     */
    public void loadBitmap(String imageUrl, ImageCacheManager.ImageCallbackListener listener);

    /**
     * 释放运行内存
     */
    public void free();

    /**
     * 说明图片是否被加载
     *
     * @param position listview所在位置
     * @return
     */
    public boolean isLoad(int position);

    /**
     * 是否是第一个item
     *
     * @param position
     * @return
     */
    public boolean isHeadItem(int position);

    /**
     * 设置模式 是否压缩图片和允许过滤图片 如果不压缩 compressSize=0
     *
     * @param supportCompress
     * @param compressSize
     * @param baseFilePath
     */
    public void setMode(int supportCompress, int compressSize, String baseFilePath);

    /**
     * 设置压缩率
     *
     * @param compressSize
     */
    public void setComperss(int compressSize);

    /**
     * 清除全部图片
     */
    public void clearBitmap();

    /**
     * 绑定运动方法
     *
     * @param view
     */
    public void onScroll(AbsListView view);

    /**
     * 滑动状态改变事件
     *
     * @param view
     * @param scrollState
     */
    public void onScrollStateChanged(AbsListView view, int scrollState);

}
