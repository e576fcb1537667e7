/*
 * Asks the server for the latest app version and caches the VersionUpdateModel under "updateApk"
 * only when it is newer than the installed version code. The read methods all work from that
 * cache: an entry counts as an update only if its update URL is non-null and non-empty, and
 * otherwise getUpdateUrl returns "" and isForcedUpdate returns its default. Unlike the other
 * factories here, the model is stored without its ResultBean wrapper, so no code check is done on
 * read.
 */
package com.common.theone.interfaces.common.factory;

import android.content.Context;

import com.common.theone.base.TheoneSDKApplication;
import com.common.theone.https.entity.ResultBean;
import com.common.theone.https.rx.SimpleSubscriber;
import com.common.theone.interfaces.common.model.VersionUpdateModel;
import com.common.theone.utils.ConfigUtils;
import com.common.theone.utils.cache.ACache;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UpdateApkFactory {

    public static final String TAG = "theone-->" +  UpdateApkFactory.class.getSimpleName();

    public UpdateApkFactory(){

    }
    public UpdateApkFactory(Context context){

    }


    public static UpdateApkFactory getInstance(){
        return new UpdateApkFactory();
    }

    /**
     * Returns the raw cached model, or null when none is stored, without the URL check that
     * hasVersionUpdate applies.
     */
    public VersionUpdateModel getVersionUpdateModel(){
        return (VersionUpdateModel) ACache.get(TheoneSDKApplication.context()).getAsObject("updateApk");
    }

    public boolean hasVersionUpdate(){
        VersionUpdateModel versionUpdateModel = getVersionUpdateModel();
        if(versionUpdateModel != null && versionUpdateModel.getUpdateUrl() != null && versionUpdateModel.getUpdateUrl().length() != 0){
            return true;
        }
        return false;
    }

    public String getUpdateUrl(){
        if(hasVersionUpdate()){
            return getVersionUpdateModel().getUpdateUrl();
        }
        return "";
    }

    public boolean isForcedUpdate(){
        return isForcedUpdate(false);
    }

    /**
     * For example, with no cached update isForcedUpdate(true) returns true, while a cached update
     * returns its own flag whatever the default.
     */
    public boolean isForcedUpdate(boolean defaultValue){
        boolean flag = defaultValue;
        if(hasVersionUpdate()){
            flag = getVersionUpdateModel().isForcedUpdate();
        }
        return flag;
    }

    /**
     * The request runs on the io scheduler, and onSuccess or onError is called on the Android main
     * thread.
     */
    public void requestData(final FactoryCallBack callBack){
        BaseFactory.getInstance().appUpdate()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<ResultBean<VersionUpdateModel>>(){
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callBack.onError();
                    }

                    @Override
                    public void onNext(ResultBean<VersionUpdateModel> bean) {
                        // Caches only when the server's version is newer than the local version
                        // code. For example, local "12" against server 13 caches and reports
                        // success, while 12 against 12 calls onError and drops an update cached
                        // earlier, as it is installed by now.
                        if(bean.getCode() ==0  && Integer.parseInt(ConfigUtils.getVersionCode()) < bean.getData().getCurrentVersion()){
                            ACache.get(TheoneSDKApplication.context()).put("updateApk",bean.getData());
                            callBack.onSuccess();
                        }else {
                            // Only a code-0 response clears the cache; a server error code, or a
                            // network failure handled in onError, keeps a previously cached
                            // update.
                            if(bean.getCode() ==0)ACache.get(TheoneSDKApplication.context()).remove("updateApk");
                            callBack.onError();
                        }
                    }
                });
    }
}
