/*
 * Backs the main screen's friend actions: each method sends one call as the stored user and posts
 * the outcome to a LiveData that the screen observes. Checking and adding a friend each have their
 * own LiveData, while both location calls share dealFriendLiveData.
 */
package com.hc.friendtrack.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.hc.friendtrack.APPConfig;
import com.hc.friendtrack.net.ApiClient;
import com.hc.friendtrack.net.BaseResponse;
import com.hc.friendtrack.net.res.CheckFriendRes;

public class MainViewModel extends ViewModel {

    public final MutableLiveData<BaseResponse<CheckFriendRes>> checkSendFriendLiveData = new MutableLiveData<>();
    public final MutableLiveData<BaseResponse<Object>> addFriendLiveData = new MutableLiveData<>();
    /**
     * Replies to location requests, both sent and dealt with: only failures are shown.
     */
    public final MutableLiveData<BaseResponse<Object>> dealFriendLiveData = new MutableLiveData<>();

    /**
     * The check result tells the screen whether addFriend should follow; FriendTest expects a
     * request to be sent only for the result that allows one.
     */
    public void checkSendFriendRequest(String name) {
        ApiClient.enqueue(ApiClient.api().checkSendFriendRequest(APPConfig.getUserName(), name), checkSendFriendLiveData);
    }

    public void addFriend(String name) {
        ApiClient.enqueue(ApiClient.api().addFriend(APPConfig.getUserName(), name), addFriendLiveData);
    }

    public void requestFriendLocation(String name) {
        // Shares dealFriendLiveData with the reply call, so an observer cannot tell from the
        // source which of the two calls failed.
        ApiClient.enqueue(ApiClient.api().requestFriendLocation(APPConfig.getUserName(), name), dealFriendLiveData);
    }

    public void dealFriendLocationRequest(String name, String status) {
        ApiClient.enqueue(ApiClient.api().dealFriendLocationRequest(APPConfig.getUserName(), name, status), dealFriendLiveData);
    }
}
