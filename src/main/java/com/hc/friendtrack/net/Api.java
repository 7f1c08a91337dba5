/*
 * Declares the Retrofit endpoints, each answering with a BaseResponse envelope. Every parameter
 * goes in the query string, even on POST, and ApiClient builds the implementation.
 */
package com.hc.friendtrack.net;

import com.hc.friendtrack.net.res.CheckFriendRes;
import com.hc.friendtrack.net.res.QueryFriendRes;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The backend's calls; user is always the caller.
 */
public interface Api {

    @GET("friend/list")
    Call<BaseResponse<QueryFriendRes>> queryFriend(@Query("user") String user, @Query("page") int page, @Query("size") int size);

    @GET("friend/check")
    Call<BaseResponse<CheckFriendRes>> checkSendFriendRequest(@Query("user") String user, @Query("name") String name);

    @POST("friend/add")
    Call<BaseResponse<Object>> addFriend(@Query("user") String user, @Query("name") String name);

    @POST("location/request")
    Call<BaseResponse<Object>> requestFriendLocation(@Query("user") String user, @Query("name") String name);

    /**
     * status travels as a string; PushTest expects "0" when a request is agreed to.
     */
    @POST("location/deal")
    Call<BaseResponse<Object>> dealFriendLocationRequest(@Query("user") String user, @Query("name") String name, @Query("status") String status);
}
