package com.dorvatra.shoppingguide.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1150529.R;
import com.dorvatra.shoppingguide.ui.widget.tablayout.CustomTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FloatBtnHelperTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void floatButtonFollowsTheList() {
        drag(new LinearLayoutManager(app), "34");
        drag(new StaggeredGridLayoutManager(2, 1), "68");
    }

    private void drag(RecyclerView.LayoutManager manager, String last) {
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(manager);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                View item = new View(app);
                item.setMinimumHeight(100);
                return new RecyclerView.ViewHolder(item) { };
            }
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }
            public int getItemCount() { return 200; }
        });
        new android.widget.FrameLayout(app).addView(list);
        layout(list);
        View base = LayoutInflater.from(app).inflate(R.layout.layout_float_btn, null);
        View num = base.findViewById(R.id.linear_float_btn_num);
        View toTop = base.findViewById(R.id.linear_float_btn_to_top);
        TextView current = base.findViewById(R.id.tv_float_btn_num_current);
        TextView total = base.findViewById(R.id.tv_float_btn_num_total);
        boolean[] ran = {false};
        FloatBtnHelper.bind(list, base, num, current, total, toTop, () -> ran[0] = true);

        touch(list, MotionEvent.ACTION_DOWN, 900);
        touch(list, MotionEvent.ACTION_MOVE, -1500);
        assertTrue(base.getVisibility() == View.VISIBLE && num.getVisibility() == View.VISIBLE);
        assertEquals(last, current.getText().toString());
        assertEquals("200", total.getText().toString());

        touch(list, MotionEvent.ACTION_CANCEL, -1500);
        assertTrue(num.getVisibility() == View.GONE && toTop.getVisibility() == View.VISIBLE);

        toTop.performClick();
        layout(list);
        assertTrue(base.getVisibility() == View.GONE && ran[0]);
        assertEquals(0, list.computeVerticalScrollOffset());
    }

    @Test
    public void tabsAndPagerFollowEachOther() {
        ViewPager pager = new ViewPager(app);
        pager.setAdapter(new android.support.v4.view.PagerAdapter() {
            public int getCount() { return 3; }
            public boolean isViewFromObject(View view, Object object) { return false; }
        });
        CustomTabLayout tabs = new CustomTabLayout(app, null);
        tabs.setViewPager(pager);
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        strip.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(1);
        assertTrue(strip.getChildAt(1).isSelected() && !strip.getChildAt(2).isSelected());
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.EXACTLY | 100, View.MeasureSpec.EXACTLY | 1000);
        view.layout(0, 0, 100, 1000);
    }

    private static void touch(View view, int action, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 50, y, 0));
    }
}
