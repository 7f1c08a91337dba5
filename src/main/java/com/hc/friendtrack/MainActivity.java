/*
 * Hosts the app's three tab screens and turns push events and user input into friend and location
 * dialogs. initData registers the push alias, adds the three fragments once and swaps the visible
 * one as the radio group changes, while initViewModel routes each view-model LiveData result to a
 * toast or a dialog. Adding a friend is a chain: the add dialog validates a phone number and
 * stores it in addFriendName, checkSendFriendRequest returns a check code, and only code 2 sends
 * the real add, which reads that stored name. Push events arrive on the main thread in
 * onAddFriendEvent and are dispatched by their title.
 */
package com.hc.friendtrack;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.hc.friendtrack.base.BaseActivity;
import com.hc.friendtrack.bean.ReplyViewFriendBean;
import com.hc.friendtrack.event.AddFriendEvent;
import com.hc.friendtrack.ui.fragment.FriendFragment;
import com.hc.friendtrack.ui.fragment.LocationFragment;
import com.hc.friendtrack.ui.fragment.MineFragment;
import com.hc.friendtrack.ui.viewmodel.MainViewModel;
import com.hc.friendtrack.utils.AppInfoUtils;
import com.hc.friendtrack.utils.Constant;
import com.hc.friendtrack.utils.JumpUtils;
import com.hc.friendtrack.utils.SPUtils;
import com.hc.friendtrack.utils.ToastUtils;
import com.kongzue.dialog.v2.CustomDialog;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The three fragments are created with the activity and kept for its lifetime, so tab switches
 * show and hide the same instances instead of recreating them.
 */
public class MainActivity extends BaseActivity<MainViewModel> {

    /**
     * Container that all three fragments are added into.
     */
    @BindView(R.id.content)
    FrameLayout content;
    /**
     * The checked button id (mine, location or friend) selects which fragment is visible.
     */
    @BindView(R.id.rg_group)
    RadioGroup rgGroup;

    /**
     * Visible at start: initData adds it last and does not hide it.
     */
    final LocationFragment mapFragment = LocationFragment.newInstance("", "");
    final FriendFragment careFragment = FriendFragment.newInstance("", "");
    final MineFragment mineFragment = MineFragment.newInstance("", "");

    /**
     * Tracks the visible fragment so each tab switch hides exactly that one; it starts as
     * mapFragment to match the state initData sets up.
     */
    Fragment currentFragment = mapFragment;
    final FragmentManager fm = getSupportFragmentManager();
    /**
     * Holds only the most recently shown dialog; every show method overwrites it.
     */
    private CustomDialog customDialog;
    /**
     * Written by the add dialog or addFriend and read later, when the check response returns code
     * 2; a second request started before the first answers replaces the name that gets added.
     */
    private String addFriendName;
    /**
     * Matches exactly 11 digits starting 13, 15, 16, 17, 18 or 19: 13812345678 matches, while
     * 14812345678 (wrong prefix) and 1381234567 (10 digits) do not.
     */
    private final Pattern phone_pattern = Pattern.compile("^(13|15|16|17|18|19)\\d{9}$");

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected int layoutId() {
        // Layout that must provide R.id.content and R.id.rg_group for the bindings.
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Saved fragments are not restored: initData adds fresh ones, and the restored tab is shown
        super.onCreate(null);
        // Runs on each new instance, including after rotation or restore, so the help dialog can
        // reappear whenever its conditions hold.
        isShowHelpDialog();
    }

    @Override
    protected void initData() {
        // The push library is initialised first, then the device is tagged with the logged-in user
        // name as its alias.
        JPushInterface.init(getApplicationContext());
        JPushInterface.setAlias(this, 2, APPConfig.getUserName());
        // Each fragment gets its own committed transaction; mine and care are added hidden so only
        // the map shows at start, matching the initial currentFragment.
        fm.beginTransaction().add(R.id.content, mineFragment, "mine").hide(mineFragment).commit();
        fm.beginTransaction().add(R.id.content, careFragment, "care").hide(careFragment).commit();
        fm.beginTransaction().add(R.id.content, mapFragment, "map").commit();
        // Each switch hides whatever currentFragment holds and shows the chosen fragment; an id
        // outside the three cases changes nothing.
        rgGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.mine:
                    fm.beginTransaction().hide(currentFragment).show(mineFragment).commit();
                    currentFragment = mineFragment;
                    break;
                case R.id.location:
                    fm.beginTransaction().hide(currentFragment).show(mapFragment).commit();
                    currentFragment = mapFragment;
                    break;
                case R.id.friend:
                    fm.beginTransaction().hide(currentFragment).show(careFragment).commit();
                    currentFragment = careFragment;
                    break;
            }
        });
    }

    @Override
    protected void initViewModel() {
        // Check codes: 0 and 1 show the first two entries of add_friend_result, 2 means the
        // request may go ahead and calls addFriend with the stored addFriendName, and any other
        // code is ignored.
        viewModel.checkSendFriendLiveData.observe(this, response -> {
            if (response.isSuccess()) {
                int check = response.getData().getCheck();
                switch (check) {
                    case 0:
                        showAddFriendResultDialog(0);
                        break;
                    case 1:
                        showAddFriendResultDialog(1);
                        break;
                    case 2:
                        viewModel.addFriend(addFriendName);
                        break;
                    default:
                        break;
                }
            } else {
                ToastUtils.showToast(response.getMessage());
            }
        });

        // A successful add shows entry 2 of add_friend_result.
        viewModel.addFriendLiveData.observe(this, response -> {
            if (response.isSuccess()) {
                showAddFriendResultDialog(2);
            } else {
                ToastUtils.showToast(response.getMessage());
            }
        });

        // Only failures are reported; a successful reply to a location request shows nothing.
        viewModel.dealFriendLiveData.observe(this, response -> {
            if (!response.isSuccess()) {
                ToastUtils.showToast(response.getMessage());
            }
        });


    }

    /**
     * Delivered on the main thread, so dialogs can be shown straight from here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddFriendEvent(AddFriendEvent addFriendEvent) {
        if (addFriendEvent != null) {

            String title = addFriendEvent.getTitle();
            String message = addFriendEvent.getMessage();
            if (!TextUtils.isEmpty(title)) {
                int titleInt = -1;
                // Maps the push title to a case number; an unknown title stays -1 and matches no
                // case below, so the event is dropped.
                switch (title) {
                    case "TITLE_ADD_FRIEND":
                        titleInt = 0;
                        break;
                    case "TITLE_ACCEPT_FRIEND_REQUEST":
                        titleInt = 1;
                        break;
                    case "TITLT_FRIEND_LOCATION_REQUEST":
                        titleInt = 2;
                        break;
                    case "TITLE_ACCEPT_FRIEND_LOCATION_REQUEST":
                        titleInt = 3;
                        break;
                }

                // Every case ignores an empty message.
                switch (titleInt) {
                    case 0:
                        if (!TextUtils.isEmpty(message)) {
                            // The message is the requester's name, shown in the request dialog.
                            showAddFriendRequestDialog(message);
                        }
                        break;
                    case 1:
                        if (!TextUtils.isEmpty(message)) {
                            // message is "name,status"; status "0" means accepted
                            boolean isAccept = false;
                            // Example: "abc,0" splits into [abc, 0] and counts as accepted; "abc"
                            // alone has one part, so it counts as refused and split[0] is the
                            // whole message; "a,b,c" has three parts and is also refused.
                            String[] split = message.split(",");
                            if (split.length == 2) {
                                isAccept = split[1].equals("0");
                            }
                            showAddFriendResultDialog(split[0], isAccept);
                            if (isAccept) {
                                // The friend list is refreshed only when the request was accepted.
                                careFragment.getAllFriend();
                            }
                        }

                        break;
                    case 2:
                        if (!TextUtils.isEmpty(message)) {
                            // The message is the friend's name, passed on as the name the reply is
                            // sent for.
                            showViewFriendLocationDialog(message);
                        }

                        break;
                    case 3:
                        if (!TextUtils.isEmpty(message)) {
                            boolean isAccept = false;
                            // Same "name,status" parsing as case 1.
                            String[] split = message.split(",");
                            if (split.length == 2) {
                                isAccept = split[1].equals("0");
                            }
                            showFriendDealDialog(split[0], isAccept);

                            if (isAccept) {
                                // Accepted replies are appended to the shared Constant.agreeList;
                                // refusals are not stored.
                                ReplyViewFriendBean replyViewFriendBean = new ReplyViewFriendBean(split[0], isAccept);
                                Constant.agreeList.add(replyViewFriendBean);
                            }
                        }
                        break;
                }


            }
        }
    }

    /**
     * tv_comfirm is "agree", tv_cancel "disagree". "0" is sent for agree, matching status "0" in
     * incoming replies.
     */
    private void showViewFriendLocationDialog(String name) {
        // Reuses the dialog_delete_friend layout and replaces its message and both button labels.
        customDialog = CustomDialog.show(this, R.layout.dialog_delete_friend, (dialog, v) -> {
            TextView message = v.findViewById(R.id.tv_add_friend_result);
            TextView tvConfirm = v.findViewById(R.id.tv_comfirm);
            TextView tvCancel = v.findViewById(R.id.tv_cancel);
            message.setText("您的好友" + name + "请求查看您的一次位置信息，是否同意？");
            tvConfirm.setText("同意查看");
            tvCancel.setText("不同意");
            v.findViewById(R.id.tv_cancel).setOnClickListener(view -> {
                // Refusal sends "1"; either button closes the dialog after sending.
                viewModel.dealFriendLocationRequest(name, "1");
                dialog.doDismiss();
            });

            v.findViewById(R.id.tv_comfirm).setOnClickListener(view -> {
                viewModel.dealFriendLocationRequest(name, "0");
                dialog.doDismiss();
            });
        });
    }

    public void showAskForFriendDialog(String name) {
        // Confirming sends requestFriendLocation for name; cancelling only closes the dialog
        // without a request.
        customDialog = CustomDialog.show(this, R.layout.dialog_ask_friend_location, (dialog, v) -> {
            TextView prompt = v.findViewById(R.id.tv_prompt);
            prompt.setText("本软件是一款双向定位软件，为了保护用户隐私，每次查看位置都需要双方知晓并同意，是否向" + name + "发起位置请求？好友同意后可以查看他的位置");
            v.findViewById(R.id.tv_comfirm).setOnClickListener(view -> {
                viewModel.requestFriendLocation(name);
                dialog.doDismiss();
            });

            v.findViewById(R.id.tv_cancel).setOnClickListener(view -> {
                dialog.doDismiss();
            });
        });
    }

    /**
     * Reports the answer to a location request this user sent; it is called only from title case
     * 3.
     */
    private void showFriendDealDialog(String name, boolean isAccept) {
        customDialog = CustomDialog.show(this, R.layout.dialog_health_remind, (dialog, v) -> {
            TextView tv_ok = v.findViewById(R.id.tv_ok);
            TextView dialog_title = v.findViewById(R.id.dialog_title);
            TextView dialog_prompt = v.findViewById(R.id.dialog_prompt);
            dialog_title.setText("温馨提示");
            tv_ok.setText("确定");
            String deal = isAccept ? "同意" : "拒绝";
            dialog_prompt.setText(name + deal + "您的位置查看申请");
            tv_ok.setOnClickListener((view) -> dialog.doDismiss());
        });
    }


    public void showAddFriendDialog() {
        // Title, button label and prompt depend on APPConfig.isToll(); in that mode the dialog
        // reads as locating by phone number and the extra prompt is hidden.
        customDialog = CustomDialog.show(this, R.layout.dialog_add_friend, (dialog, v) -> {
            TextView tvTitle = v.findViewById(R.id.tv_title);
            TextView etName = v.findViewById(R.id.et_name);
            TextView addFriend = v.findViewById(R.id.tv_add_friend);
            TextView tvAddFriendPrompt = v.findViewById(R.id.tv_add_friend_prompt);
            if (APPConfig.isToll()) {
                tvAddFriendPrompt.setVisibility(View.GONE);
                addFriend.setText("定位");
                tvTitle.setText("通过手机号定位");
            } else {
                tvAddFriendPrompt.setVisibility(View.VISIBLE);
                addFriend.setText("添加");
                tvTitle.setText("输入手机号码发送授权");
            }
            addFriend.setOnClickListener(view -> {
                String userName = APPConfig.getUserName();
                // Stored before validation, so the later check response uses this value.
                addFriendName = etName.getText().toString();

                // Empty or non-matching input only shows a toast and leaves the dialog open, and
                // the user's own number is rejected the same way.
                if (!TextUtils.isEmpty(addFriendName) && (isPhone(addFriendName))) {
                    if (addFriendName.equals(userName)) {
                        ToastUtils.showToast("不能添加自己好友");
                    } else {
                        if (APPConfig.isToll()) {
                            // In toll mode a non-VIP user is sent to payment and nothing is
                            // requested; the dialog closes only when a request is actually
                            // started.
                            if (APPConfig.isVip()) {
                                dialog.doDismiss();
                                addFriend(addFriendName);
                            } else {
                                JumpUtils.goPay();
                            }
                        } else {
                            dialog.doDismiss();
                            addFriend(addFriendName);
                        }
                    }
                } else {
                    ToastUtils.showToast("请输入手机号码");
                }
            });
        });
    }

    /**
     * Public entry point that skips the dialog's checks; it only starts the check step, and the
     * add itself happens in the checkSendFriendLiveData observer.
     */
    public void addFriend(String name) {
        addFriendName = name;
        viewModel.checkSendFriendRequest(name);
    }

    private void showAddFriendRequestDialog(String name) {
        // The confirm button only opens the new-message screen and closes; no accept or refuse
        // call is made here.
        customDialog = CustomDialog.show(this, R.layout.dialog_friend_request, (dialog, v) -> {
            TextView tv_name = v.findViewById(R.id.tv_name);
            tv_name.setText(name);
            v.findViewById(R.id.tv_comfirm).setOnClickListener(view -> {
                JumpUtils.goNewMessage();
                dialog.doDismiss();
            });
        });
    }


    public void isShowHelpDialog() {
        // Two channel values are tested: the first by substring and shown whenever toll mode is
        // off, the second by exact match and shown only while APPConfig.isReadFirstDialog() is
        // false.
        String umengChannel = AppInfoUtils.metadata("UMENG_CHANNEL");
        if (umengChannel.contains("vivo") && !APPConfig.isToll()) {
            showReadHelpDialog();
        } else if (umengChannel.equals("oppo") && !APPConfig.isToll() && !APPConfig.isReadFirstDialog()) {
            showReadHelpDialog();
        }
    }

    public void showReadHelpDialog() {
        customDialog = CustomDialog.show(this, R.layout.dialog_first_help, (dialog, v) -> {
            // Cancel finishes the activity, so the user cannot continue without confirming.
            v.findViewById(R.id.tv_cancel).setOnClickListener(view -> {
                finish();
                dialog.doDismiss();
            });

            v.findViewById(R.id.tv_comfirm).setOnClickListener((view) -> {
                // Confirm stores first_help = true in preferences before closing.
                SPUtils.setParam("first_help", true);
                dialog.doDismiss();
            });
        });
    }

    private void showAddFriendResultDialog(String name, boolean isAccept) {
        // Same layout and text as showFriendDealDialog, except the OK label is left as the layout
        // supplies it.
        customDialog = CustomDialog.show(this, R.layout.dialog_health_remind, (dialog, v) -> {
            TextView tv_ok = v.findViewById(R.id.tv_ok);
            TextView dialog_title = v.findViewById(R.id.dialog_title);
            TextView dialog_prompt = v.findViewById(R.id.dialog_prompt);
            dialog_title.setText("温馨提示");
            String deal = isAccept ? "同意" : "拒绝";
            dialog_prompt.setText(name + deal + "您的位置查看申请");
            tv_ok.setOnClickListener((view) -> dialog.doDismiss());
        });
    }

    private void showAddFriendResultDialog(int index) {
        // index picks an entry of the add_friend_result string array: 0 and 1 come from check
        // codes 0 and 1, and 2 from a successful add, so the array needs at least three entries.
        customDialog = CustomDialog.show(this, R.layout.dialog_add_friend_reuslt, (dialog, v) -> {
            TextView message = v.findViewById(R.id.tv_add_friend_result);
            String[] result = getResources().getStringArray(R.array.add_friend_result);
            message.setText(result[index]);
            v.findViewById(R.id.tv_add_friend).setOnClickListener(view -> dialog.doDismiss());

        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    // Keep the app running in the background instead of closing it
    @Override
    public void onBackPressed() {
        moveTaskToBack(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Whole-string match; the add dialog calls it before any request is sent.
     */
    public boolean isPhone(String phone) {
        return phone_pattern.matcher(phone).matches();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Acts only while the input method is active; HIDE_NOT_ALWAYS leaves up a keyboard that
        // the user opened explicitly.
        if (imm.isActive()) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
