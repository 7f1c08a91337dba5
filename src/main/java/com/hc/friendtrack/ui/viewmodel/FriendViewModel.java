/*
 * Holds the friend-list request state for a screen: queryFriend sends the stored user name with
 * the page and size, and the reply or failure lands in queryFriendLiveData for its observers.
 */
package com.hc.friendtrack.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.hc.friendtrack.APPConfig;
import com.hc.friendtrack.net.ApiClient;
import com.hc.friendtrack.net.BaseResponse;
import com.hc.friendtrack.net.res.QueryFriendRes;

public class FriendViewModel extends ViewModel {

    public final MutableLiveData<BaseResponse<QueryFriendRes>> queryFriendLiveData = new MutableLiveData<>();

    public void queryFriend(int page, int size) {
        ApiClient.enqueue(ApiClient.api().queryFriend(APPConfig.getUserName(), page, size), queryFriendLiveData);
    }
}
