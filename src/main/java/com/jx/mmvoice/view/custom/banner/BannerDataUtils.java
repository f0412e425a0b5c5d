/*
 * Configures a carousel banner and feeds it images and titles from server banner entries, falling
 * back to a local placeholder when the list fails CommonUtils.checkList. initBanner sets timing,
 * listener, loader, animation and style, and resetData supplies the data and calls start. The last
 * list passed to resetData is kept in a static field so getIndex can map a clicked position back
 * to its entry.
 */
package com.jx.mmvoice.view.custom.banner;

import com.jx.mmvoice.R;
import com.jx.mmvoice.model.entity.MainIndexEntity;
import com.jx.mmvoice.model.utils.CommonUtils;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BannerDataUtils {

    /**
     * Shared by every banner; replaced on each resetData call, including with lists that fail the
     * check.
     */
    private static List<MainIndexEntity.BannerEntity> mBannerList;

    public static void initBanner(Banner banner, OnBannerListener mListener) {
        //设置轮播是时间
        banner.setDelayTime(3000);
        // 设置轮播具体事件
        banner.setOnBannerListener(mListener);
        // 设置自定义的加载器
        banner.setImageLoader(new GlideImageLoader());
        // 设置图片动画效果
        banner.setBannerAnimation(Transformer.Default);
        //指示器位置
        banner.setIndicatorGravity(6);
        //设置banner样式
        banner.setBannerStyle(1);
    }

    public static void resetData(Banner banner, List<MainIndexEntity.BannerEntity> entities) {
        mBannerList = entities;
        if(CommonUtils.checkList(entities)) {
            List<String> images = new ArrayList<>();
            List<String> titles = new ArrayList<>();
            for(MainIndexEntity.BannerEntity entity : entities) {
                images.add(entity.getBannerPic());
                titles.add(entity.getName());
            }
            // 设置图片数据源
            banner.setImages(images);
            // 设置图片标题
            banner.setBannerTitles(titles);
            // 开始广告轮播
            banner.start();
        } else {
            loadLocalImg(banner);
        }
    }

    /**
     * Returns null while the stored list fails checkList, as when the placeholder images are
     * showing.
     */
    public static MainIndexEntity.BannerEntity getIndex(int index) {
        if(CommonUtils.checkList(mBannerList)) {
            return mBannerList.get(index);
        }
        return null;
    }

    public static void loadLocalImg(Banner mBanner) {
        // Three copies of the same drawable give the carousel something to cycle through; no
        // titles are set here.
        List<Integer> imageUrls = Arrays.asList(R.drawable.no_banner, R.drawable.no_banner, R.drawable.no_banner);
        // 设置图片数据源
        mBanner.setImages(imageUrls);
        // 开始广告轮播
        mBanner.start();
    }

}
