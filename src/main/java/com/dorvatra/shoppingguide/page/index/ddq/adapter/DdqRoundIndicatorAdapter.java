/*
 * Adapts the flash-sale rounds to a RecyclerView for the round indicator. Each row shows the
 * round's display time and a state text picked from a fixed table by the round's status. The list
 * is kept by reference, so later changes to it show only after the adapter is notified.
 */
package com.dorvatra.shoppingguide.page.index.ddq.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1150529.R;
import com.dorvatra.shoppingguide.model.RushBuyRoundBean;

import java.util.List;

/**
 * The items of the rounds' indicator: each round's start time and state.
 */
public class DdqRoundIndicatorAdapter extends RecyclerView.Adapter<DdqRoundIndicatorAdapter.RoundVH> {

    /** The state texts, by RushBuyRoundBean status. */
    private static final String[] STATUS_TEXTS = {"已开抢", "抢购中", "即将开始"};

    /**
     * The same list the pager adapter gets in IndexDdqPresenterImpl, so indicator row i and pager
     * page i are the same round.
     */
    private final List<RushBuyRoundBean> rounds;

    public DdqRoundIndicatorAdapter(List<RushBuyRoundBean> rounds) {
        this.rounds = rounds;
    }

    @Override
    public RoundVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        return new RoundVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ddq_round, parent, false));
    }

    @Override
    public void onBindViewHolder(RoundVH holder, int position) {
        RushBuyRoundBean round = rounds.get(position);
        holder.time.setText(round.getRound_show());
        // The status is used as an index: 0, 1 and 2 map to the three texts in order, and any
        // other value throws ArrayIndexOutOfBoundsException.
        holder.status.setText(STATUS_TEXTS[round.getStatus()]);
    }

    @Override
    public int getItemCount() {
        return rounds.size();
    }

    /**
     * Finds the two text views once per row, so binding does not search the row's view tree again.
     */
    static class RoundVH extends RecyclerView.ViewHolder {

        final TextView time;
        final TextView status;

        RoundVH(View v) {
            super(v);
            time = (TextView) v.findViewById(R.id.tv_ddq_round_time);
            status = (TextView) v.findViewById(R.id.tv_ddq_round_status);
        }
    }
}
