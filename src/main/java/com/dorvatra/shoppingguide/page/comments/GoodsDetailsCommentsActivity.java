/*
 * Reads the goods from the intentBean extra in initView, shows its picture and name, and pages
 * between a comments fragment and a questions fragment, both built from the goods id.
 * showQuestionDetail adds a detail fragment into frame_question_detail and puts the transaction on
 * the back stack, so Back pops only the detail and leaves the tabs. initPresenter, initData and
 * onClick are BaseActivity hooks with nothing to do here.
 */
package com.dorvatra.shoppingguide.page.comments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1150529.R;
import com.dorvatra.shoppingguide.model.IntentGoodsDetailBean;
import com.dorvatra.shoppingguide.ui.activity.base.BaseActivity;
import com.dorvatra.shoppingguide.ui.adapter.FragmentTitlePagerAdapter;
import com.dorvatra.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.dtk.lib_view.imageview.DraweeLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.Arrays;

/**
 * The goods page: the picture and name of the goods given in the intent, and its comments and
 * questions as two tabs. A question opens its detail page over the tabs; Back returns to the
 * list.
 */
public class GoodsDetailsCommentsActivity extends BaseActivity {

    /** The extra that holds the IntentGoodsDetailBean of the goods. */
    public static final String INTENT_BEAN = "intentBean";

    /**
     * Set in initView. showQuestionDetail reads its id, so it must not run before initView.
     */
    private IntentGoodsDetailBean goods;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_details_comments;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // intent comes from BaseActivity. A missing extra leaves goods null, and the calls below
        // then throw a NullPointerException.
        goods = (IntentGoodsDetailBean) intent.getSerializableExtra(INTENT_BEAN);
        ((TextView) findViewById(R.id.tv_goods_name)).setText(goods.getGoodsName());
        DraweeLoader.loadWithRadius(goods.getImage(), (SuperDraweeView) findViewById(R.id.img_goods_pic), 4);

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager_goods_comments);
        // The titles follow the order of the fragments: comments first (评论), then questions (问答).
        viewPager.setAdapter(new FragmentTitlePagerAdapter(getSupportFragmentManager(),
                Arrays.<Fragment>asList(FragmentComments.newInstance(goods.getId()),
                        FragmentGoodsQuestionList.newInstance(goods.getId())),
                Arrays.asList("评论", "问答")));
        ((CustomTabLayout) findViewById(R.id.tab_goods_comments)).setViewPager(viewPager);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Shows the question detail page over the tabs; Back takes it away.
     */
    public void showQuestionDetail() {
        // add, not replace, keeps the tabs underneath, and addToBackStack(null) lets Back undo the
        // add. Each call stacks another detail fragment on top.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.frame_question_detail, FragmentGoodsQuestionDetail.newInstance(goods.getId()))
                .addToBackStack(null)
                .commit();
    }
}
