/*
 * Looks up information about a mobile number through BaseFactory.getAddressInfo and caches the
 * code-0 response under "mobileAddressModel". The string getters read that cached response back,
 * and each returns "" until a lookup has succeeded. Only one result is kept, so a new successful
 * lookup replaces the data of the previous number. canNote is a separate call that only maps the
 * server's code to the callback. Both requests run on the io scheduler and call back on the
 * Android main thread.
 */
package com.common.theone.interfaces.common.factory;

import com.common.theone.base.TheoneSDKApplication;
import com.common.theone.https.entity.ResultBean;
import com.common.theone.https.rx.SimpleSubscriber;
import com.common.theone.interfaces.common.model.AddressInfoModel;
import com.common.theone.utils.cache.ACache;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MobileAddressFactory {
    public static final String TAG ="theone-->" + MobileAddressFactory.class.getSimpleName();

    public MobileAddressFactory(){

    }


    public static MobileAddressFactory getInstance(){
        return new MobileAddressFactory();
    }

    private ResultBean<AddressInfoModel> getAddressInfoResult(){
        return (ResultBean<AddressInfoModel>) ACache.get(TheoneSDKApplication.context())
                .getAsObject("mobileAddressModel");
    }

    /**
     * Valid only when a response was cached and its code is 0.
     */
    private boolean hasAddressInfoModel(){
        ResultBean<AddressInfoModel> addressInfoResult = getAddressInfoResult();
        if(addressInfoResult != null && addressInfoResult.getCode() == 0){
            return true;
        }
        return false;
    }

    /**
     * Starts at "" and keeps it when nothing valid is cached; the other getters follow the same
     * pattern.
     */
    public String getDesc(){
        String desc = "";
        if(hasAddressInfoModel()){
            desc = getAddressInfoResult().getData().getDesc();
        }
        return desc;
    }

    public String getProvider(){
        String provider = "";
        if(hasAddressInfoModel()){
            provider = getAddressInfoResult().getData().getProvider();
        }
        return provider;
    }

    public String getProvince(){
        String province = "";
        if(hasAddressInfoModel()){
            province = getAddressInfoResult().getData().getProvince();
        }
        return province;
    }

    public String getCity(){
        String city = "";
        if(hasAddressInfoModel()){
            city = getAddressInfoResult().getData().getCity();
        }
        return city;
    }


    /**
     * The mobile number is passed on as given, with no checks made here.
     */
    public void requestData(final String mobile, final FactoryCallBack callBack){

        BaseFactory.getInstance().getAddressInfo(mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<ResultBean<AddressInfoModel>>(){
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callBack.onError();
                    }

                    @Override
                    public void onNext(ResultBean<AddressInfoModel> bean) {
                        // Only code 0 is cached; an error code or a network failure leaves the
                        // previous number's data in place, so the getters may still describe an
                        // earlier lookup.
                        if(bean.getCode() ==0 ){
                            ACache.get(TheoneSDKApplication.context()).put("mobileAddressModel",bean);
                            callBack.onSuccess();
                        }else {
                            callBack.onError();
                        }
                    }
                });
    }

    /**
     * Nothing is cached: code 0 becomes onSuccess, and any other code or a network error becomes
     * onError.
     */
    public void canNote(final FactoryCallBack callBack){
        BaseFactory.getInstance().canNote()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<ResultBean>(){
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callBack.onError();
                    }

                    @Override
                    public void onNext(ResultBean bean) {
                        if(bean.getCode() ==0 ){
                            callBack.onSuccess();
                        }else {
                            callBack.onError();
                        }
                    }
                });

    }
}
