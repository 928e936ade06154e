/*
 * Retrofit declaration of the server API, with all paths relative to the /api endpoint. Each
 * method posts to one endpoint and reports the result through a callback typed with ResponsBase or
 * ResponseT.
 */
package com.jalrerel.cn.yjjapp.http.service;

import com.jalrerel.cn.yjjapp.data.Loginfo;
import com.jalrerel.cn.yjjapp.data.MenuInfo;
import com.jalrerel.cn.yjjapp.data.VersionInfo;
import com.jalrerel.cn.yjjapp.http.respons.ResponsBase;
import com.jalrerel.cn.yjjapp.http.respons.ResponseT;

import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface ServiceInterface {

    @FormUrlEncoded
    @POST("/Regist.ashx")
    void Register(@Field("username") String mobile,
                  @Field("password") String password,
                  @Field("Invitor") String invitor,
                  Callback<ResponsBase> cb);

    /**
     * The deviceId parameter is sent under the key MachineCode.
     */
    @FormUrlEncoded
    @POST("/Login.ashx")
    void login(@Field("username") String mobile,
               @Field("password") String pwd,
               @Field("MachineCode") String deviceId,
               Callback<ResponseT<Loginfo, Object, Object>> cb);

    @FormUrlEncoded
    @POST("/GetMenu.ashx")
    void getmenu(@Field("token") String token,
                 Callback<ResponseT<Object, List<MenuInfo>, Object>> cb);

    /**
     * Sends the client's stored update time so the server can reply with MenuInfo changes and a
     * list of integer ids.
     */
    @FormUrlEncoded
    @POST("/GetUpdatedProduct.ashx")
    void getupdateproduct(@Field("token") String token,
                          @Field("LocalUpdateTime") String localUpdateTime,
                          Callback<ResponseT<Object, List<MenuInfo>, List<Integer>>> cb);

    /**
     * Not form-encoded: the map is serialized as the request body.
     */
    @POST("/VersionAndroid.ashx")
    void getVersion(@Body Map<String, String> version,
                    Callback<ResponseT<VersionInfo, Object, Object>> cb);
}
