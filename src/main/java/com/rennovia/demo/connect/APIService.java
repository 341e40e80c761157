/*
 * Declares the server endpoints as a Retrofit interface. Each method builds a form-encoded POST to
 * a script path resolved against the Retrofit base URL, with each argument sent under its @Field
 * key. Methods only return an unexecuted Call. Callers such as HomeFragment get the service from
 * ApiClient, enqueue the call and receive the body parsed into the named model or list holder.
 */
package com.rennovia.demo.connect;

import com.rennovia.demo.array.MovieList;
import com.rennovia.demo.array.RecentSearchList;
import com.rennovia.demo.array.SubscriptionList;
import com.rennovia.demo.model.MovieModel;
import com.rennovia.demo.model.PurchaseModel;
import com.rennovia.demo.model.UserAccess;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface APIService {

    /**
     * The "call" field picks which list the server returns. HomeFragment sends "recent", "random"
     * and "all" for its three rows, and each reply is parsed as a MovieList.
     */
    @FormUrlEncoded
    @POST("movielist.php")
    Call<MovieList> allMovieListShow(@Field("deviceid") String DeviceId,
                                     @Field("call") String callTotal);

    @FormUrlEncoded
    @POST("moviedetails.php")
    Call<MovieModel> fullMovieShow(@Field("deviceid") String DeviceId,
                                   @Field("movieid") String MovieId);

    @FormUrlEncoded
    @POST("profile.php")
    Call<UserAccess> userProfileShow(@Field("deviceid") String DeviceId,
                                     @Field("userid") String UserId);

    @FormUrlEncoded
    @POST("subsplan.php")
    Call<SubscriptionList> allSubscriptionListShow(@Field("userid") String UserId);

    @FormUrlEncoded
    @POST("searches.php")
    Call<RecentSearchList> allRecentSearchListShow(@Field("userid") String UserId);

    /**
     * All seven values travel as strings, so the caller must format amounts and start and end
     * values itself. The key here is "user_id", unlike the "userid" key the other endpoints send.
     */
    @FormUrlEncoded
    @POST("purchase.php")
    Call<PurchaseModel> userPurchase(@Field("user_id") String userId,
                                     @Field("pur_id") String PurId,
                                     @Field("pur_name") String PurName,
                                     @Field("pur_amt") String PurAmt,
                                     @Field("pur_start") String PurStart,
                                     @Field("pur_end") String PurEnd,
                                     @Field("deviceid") String DeviceId);

    /**
     * Both credentials go as plain form fields in the POST body, and the reply is parsed into the
     * same UserAccess model that registration and the profile endpoint use.
     */
    @FormUrlEncoded
    @POST("login.php")
    Call<UserAccess> userSignIn(@Field("email") String userEmail,
                                @Field("password") String userPassword);

    @FormUrlEncoded
    @POST("register.php")
    Call<UserAccess> userSignUp(@Field("user_name") String userName,
                                @Field("user_email") String userEmail,
                                @Field("user_phone") String userPhone,
                                @Field("user_pass") String userPass,
                                @Field("deviceid") String DeviceId);



}
