/*
 * Drives the friend tab through the harness. It covers listing for different users and with the
 * Backend stopped, the check-then-add dialog for each check result and for rejected input, and the
 * view-location button. The button's outcome depends on the channel, on toll mode and on whether
 * the friend has agreed.
 */
package com.hc.friendtrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hc.friendtrack.bean.ReplyViewFriendBean;
import com.hc.friendtrack.utils.Constant;
import com.hc.friendtrack.utils.SPUtils;

import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FriendTest extends AppTest {

    RecyclerView friendTab() {
        start();
        activity.rgGroup.check(R.id.friend);
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // Waits for any of three outcomes (rows, the empty view or a toast), so one helper serves
        // success, empty and failure.
        await(() -> list.getAdapter().getItemCount() > 0 || activity.findViewById(R.id.ll_empty_data).isShown()
                || ShadowToast.shownToastCount() > 0);
        settle();
        return list;
    }

    @Test
    public void listsFriendsOrEmptyOrFailure() {
        channel("official");
        assertEquals("|13800000002|查看位置|13800000003|查看位置", texts(friendTab()));
        SPUtils.setParam("user_name", "13800000004");
        friendTab();
        assertTrue(activity.findViewById(R.id.ll_empty_data).isShown());
        // With the Backend stopped, the call ends in onFailure, whose toast carries the connection
        // error text.
        backend.stop();
        friendTab();
        assertTrue(await(() -> ShadowToast.getTextOfLatestToast() != null));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Failed to connect"));
    }

    String add(String number) {
        activity.findViewById(R.id.iv_add_friend).performClick();
        // The title is read before the number is sent, because the add dialog shows a different
        // title in toll mode.
        String title = this.<TextView>view("tv_title").getText().toString();
        this.<EditText>view("et_name").setText(number);
        tap("tv_add_friend");
        return title;
    }

    @Test
    public void addFriendChecksThenSends() throws Exception {
        channel("official");
        friendTab();
        // add_friend_result is indexed by the check result: results[2] is the sent-request text,
        // [0] unregistered and [1] already a friend.
        String[] results = activity.getResources().getStringArray(R.array.add_friend_result);
        assertEquals("输入手机号码发送授权", add("13800000004"));
        assertTrue(await(() -> texts(screen()).contains(results[2])));
        // Only a check result of 2 is followed by addFriend, so exactly one request is recorded.
        assertEquals(Set.of(ME + ">13800000004"), backend.friendRequests);
        add("19900000000");
        assertTrue(await(() -> texts(screen()).contains(results[0])));
        add("13800000002");
        assertTrue(await(() -> texts(screen()).contains(results[1])));
        // A number that is not a phone number, or is the user's own, is rejected with a toast and
        // sends no request, as the final size check confirms.
        add("123");
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        add(ME);
        assertEquals("不能添加自己好友", ShadowToast.getTextOfLatestToast());
        // In toll mode without VIP, adding opens PayActivity instead, and the Backend still holds
        // just the one request.
        SPUtils.setParam("is_toll", true);
        assertEquals("通过手机号定位", add("13800000003"));
        assertEquals("PayActivity|开通会员", opened());
        assertEquals(1, backend.friendRequests.size());
    }

    void viewLocation(RecyclerView list) {
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_view_location).performClick();
        settle();
    }

    @Test
    public void viewLocationAsksOnVivoUnlessAgreedElseOpens() throws Exception {
        RecyclerView list = friendTab();
        // Dismisses the help dialog that the manifest's channel shows at start, so the list can be
        // tapped.
        tap("tv_comfirm");
        viewLocation(list);
        assertTrue(texts(screen()).contains("是否向13800000002发起位置请求"));
        tap("tv_cancel");
        // Cancelling sends nothing.
        assertTrue(backend.locationRequests.isEmpty());
        viewLocation(list);
        tap("tv_comfirm");
        assertTrue(await(() -> backend.locationRequests.contains(ME + ">13800000002")));
        // An agreement lets one view open the location screen directly; the entry is consumed, so
        // the next tap asks again.
        Constant.agreeList.add(new ReplyViewFriendBean("13800000002", true));
        viewLocation(list);
        assertEquals("FamilyLocationActivity|13800000002", opened());
        assertEquals(List.of(), Constant.agreeList);
        viewLocation(list);
        assertTrue(texts(screen()).contains("是否向13800000002发起位置请求"));
        tap("tv_cancel");
        // On this other channel the screen opens without asking, unless toll mode is on, which
        // sends the user to pay.
        channel("official");
        viewLocation(list);
        assertEquals("FamilyLocationActivity|13800000002", opened());
        SPUtils.setParam("is_toll", true);
        viewLocation(list);
        assertEquals("PayActivity|开通会员", opened());
    }
}
