/*
 * Binds favourites to rows and keeps manage mode and the selection inside the adapter, as a set of
 * favourite ids. Every change rebinds all rows with notifyDataSetChanged, so each checkbox follows
 * the set. The presenter calls toggle and select from its click listeners, then reads count and
 * getSelectedIds to refresh the counters and build a delete request. Loading new data or switching
 * mode empties the selection, so ids never outlive the list they came from.
 */
package com.dorvatra.shoppingguide.page.favorite.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1150529.R;
import com.dorvatra.shoppingguide.page.favorite.bean.FavoriteGoodsBean;
import com.dtk.lib_view.imageview.DraweeLoader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The favourites: picture, title, price and an expired mark; in manage mode each row shows a
 * checkbox, ticked when the favourite is selected.
 */
public class FavoriteGoodsAdapter extends BaseQuickAdapter<FavoriteGoodsBean, BaseViewHolder> {

    private boolean manageMode;
    /**
     * Keyed by favourite id rather than by position, so a recycled row gets its tick back from the
     * id in convert; two favourites sharing an id tick together.
     */
    private final Set<String> selectedIds = new HashSet<>();

    public FavoriteGoodsAdapter(List<FavoriteGoodsBean> data) {
        super(R.layout.item_favorite_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FavoriteGoodsBean item) {
        // setGone shows a view when its flag is true: the expired mark only for expired
        // favourites, the checkbox only in manage mode.
        helper.setText(R.id.tv_favorite_title, item.getTitle())
                .setText(R.id.tv_favorite_price, "¥" + item.getPrice())
                .setGone(R.id.tv_favorite_invalid, item.isInvalid())
                .setGone(R.id.checkbox_favorite, manageMode);
        CheckBox checkBox = helper.getView(R.id.checkbox_favorite);
        // Set on every bind, because a recycled row would otherwise keep the tick of the favourite
        // it showed before.
        checkBox.setChecked(selectedIds.contains(item.getId()));
        DraweeLoader.loadWithRadius(item.getImage(), helper.getView(R.id.img_favorite), 4);
    }

    /** A new list drops the old selection. */
    @Override
    public void setNewData(List<FavoriteGoodsBean> data) {
        selectedIds.clear();
        super.setNewData(data);
    }

    public boolean isManageMode() {
        return manageMode;
    }

    /** Turns manage mode on or off, with nothing selected. */
    public void setManageMode(boolean manageMode) {
        this.manageMode = manageMode;
        selectedIds.clear();
        notifyDataSetChanged();
    }

    /** Ticks or unticks the favourite at this data position. */
    public void toggle(int position) {
        String id = getData().get(position).getId();
        // remove returns false when the id was absent, so this one call flips the state: the first
        // tap ticks the row, a second tap on the same row unticks it.
        if (!selectedIds.remove(id)) {
            selectedIds.add(id);
        }
        notifyDataSetChanged();
    }

    /** Selects every favourite (only the expired ones when invalidOnly), or nothing when tick is false. */
    public void select(boolean tick, boolean invalidOnly) {
        // Starting from an empty set means choosing the expired ones after select-all leaves only
        // the expired ones ticked; with tick false nothing is added.
        selectedIds.clear();
        for (FavoriteGoodsBean item : getData()) {
            if (tick && (!invalidOnly || item.isInvalid())) {
                selectedIds.add(item.getId());
            }
        }
        notifyDataSetChanged();
    }

    public List<String> getSelectedIds() {
        // A new list, so the caller can keep it while the selection goes on changing.
        return new ArrayList<>(selectedIds);
    }

    /** How many favourites there are (only the expired ones when invalidOnly), selected ones alone when selectedOnly. */
    public int count(boolean invalidOnly, boolean selectedOnly) {
        int count = 0;
        for (FavoriteGoodsBean item : getData()) {
            // With both filters off every favourite counts. Example: five favourites, two expired,
            // three ticked of which one is expired: count(true, true) is 1, count(false, true) is
            // 3, count(true, false) is 2.
            if ((!invalidOnly || item.isInvalid()) && (!selectedOnly || selectedIds.contains(item.getId()))) {
                count++;
            }
        }
        return count;
    }
}
