// Replacement for the unserved looping pager library: a ViewPager that starts an infinite adapter
// in the middle of its rounds, so the pages go round both ways.
package com.asksira.loopingviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import slider.LoopingAdapter;

public class LoopingViewPager extends ViewPager {
    public LoopingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof LoopingAdapter && ((LoopingAdapter<?>) adapter).isInfinite) {
            setCurrentItem(((LoopingAdapter<?>) adapter).itemList.size() * (LoopingAdapter.LOOPS / 2), false);
        }
    }
}
