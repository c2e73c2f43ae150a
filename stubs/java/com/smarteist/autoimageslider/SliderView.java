// Stand-in for the autoimageslider library's SliderView: a ViewPager over a SliderViewAdapter, no auto-scroll.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Wraps a ViewPager whose adapter builds each page through the given SliderViewAdapter; the
 * AttributeSet only reaches the frame, so the library's XML slider attributes are not read.
 */
public class SliderView extends FrameLayout {

    private final ViewPager viewPager;

    public SliderView(Context context) {
        this(context, null);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setSliderAdapter(final SliderViewAdapter<?> adapter) {
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = adapter.createPage(container, position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    public int getCurrentPagePosition() {
        return viewPager.getCurrentItem();
    }

    public void setCurrentPagePosition(int position) {
        viewPager.setCurrentItem(position);
    }
}
