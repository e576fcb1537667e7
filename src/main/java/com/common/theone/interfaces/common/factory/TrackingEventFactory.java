/*
 * Sends tracking events of a given type and name to the server through BaseFactory.trackingEvent,
 * with an optional string payload. The public overloads turn a single param/value pair or a map
 * into a JSON string via Gson and then reach one of two private senders: one ignores the outcome,
 * the other maps it to a FactoryCallBack. Requests run on the io scheduler and results arrive on
 * the Android main thread.
 */
package com.common.theone.interfaces.common.factory;

import com.common.theone.https.entity.ResultBean;
import com.common.theone.https.rx.SimpleSubscriber;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * des:埋点事件工厂类
 */
public class TrackingEventFactory {

    public TrackingEventFactory(){

    }

    public static TrackingEventFactory getInstance(){
        return new TrackingEventFactory();
    }
    /**
     * Fire-and-forget: both onNext and onError drop the result.
     */
    private void tracking(String type, final String eventName, String data){
        BaseFactory.getInstance().trackingEvent(type,eventName,data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<ResultBean>(){
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(ResultBean bean) {

                    }
                });
    }

    /**
     * Code 0 gives onSuccess; any other code or a network error gives onError.
     */
    private void tracking(String type, final String eventName, String data, final FactoryCallBack callBack){
        BaseFactory.getInstance().trackingEvent(type,eventName,data)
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

    public void tracking(String type,String eventName){
        // Without parameters the payload is an empty string, not the JSON "{}" that an empty map
        // would give.
        tracking(type,eventName,"");
    }

    public void tracking(String type,final String eventName,FactoryCallBack callBack){
        tracking(type,eventName,"",callBack);
    }

    /**
     * Wraps one pair in a map, so param "from" with value "home" is sent as {"from":"home"}.
     */
    public void tracking(String type,String eventName,String param,String value){
        Map<String,String> data = new HashMap<>();
        data.put(param,value);
        tracking(type,eventName,data);
    }

    public void tracking(String type,String eventName,String param,String value,FactoryCallBack callBack){
        Map<String,String> data = new HashMap<>();
        data.put(param,value);
        tracking(type,eventName,data,callBack);
    }

    public void tracking(String type,String eventName,Map<String,String> data){
        tracking(type,eventName,mapToJson(data));
    }

    public void tracking(String type,String eventName,Map<String,String> data,FactoryCallBack callBack){
        tracking(type,eventName,mapToJson(data),callBack);
    }

    /**
     * Gson turns the map into a JSON object; with a HashMap the key order follows its iteration
     * order, which is not fixed.
     */
    private <T> String mapToJson(Map<String,T> map){
        return new Gson().toJson(map);
    }
}
