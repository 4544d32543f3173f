/*
 * Pages through a fixed list of prebuilt views. instantiateItem adds a page's view at index 0 of
 * the container and returns that same view as the page key, which is why isViewFromObject compares
 * by identity and destroyItem can remove the view by position.
 */
package com.mitavo.app.adapter.main;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 适配器
 */
public class ViewPagerAdapter extends PagerAdapter {

    // 界面列表
    private List<View> views;

    public ViewPagerAdapter(List<View> views) {
        this.views = views;
    }

    // 销毁position位置的界面
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));

    }

    // 初始化position位置的界面
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        container.addView(views.get(position), 0);

        return views.get(position);
    }

    // 获得当前界面数
    @Override
    public int getCount() {
        return views.size();
    }

    // 判断是否由对象生成界面
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view == object);
    }
}
