/*
 * Declares the SDK server's endpoints as a Retrofit interface and builds one implementation of it
 * for the whole process, lazily. The base URL is read from the manifest through the Application
 * that TheoneSDKApplication holds, so initSdk must run before the first getInstance. Gson parses
 * the replies, and they come back as RxJava 1 Observables that send nothing until they are
 * subscribed.
 */
package com.common.theone.interfaces.common.factory;

import android.content.pm.PackageManager;

import com.common.theone.base.TheoneSDKApplication;
import com.common.theone.https.UserInfoBean;
import com.common.theone.https.entity.ResultBean;
import com.common.theone.interfaces.common.model.AddressInfoModel;
import com.common.theone.interfaces.common.model.FeedbackList;
import com.common.theone.interfaces.common.model.VersionUpdateModel;
import com.common.theone.interfaces.common.model.VirtualInfoModel;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The SDK server's calls. Each one is sent over HTTP to the server that the manifest's
 * THEONE_SERVER_URL meta-data names.
 */
public interface BaseFactory {

    /**
     * This is a meta-data key, not a URL; its value in the manifest is the base URL.
     */
    String SERVER_URL = "THEONE_SERVER_URL";

    /**
     * The JVM initialises Holder once, on this first access, so concurrent first calls still share
     * one instance.
     */
    static BaseFactory getInstance(){
        return Holder.INSTANCE;
    }

    /**
     * One HTTP client for the process, made on first use.
     */
    final class Holder {
        static final BaseFactory INSTANCE = create();

        private static BaseFactory create(){
            String url;
            // A manifest with no meta-data leaves metaData null, and a missing key gives a null
            // url that baseUrl rejects. Either way the exception escapes Holder's static
            // initialiser, so Holder fails to initialise and every later getInstance fails too.
            try {
                url = TheoneSDKApplication.context().getPackageManager()
                        .getApplicationInfo(TheoneSDKApplication.context().getPackageName(), PackageManager.GET_META_DATA)
                        .metaData.getString(SERVER_URL);
            } catch (PackageManager.NameNotFoundException e) {
                // Wrapped because a static initialiser can't throw a checked exception.
                throw new IllegalStateException(e);
            }
            // Retrofit rejects a base URL whose path doesn't end in a slash, because it resolves
            // relative paths such as suggestion against it.
            return new Retrofit.Builder()
                    .baseUrl(url)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(BaseFactory.class);
        }
    }

    @FormUrlEncoded
    @POST("suggestion")
    Observable<ResultBean> suggestion(@Field("content") String content, @Field("contact") String contact, @Field("imageUrl") String imageUrl);

    @GET("feedbackTypes")
    Observable<ResultBean<FeedbackList>> feedbackTypes();

    @FormUrlEncoded
    @POST("userLogin")
    Observable<UserInfoBean> userLogin(@Field("userName") String userName, @Field("openId") String openId, @Field("iconUrl") String iconUrl, @Field("gender") String gender);

    @FormUrlEncoded
    @POST("getAddressInfo")
    Observable<ResultBean<AddressInfoModel>> getAddressInfo(@Field("mobile") String mobile);

    /**
     * Declared as a raw ResultBean, so Gson reads data as a generic JSON value rather than as a
     * model.
     */
    @GET("canNote")
    Observable<ResultBean> canNote();

    @FormUrlEncoded
    @POST("trackingEvent")
    Observable<ResultBean> trackingEvent(@Field("type") String type, @Field("eventName") String eventName, @Field("data") String data);

    @GET("appUpdate")
    Observable<ResultBean<VersionUpdateModel>> appUpdate();

    @GET("virtualInfo")
    Observable<ResultBean<VirtualInfoModel>> virtualInfo();
}
