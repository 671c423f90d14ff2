/*
 * Holds the views of an empty-module row in a RecyclerView list. The constructor binds
 * frame_empty_base through ButterKnife and keeps the activity and its application context.
 */
package com.dorvatra.shoppingguide.page.index.ddq.adapter.vh;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1150529.R;

public class ModulesEmptyVH extends RecyclerView.ViewHolder {

    /*界面相关*/
    @Bind(R.id.frame_empty_base)
    FrameLayout frame_empty_base;

    private Activity activity;
    private Context context;

    public ModulesEmptyVH(View v, Activity activity) {
        super(v);
        ButterKnife.bind(this, v);
        this.activity = activity;
        // Stores the application context, not the activity itself; a null activity throws here.
        context = this.activity.getApplicationContext();

    }

}
