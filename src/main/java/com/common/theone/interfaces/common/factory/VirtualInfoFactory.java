/*
 * Fetches a virtual identity through BaseFactory.virtualInfo and caches the code-0 response under
 * "virtualInfo". The getters read that cache: getVirtualInfoModel returns a new empty
 * VirtualInfoModel when nothing valid is stored, and the avatar and nickname getters return "" in
 * that case. The request runs on the io scheduler and calls back on the Android main thread.
 */
package com.common.theone.interfaces.common.factory;

import com.common.theone.base.TheoneSDKApplication;
import com.common.theone.https.entity.ResultBean;
import com.common.theone.https.rx.SimpleSubscriber;
import com.common.theone.interfaces.common.model.VirtualInfoModel;
import com.common.theone.utils.cache.ACache;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * des:虚拟形象工厂类
 */
public class VirtualInfoFactory {

    public VirtualInfoFactory(){

    }

    public static VirtualInfoFactory getInstance(){
        return new VirtualInfoFactory();
    }

    private ResultBean<VirtualInfoModel> getVirtualInfoData(){
        return (ResultBean<VirtualInfoModel>) ACache.get(TheoneSDKApplication.context()).getAsObject("virtualInfo");
    }

    private boolean hasVirtualInfoModel(){
        ResultBean<VirtualInfoModel> virtualInfoData = getVirtualInfoData();
        if(virtualInfoData != null && virtualInfoData.getCode() == 0){
            return true;
        }
        return false;
    }

    /**
     * Never returns null: the fallback is a freshly constructed model, so an empty cache looks
     * like a model whose fields are at their defaults.
     */
    public VirtualInfoModel getVirtualInfoModel(){
        VirtualInfoModel virtualInfoModel = new VirtualInfoModel();
        if(hasVirtualInfoModel()){
            virtualInfoModel = getVirtualInfoData().getData();
        }
        return virtualInfoModel;

    }

    /**
     * Checks the cache, then reads it again through getVirtualInfoModel.
     */
    public String getAvatar(){
        String avatar = "";
        if(hasVirtualInfoModel()){
            avatar = getVirtualInfoModel().getAvatar();
        }
        return avatar;
    }

    public String getNickName(){
        String nickName = "";
        if(hasVirtualInfoModel()){
            nickName = getVirtualInfoModel().getNickName();
        }
        return nickName;
    }

    public void requestData(final FactoryCallBack callBack){
        BaseFactory.getInstance().virtualInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<ResultBean<VirtualInfoModel>>(){
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callBack.onError();
                    }

                    @Override
                    public void onNext(ResultBean<VirtualInfoModel> bean) {
                        // Error codes and network failures leave any earlier cached identity
                        // untouched.
                        if(bean.getCode() ==0 ){
                            ACache.get(TheoneSDKApplication.context()).put("virtualInfo",bean);
                            callBack.onSuccess();
                        }else {
                            callBack.onError();
                        }
                    }
                });
    }
}
