/*
 * Logs a user in through BaseFactory.userLogin and keeps the returned user record in the cache
 * under "userLogin", from which every getter here reads. A record counts only when it exists and
 * its code is 0; otherwise the string getters return "" and isVip returns its default. logout
 * deletes the key, so after it isLogin is false until the next successful requestData. The login
 * call runs on the io scheduler and calls back on the Android main thread.
 */
package com.common.theone.interfaces.common.factory;

import android.content.Context;

import com.common.theone.base.TheoneSDKApplication;
import com.common.theone.https.UserInfoBean;
import com.common.theone.https.rx.SimpleSubscriber;
import com.common.theone.interfaces.common.model.UserDataBean;
import com.common.theone.utils.cache.ACache;
import com.common.theone.utils.log.LogUtils;
import com.common.theone.utils.string.StringUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginFactory {

    public static final String TAG = "comSDKTheone-->" + LoginFactory.class.getSimpleName();

    public LoginFactory(){

    }

    public LoginFactory(Context context){

    }

    @Deprecated
    public static LoginFactory getInstance(Context context){
        return new LoginFactory(context);
    }

    public static LoginFactory getInstance(){
        return new LoginFactory();
    }

    /**
     * Null when no login has been cached.
     */
    private UserInfoBean getUserInfoBean(){
        return (UserInfoBean) ACache.get(TheoneSDKApplication.context()).getAsObject("userLogin");
    }

    /**
     * Precondition: a cached record must exist, since unlike the getters below this method does
     * not check hasUserInfoBean first.
     */
    public UserDataBean getUserInfoData(){
        return getUserInfoBean().getData();
    }

    public boolean hasUserInfoBean(){
        UserInfoBean userInfoBean = getUserInfoBean();
        if(userInfoBean != null && userInfoBean.getCode() == 0){
            LogUtils.i(TAG,"userInfoBean true ");
            return true;
        }
        LogUtils.i(TAG,"userInfoBean false ");
        return false;
    }

    /**
     * Each getter reads the cache once for the check and again for the value; the uid returned
     * here is also what isLogin tests.
     */
    public String getUid(){
        if(hasUserInfoBean()){
            LogUtils.i(TAG,"getUid--> " + getUserInfoData().getuId());
            return getUserInfoData().getuId();
        }
        LogUtils.i(TAG,"getUid--> ");

        return "";
    }

    public String getAccessToken(){
        if(hasUserInfoBean()){
            LogUtils.i(TAG,"getAccessToken--> ");
            return getUserInfoData().getAccessToken();
        }
        LogUtils.i(TAG,"getAccessToken-->defaultValue--> ");
        return "";
    }

    public String getUserName(){
        if(hasUserInfoBean()){
            LogUtils.i(TAG,"getUserName--> " + getUserInfoData().getUserName());
            return getUserInfoData().getUserName();
        }
        LogUtils.i(TAG,"getUserName--> ");
        return "";
    }

    public String getUserGender(){
        if(hasUserInfoBean()){
            LogUtils.i(TAG,"getUserGender--> " + getUserInfoData().getUserGender());
            return getUserInfoData().getUserGender();
        }
        LogUtils.i(TAG,"getUserGender--> ");
        return "";
    }

    public String getUserAvatar(){
        if(hasUserInfoBean()){
            LogUtils.i(TAG,"getUserAvatar--> " + getUserInfoData().getUserAvatar());
            return getUserInfoData().getUserAvatar();
        }
        LogUtils.i(TAG,"getUserAvatar--> ");
        return "";
    }

    public boolean isLogin(){
        // Delegates to getUid on a fresh instance, which returns "" whenever no valid record is
        // cached.
        if(StringUtils.isNotEmpty(getInstance().getUid())){
            return true;
        }
        return false;
    }

    public boolean isVip(){
        return isVip(false);
    }

    /**
     * Returns the cached flag when a valid record exists, else defaultValue; isVip() passes false.
     */
    public boolean isVip(boolean defaultValue){
        if(hasUserInfoBean()){
            LogUtils.i(TAG,"isVip--> " + getUserInfoData().getIsVip());
            return getUserInfoData().getIsVip();
        }
        LogUtils.i(TAG,"isVip-->defaultValue--> " + defaultValue);
        return defaultValue;
    }

    /**
     * 注销登陆
     * @return
     */
    public boolean logout(){
        // Returns the cache's result for removing "userLogin".
        return ACache.get(TheoneSDKApplication.context()).remove("userLogin");
    }

    /**
     * 登陆
     * @param userName
     * @param openId
     * @param iconUrl
     * @param gender
     * @param callBack
     */
    public void requestData(final String userName, final String openId,final String iconUrl,final String gender,final FactoryCallBack callBack){
        BaseFactory.getInstance().userLogin(userName,openId,iconUrl,gender)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<UserInfoBean>(){
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On a network failure the call still reports success when an earlier
                        // login is cached, so the app keeps the previous session.
                        if(hasUserInfoBean()){
                            callBack.onSuccess();
                        }else {
                            callBack.onError();
                        }
                    }

                    @Override
                    public void onNext(UserInfoBean bean) {
                        if(bean.getCode() ==0 ){
                            // The caller's iconUrl, userName and gender overwrite those fields in
                            // the response before it is cached, so the getters return what the app
                            // sent rather than what the server sent back.
                            bean.getData().setUserAvatar(iconUrl);
                            bean.getData().setUserName(userName);
                            bean.getData().setUserGender(gender);
                            ACache.get(TheoneSDKApplication.context()).put("userLogin",bean);
                            callBack.onSuccess();
                        }else {
                            callBack.onError();
                        }
                    }
                });
    }

}
