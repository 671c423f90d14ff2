/*
 * Draws the snap-up rank in two row types from SnapUpListMultiItemPhp. Type 1 is the header, with
 * a banner, a countdown and up to three top goods cards. Type 2 is one goods row whose rank comes
 * from its list position. The adapter owns one CountDownTimer for the header, tied to the answer
 * it was started for. It is cancelled when a new answer arrives or the adapter leaves its
 * RecyclerView. When the count ends, the countdown text becomes a tap target that calls
 * OnRetryListener.
 */
package com.dorvatra.shoppingguide.page.rank.adapter;

import android.os.CountDownTimer;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1150529.R;
import com.dorvatra.shoppingguide.model.SnapUpListMultiItemPhp;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_view.imageview.DraweeLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.List;
import java.util.Locale;

/**
 * The snap-up rank list: type 1 is the header with the banner, the countdown to the rank's
 * deadline and the top three goods; type 2 is a goods row ranked from 4. When the countdown ends,
 * tapping it asks the OnRetryListener to load the new rank.
 */
public class SnapUpListMultiAdapter extends BaseMultiItemQuickAdapter<SnapUpListMultiItemPhp, BaseViewHolder> {

    /**
     * The three top goods cards in rank order. Index i is TOP i+1.
     */
    private static final int[] TOP_CARDS = {R.id.relative_rank_1_base, R.id.relative_rank_2_base, R.id.relative_rank_3_base};

    private OnRetryListener onRetryListener;
    /**
     * The only running timer. It is cancelled before a new one starts, so two never update the
     * same text.
     */
    private CountDownTimer countDownTimer;
    /**
     * The header answer the timer was started for. Compared by identity so the same answer is not
     * restarted.
     */
    private SnapUpListItemEntityPhp countingTop;
    /**
     * The TextView the timer writes to. It is updated on each bind, so a recycled header view
     * still gets the ticks.
     */
    private TextView countDownView;

    /** pageId is the category of the list; the rows look the same in every category. */
    public SnapUpListMultiAdapter(List<SnapUpListMultiItemPhp> data, int pageId) {
        super(data);
        addItemType(1, R.layout.item_snap_up_top);
        addItemType(2, R.layout.item_snap_up_list);
    }

    public void setOnRetryListener(OnRetryListener listener) {
        onRetryListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, SnapUpListMultiItemPhp item) {
        // Type 1 is the header and reads getRankTopSnap. Any other type is drawn as a goods row
        // from getRankListSnap.
        if (item.getItemType() == 1) {
            SnapUpListItemEntityPhp top = item.getRankTopSnap();
            DraweeLoader.loadWithRadius(top.getBanner(), helper.getView(R.id.img_snap_up_banner), 0);
            startCountDown(top, helper.getView(R.id.tv_snap_up_count_down));
            List<NormGoodsBean> goods = top.getData();
            // Shows only as many cards as there are goods: with two goods, TOP1 and TOP2 are
            // filled and the third card is hidden.
            for (int i = 0; i < TOP_CARDS.length; i++) {
                helper.setVisible(TOP_CARDS[i], i < goods.size());
                if (i < goods.size()) {
                    // Labels are "TOP1" to "TOP3". Each shown card is registered for the adapter's
                    // item child click.
                    bindGoods(helper.getView(TOP_CARDS[i]), goods.get(i), "TOP" + (i + 1));
                    helper.addOnClickListener(TOP_CARDS[i]);
                }
            }
        } else {
            // The header is item 0, so the row at item n is rank n + 3.
            bindGoods(helper.getView(R.id.linear_snap_up_item_base), item.getRankListSnap(),
                    String.valueOf(getData().indexOf(item) + 3));
            // The whole row is registered for the item child click.
            helper.addOnClickListener(R.id.linear_snap_up_item_base);
        }
    }

    /**
     * Fills a top card or a list row alike, since both layouts share these view ids. Title, price
     * and sales are shown as received, and the image gets a corner radius of 4.
     */
    private void bindGoods(View view, NormGoodsBean goods, String rank) {
        ((TextView) view.findViewById(R.id.tv_snap_up_rank)).setText(rank);
        ((TextView) view.findViewById(R.id.tv_snap_up_title)).setText(goods.getTitle());
        ((TextView) view.findViewById(R.id.tv_snap_up_price)).setText("¥" + goods.getPrice());
        ((TextView) view.findViewById(R.id.tv_snap_up_sales)).setText("已抢" + goods.getSales() + "件");
        DraweeLoader.loadWithRadius(goods.getImage(), (SuperDraweeView) view.findViewById(R.id.img_snap_up_pic), 4);
    }

    /**
     * Counts down to the deadline from the server's clock of the answer, less the time passed on
     * the device since the answer came (a list rebuilt later counts from now), so the device's
     * wall clock does not matter. A header bound again for the same answer keeps its running count.
     */
    private void startCountDown(SnapUpListItemEntityPhp top, TextView textView) {
        // Set before the identity check, so a rebind for the same answer moves the running count
        // onto the new view.
        countDownView = textView;
        // Same answer object: the running timer is kept.
        if (top == countingTop) {
            return;
        }
        countingTop = top;
        // A new answer stops the old count before the new one starts.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Clears the refresh tap left by a finished count. It only comes back when the new count
        // ends.
        countDownView.setOnClickListener(null);
        // getReceived must be a SystemClock.elapsedRealtime() reading taken when the answer
        // arrived, or this difference means nothing.
        long passed = SystemClock.elapsedRealtime() - top.getReceived();
        // Deadline and server time are in seconds, the rest in milliseconds. For example, a
        // deadline 3600 s after the server time with 5000 ms passed gives 3,595,000 ms, ticking
        // every second.
        countDownTimer = new CountDownTimer((top.getDeadline() - top.getServer_time()) * 1000 - passed, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Splits whole seconds into hours, minutes and seconds: 3594 s shows 00:59:54.
                // Hours are not capped at 24.
                long seconds = millisUntilFinished / 1000;
                countDownView.setText(String.format(Locale.CHINA, "距本期结束 %02d:%02d:%02d",
                        seconds / 3600, seconds / 60 % 60, seconds % 60));
            }

            @Override
            public void onFinish() {
                countDownView.setText("本期已结束，点击刷新");
                // Only now does tapping the text reload. If no listener is set, the tap does
                // nothing.
                countDownView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onRetryListener != null) {
                            onRetryListener.onRetry();
                        }
                    }
                });
            }
        }.start();
    }

    /** Stops the countdown once the list lets the adapter go. */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Stops the ticks once the adapter leaves the list, so the timer no longer writes to its
        // view.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /** Asked to load the list again. */
    public interface OnRetryListener {
        void onRetry();
    }
}
