/*
 * Static facade over the ServiceInterface endpoints. One eagerly created instance holds a proxy
 * built from the shared adapter in MyRestAdapter, and each static method passes its arguments and
 * callback straight to that proxy. Every call is asynchronous: results arrive only through the
 * Retrofit callback.
 */
package com.jalrerel.cn.yjjapp.http.service;

import com.jalrerel.cn.yjjapp.data.Loginfo;
import com.jalrerel.cn.yjjapp.data.MenuInfo;
import com.jalrerel.cn.yjjapp.data.VersionInfo;
import com.jalrerel.cn.yjjapp.http.MyRestAdapter;
import com.jalrerel.cn.yjjapp.http.respons.ResponsBase;
import com.jalrerel.cn.yjjapp.http.respons.ResponseT;

import java.util.HashMap;
import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;

public class ServiceImp {
    /**
     * Created when the class loads, so the proxy exists before any static method runs.
     */
    private static final ServiceImp INST = new ServiceImp();

    private final RestAdapter restAdapter = MyRestAdapter.getRestAdapter();
    /**
     * Declared after restAdapter because field initializers run in order, and restAdapter must be
     * set before create is called on it.
     */
    private final ServiceInterface service = restAdapter.create(ServiceInterface.class);

    private ServiceImp() {
    }


    public static void Register(String mobile, String pwd, String invitor,
                                Callback<ResponsBase> callback) {
        INST.service.Register(mobile, pwd, invitor, callback);
    }

    public static void login(String username, String password,
                             String mac, Callback<ResponseT<Loginfo, Object, Object>> callback) {
        INST.service.login(username, password, mac, callback);
    }

    public static void getmenu(String token,
                               Callback<ResponseT<Object, List<MenuInfo>, Object>> callback) {
        INST.service.getmenu(token, callback);
    }

    /**
     * The response fills list with changed MenuInfo entries and delIds with integer ids.
     */
    public static void getupdateproduct(String token, String localUpdateTime,
                                        Callback<ResponseT<Object, List<MenuInfo>, List<Integer>>> callback) {
        INST.service.getupdateproduct(token, localUpdateTime, callback);
    }

    /**
     * Sends an empty map as the request body, so this call takes no input.
     */
    public static void getversion(Callback<ResponseT<VersionInfo, Object, Object>> callback) {
        INST.service.getVersion(new HashMap<String, String>(), callback);
    }

}
