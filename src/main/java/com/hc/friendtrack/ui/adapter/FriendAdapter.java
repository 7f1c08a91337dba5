/*
 * Binds the friend list to item_friend rows and fills in the name view. The location button is
 * registered as a child click, so the owner's child-click listener receives the row's position.
 */
package com.hc.friendtrack.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hc.friendtrack.R;
import com.hc.friendtrack.net.res.QueryFriendRes.PageInfoBean.ListBean;

import java.util.List;

/**
 * A row per friend: the user name and the button that views their location.
 */
public class FriendAdapter extends BaseQuickAdapter<ListBean, BaseViewHolder> {

    public FriendAdapter(List<ListBean> data, Context context) {
        super(R.layout.item_friend, data);
        // Without this registration, taps on tv_view_location would reach no child-click listener.
        addChildClickViewIds(R.id.tv_view_location);
    }

    @Override
    protected void convert(BaseViewHolder holder, ListBean item) {
        holder.setText(R.id.tv_name, item.getFriendUsername());
    }
}
