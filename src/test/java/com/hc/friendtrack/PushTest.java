/*
 * Sends each kind of push title through the receiver and checks the dialog it opens and what its
 * buttons do. It covers friend requests, location requests and their answers, and friend-request
 * answers, and it ends with unknown or empty pushes that must open nothing.
 */
package com.hc.friendtrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.hc.friendtrack.utils.Constant;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PushTest extends AppTest {

    @Test
    public void pushMessagesOpenTheirDialogs() throws Exception {
        channel("official");
        start();
        activity.rgGroup.check(R.id.friend);
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // Waiting for both friends first means later pushes meet a fully loaded screen.
        assertTrue(await(() -> list.getAdapter().getItemCount() == 2));
        push("TITLE_ADD_FRIEND", "13800000004");
        assertEquals("|13800000004|请求添加您为好友|查看", texts(screen()));
        tap("tv_comfirm");
        assertEquals("NewMessageActivity|新消息", opened());
        activity.findViewById(R.id.iv_message).performClick();
        assertEquals("NewMessageActivity|新消息", opened());

        // The Backend must hold the pending request for the reply to succeed; 13800000003 has
        // none, so its cancel ends in the Backend's error toast.
        backend.locationRequests.add("13800000002>" + ME);
        push("TITLT_FRIEND_LOCATION_REQUEST", "13800000002");
        assertEquals("|您的好友13800000002请求查看您的一次位置信息，是否同意？|同意查看|不同意", texts(screen()));
        tap("tv_comfirm");
        // Agreeing sends status "0", recorded under the requester>ME key.
        assertTrue(await(() -> Map.of("13800000002>" + ME, "0").equals(backend.locationReplies)));
        push("TITLT_FRIEND_LOCATION_REQUEST", "13800000003");
        tap("tv_cancel");
        assertTrue(await(() -> "没有13800000003的位置请求".equals(ShadowToast.getTextOfLatestToast())));

        // Answer pushes carry "name,status": status 1 is a refusal and adds nothing, while status
        // 0 is an agreement and adds the name to agreeList.
        push("TITLE_ACCEPT_FRIEND_LOCATION_REQUEST", "13800000003,1");
        assertEquals("|温馨提示|13800000003拒绝您的位置查看申请|确定", texts(screen()));
        assertTrue(Constant.agreeList.isEmpty());
        push("TITLE_ACCEPT_FRIEND_LOCATION_REQUEST", "13800000002,0");
        assertEquals("|温馨提示|13800000002同意您的位置查看申请|确定", texts(screen()));
        assertEquals("13800000002", Constant.agreeList.get(0).getFriendUserName());

        backend.friends.get(ME).add("13800000004");
        // A friend-request answer with no status is shown as a refusal.
        push("TITLE_ACCEPT_FRIEND_REQUEST", "13800000004");
        assertTrue(texts(screen()).contains("13800000004拒绝"));
        push("TITLE_ACCEPT_FRIEND_REQUEST", "13800000004,0");
        assertTrue(texts(screen()).contains("13800000004同意"));
        // After an agreed friend request, the list reloads and shows the new friend the Backend
        // now holds.
        assertTrue(await(() -> texts(list).contains("13800000004")));

        Dialog last = ShadowDialog.getLatestDialog();
        push("TITLE_UNKNOWN", "13800000002");
        push("TITLE_ADD_FRIEND", "");
        // An unknown title or an empty message opens no new dialog.
        assertEquals(last, ShadowDialog.getLatestDialog());
    }
}
