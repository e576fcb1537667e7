/*
 * Checks that Robolectric instantiates the manifest's MyApplication, which stores itself in a
 * static field, hands itself to TheoneSDKApplication and logs each SDK's start under the tag
 * Myapplication.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.common.theone.base.TheoneSDKApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/** Robolectric creates MyApplication from the manifest, and it starts the SDKs. */
@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void startsTheSdks() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        // Both references must be the same instance that Robolectric created, not merely an equal
        // one.
        assertSame(app, MyApplication.myApplication);
        assertSame(app, TheoneSDKApplication.context());
        // ShadowLog keeps logcat lines, so the start-up messages can be matched exactly, including
        // the leading space.
        List<String> log = ShadowLog.getLogsForTag("Myapplication").stream().map(item -> item.msg).collect(Collectors.toList());
        assertTrue(log.toString(), log.contains("onSdkInitSuccess: 小米初始化成功"));
        assertTrue(log.toString(), log.contains(" init completed."));
    }
}
