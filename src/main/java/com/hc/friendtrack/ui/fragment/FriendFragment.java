/*
 * Shows the user's friends in a RecyclerView, switching to an empty-state layout when a query
 * returns no entries. getAllFriend asks the view-model for friends, and the observer set in
 * initViewModel copies each successful page into the list shared with the adapter. That observer
 * depends on the list and adapter created in initView. Tapping an item's view-location control
 * leads to payment, to the friend's location, or, on a channel containing "vivo", to a one-time
 * agreement check against Constant.agreeList. The add-friend and message icons pass control to the
 * host activity's dialog and to JumpUtils.
 */
package com.hc.friendtrack.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hc.friendtrack.APPConfig;
import com.hc.friendtrack.MainActivity;
import com.hc.friendtrack.R;
import com.hc.friendtrack.base.BaseFragment;
import com.hc.friendtrack.bean.ReplyViewFriendBean;
import com.hc.friendtrack.net.res.QueryFriendRes;
import com.hc.friendtrack.ui.adapter.FriendAdapter;
import com.hc.friendtrack.ui.viewmodel.FriendViewModel;
import com.hc.friendtrack.utils.AppInfoUtils;
import com.hc.friendtrack.utils.Constant;
import com.hc.friendtrack.utils.JumpUtils;
import com.hc.friendtrack.utils.ToastUtils;
import com.kongzue.dialog.v2.CustomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 朋友列表
 */
public class FriendFragment extends BaseFragment<FriendViewModel> {

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment FriendFragment.
     */
    public static FriendFragment newInstance(String param1, String param2) {
        // The two strings go into the arguments Bundle and are read back into mParam1 and mParam2
        // in onCreate.
        FriendFragment fragment = new FriendFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ll_empty_data)
    LinearLayout llEmptyData;
    @BindView(R.id.iv_add_friend)
    AppCompatImageView ivAddFriend;
    @BindView(R.id.iv_message)
    AppCompatImageView ivMessage;
    private MainActivity mainActivity;
    private CustomDialog customDialog;
    private FriendAdapter adapter;
    /**
     * This is the same instance handed to the adapter, so refreshes must change it in place with
     * clear and addAll; assigning a new list would leave the adapter showing stale data.
     */
    private List<QueryFriendRes.PageInfoBean.ListBean>list;
    private String addFriendName;

    public FriendFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_friend;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        list=new ArrayList<>();
        adapter=new FriendAdapter(list,context);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context);
        recyclerview.setAdapter(adapter);
        recyclerview.setLayoutManager(linearLayoutManager);
        // position indexes straight into list, which works only because the adapter and this
        // fragment share that list.
        adapter.setOnItemChildClickListener((quickAdapter, view1, position) -> {
            if(view1.getId()==R.id.tv_view_location){
                // In paid mode, a user who is not VIP goes to payment and never reaches location
                // viewing.
                if (APPConfig.isToll()&&!APPConfig.isVip()){
                    JumpUtils.goPay();
                }else {
                    QueryFriendRes.PageInfoBean.ListBean listBean = list.get(position);
                    String friendUsername = listBean.getFriendUsername();
                    boolean isAgree=false;
                    String channel= AppInfoUtils.metadata("UMENG_CHANNEL");
                    // On this channel, a location opens only if Constant.agreeList holds an entry
                    // for this friend, and that entry is removed on use. For example, with one
                    // entry for "bob", the first tap on bob opens his location and the second
                    // shows the ask dialog.
                    if (channel.contains("vivo")){
                        if (Constant.agreeList.size()!=0){
                            for (int i = 0; i < Constant.agreeList.size(); i++) {
                                ReplyViewFriendBean replyViewFriendBean = Constant.agreeList.get(i);
                                if (replyViewFriendBean.getFriendUserName().equals(friendUsername)){
                                    isAgree=true;
                                    JumpUtils.goFamilyLocation(listBean);
                                    // Removing while indexing is safe here because the loop breaks
                                    // at once.
                                    Constant.agreeList.remove(replyViewFriendBean);
                                    break;
                                }
                            }
                        }
                        if (!isAgree){
                            mainActivity.showAskForFriendDialog(friendUsername);
                        }
                    }else {
                        JumpUtils.goFamilyLocation(listBean);
                    }
                }

            }
        });
        ivAddFriend.setOnClickListener((v) -> {
            mainActivity.showAddFriendDialog();
        });
        ivMessage.setOnClickListener((v) -> {
            JumpUtils.goNewMessage();
        });
    }
    @Override
    protected void initData() {
        getAllFriend();
    }
    public void getAllFriend(){
        // The result does not come back from this call; it arrives later through
        // queryFriendLiveData, which initViewModel observes.
        viewModel.queryFriend(0,30);
    }

    @Override
    protected void initViewModel() {
        viewModel.queryFriendLiveData.observe(this, response->{
            if (response.isSuccess()){
                List<QueryFriendRes.PageInfoBean.ListBean> list = response.getData().getPageInfo().getList();
                // A non-empty page replaces the whole contents and redraws the adapter. An empty
                // page only hides the RecyclerView and shows the empty-state layout.
                if (list.size()!=0){
                    this.list.clear();
                    this.list.addAll(list);
                    adapter.notifyDataSetChanged();
                    llEmptyData.setVisibility(View.GONE);
                    recyclerview.setVisibility(View.VISIBLE);
                }else {
                    recyclerview.setVisibility(View.GONE);
                    llEmptyData.setVisibility(View.VISIBLE);
                }
            }else {
                // On failure, the response message is shown and the list and its visibility stay
                // as they were.
                ToastUtils.showToast(response.getMessage());
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onAttach(Context context) {
        // The cast assumes the host is a MainActivity and throws ClassCastException otherwise. The
        // click handlers above use this reference to open dialogs.
        mainActivity=(MainActivity)getActivity();
        super.onAttach(context);

    }
}
