/*
 * Application subclass that sets up the app's analytics and ad SDKs once per process.
 * attachBaseContext installs MultiDex and runs JLibrary.InitEntry before onCreate. onCreate then
 * stores the instance in a static field and initializes Umeng analytics, the Theone SDK and the
 * TTAdSdk holder. Through initMi it also starts the Mimo and HyDJ SDKs, whose init results are
 * only logged.
 */
package org.cocos2dx.javascript;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.bun.miitmdid.core.JLibrary;
import com.common.theone.base.TheoneSDKApplication;
import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.api.IMimoSdkListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.xiaomi.hy.dj.HyDJ;
import com.xiaomi.hy.dj.InitCallback;

import org.cocos2dx.javascript.csjadutil.CSJADUtlis;

public class MyApplication extends Application {
    private static final String TAG = "Myapplication";
    private static final String APP_ID = "YOUR_MI_APP_ID";
    private static final String APP_KEY = "fake_app_key";
    private static final String APP_TOKEN = "fake_app_token";
    /**
     * Set first in onCreate, so it is null until onCreate runs and then holds this process's
     * Application for static access.
     */
    public static MyApplication myApplication ;
    @Override
    public void onCreate() {
        super.onCreate();
        myApplication = this ;
        UMConfigure.init(this, null, null, UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);// 统计模式推荐使用自动模式,所有的Activity 和Fragement不需要调用 onResume和onPause
        UMConfigure.setLogEnabled(true);// 信道开启debug模式，方便在控制台看到渠道的信息
        //设置多进程数据隔离打开
        UMConfigure.setProcessEvent(true);//支持多进程打点

        TheoneSDKApplication.initSdk(this);
        //穿山甲
        CSJADUtlis.TTAdManagerHolder.init(this,"");
        initMi();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here because this runs before onCreate, which uses classes that
        // may sit in secondary dex files.
        MultiDex.install(base);
        JLibrary.InitEntry(base);
    }
    public void initMi(){
        // Auto-update is turned off before init. Both SDK callbacks below only log, so nothing
        // waits on init success or reacts to failure.
        MimoSdk.setEnableUpdate(false);
        MimoSdk.init(this,APP_ID,APP_KEY,APP_TOKEN,new IMimoSdkListener() {
            @Override
            public void onSdkInitSuccess() {
                Log.d(TAG, "onSdkInitSuccess: 小米初始化成功");

            }

            @Override
            public void onSdkInitFailed() {
                Log.d(TAG, "onSdkInitSuccess: 小米初始化失败");

            }
        });

        // 小米 HyDJ 初始化
        HyDJ.init(this,APP_ID,"YOUR_HYDJ_APP_KEY", new InitCallback() {
            @Override
            public void onInitCompleted() {
                Log.i(TAG," init completed.");
            }
            @Override
            public void onInitFail(String msg) {
                Log.i(TAG," init fail. "+msg);
            }
        });

    }
}
