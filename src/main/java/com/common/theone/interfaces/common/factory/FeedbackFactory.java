/*
 * Submits user feedback and fetches the list of feedback types, caching that list under the key
 * "feedbackListType" so it can be read later without a network call. requsetFeedbackList fills the
 * cache and getFeedbackList reads it, so the list stays empty until one fetch has returned code 0.
 * Both network calls run on the RxJava io scheduler and deliver their toasts and FactoryCallBack
 * calls on the Android main thread. The isRequest flag lets one instance send only one feedback at
 * a time.
 */
package com.common.theone.interfaces.common.factory;

import android.content.Context;

import com.common.theone.base.TheoneSDKApplication;
import com.common.theone.https.entity.ResultBean;
import com.common.theone.https.rx.SimpleSubscriber;
import com.common.theone.interfaces.common.model.FeedBackModel;
import com.common.theone.interfaces.common.model.FeedbackList;
import com.common.theone.utils.cache.ACache;
import com.common.theone.utils.log.LogUtils;
import com.common.theone.utils.view.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FeedbackFactory {

    public static final String TAG = "comSDKTheone-->" +  FeedbackFactory.class.getSimpleName();

    /**
     * Set before a submission starts and cleared in both onError and onNext, so while it is true
     * further requestData calls on this instance return at once. The flag belongs to the instance,
     * and each getInstance call builds a new object.
     */
    boolean isRequest = false;

    public FeedbackFactory(Context context){

    }

    public FeedbackFactory(){

    }

    @Deprecated
    public static FeedbackFactory getInstance(Context context){
        return new FeedbackFactory(context);
    }

    public static FeedbackFactory getInstance(){
        return new FeedbackFactory();
    }
    /**
     * Returns the cached type-list response, or null when nothing has been stored under
     * "feedbackListType".
     */
    private static ResultBean<FeedbackList> getBaseTypeListResult(){
        return (ResultBean<FeedbackList>) ACache.get(TheoneSDKApplication.context()).getAsObject("feedbackListType");
    }

    /**
     * True only for a cached response whose code is 0, the only kind requsetFeedbackList stores.
     */
    public static boolean hasBaseTypeListModel(){
        ResultBean<FeedbackList> baseTypeListResult = getBaseTypeListResult();
        if(baseTypeListResult != null && baseTypeListResult.getCode() == 0){
            return true;
        }
        return false;
    }

    /**
     * 获取意见反馈类型列表
     * @return
     */
    public List<FeedBackModel> getFeedbackList(){
        // Starts as an empty list so callers get no null when the cache is absent.
        List<FeedBackModel> feedBackModelList = new ArrayList<>();
        if(hasBaseTypeListModel()){
            feedBackModelList = getBaseTypeListResult().getData().getFeedbackTypeList();
        }
        return feedBackModelList;
    }

    public void requestData(final String content, final FactoryCallBack callBack){
        requestData(content,"",callBack);
    }

    public void requestData(final String content, String contact, final FactoryCallBack callBack){
        requestData(content,contact,"",callBack);
    }

    /**
     * 请求提交意见反馈接口
     * @param content
     * @param contact
     * @param imageUrl
     * @param callBack
     */
    public void requestData(final String content, String contact, String imageUrl, final FactoryCallBack callBack){

        // A call dropped here fires neither onSuccess nor onError.
        if(isRequest){
            return;
        }
        isRequest = true;
        BaseFactory.getInstance().suggestion(content,contact,imageUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<ResultBean>(){
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.i(TAG,e.getMessage());
                        ToastUtil.showToast(TheoneSDKApplication.context(),e.getMessage());
                        callBack.onError();
                        isRequest = false;
                    }

                    @Override
                    public void onNext(ResultBean bean) {
                        // Code 0 means the server accepted the feedback; any other code shows the
                        // server's message as a toast and reports onError.
                        if(bean.getCode() ==0 ){
                            LogUtils.i(TAG,"意见反馈成功");
                            ToastUtil.showToast(TheoneSDKApplication.context(),"意见反馈成功");
                            callBack.onSuccess();
                        }else {
                            LogUtils.i(TAG,bean.getMsg());
                            ToastUtil.showToast(TheoneSDKApplication.context(),bean.getMsg());
                            callBack.onError();
                        }
                        isRequest = false;
                    }
                });
    }

    /**
     * 请求意见反馈类型列表接口
     * @param callBack
     */
    public void requsetFeedbackList(final FactoryCallBack callBack){
        BaseFactory.getInstance().feedbackTypes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<ResultBean<FeedbackList>>(){
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed fetch still counts as success when an earlier fetch left a
                        // valid list in the cache, so getFeedbackList has data either way.
                        if(hasBaseTypeListModel()){
                            callBack.onSuccess();
                        }else {
                            callBack.onError();
                        }
                    }

                    @Override
                    public void onNext(ResultBean<FeedbackList> bean) {
                        if(bean.getCode() ==0 ){
                            // Only code-0 responses replace the cache; error codes leave an older
                            // list in place.
                            ACache.get(TheoneSDKApplication.context()).put("feedbackListType",bean);
                            callBack.onSuccess();
                        }else {
                            callBack.onError();
                        }
                    }
                });

    }
}
