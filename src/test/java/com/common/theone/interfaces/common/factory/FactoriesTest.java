/*
 * Runs the SDK's factories against a local TheoneServer on port 8089 and checks their callbacks,
 * toasts and cached values. Every request goes through a Result, whose await turns the
 * asynchronous reply into a string, so each assertion reads like a synchronous call. The server
 * records what it received, so tests can check form values and that dropped calls never reached
 * it. Several tests stop and restart the server to show which factories can answer from their
 * cache and which need the network.
 */
package com.common.theone.interfaces.common.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.common.theone.interfaces.common.model.FeedBackModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import theoneserver.TheoneServer;

/** The SDK's factories, as MyApplication sets them up, against the server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FactoriesTest {
    /**
     * Passed to the server and expected back unchanged from getUpdateUrl.
     */
    private static final String UPDATE_URL = "http://localhost:8089/app.apk";
    /**
     * Some tests replace this with a new server, so stopServer always stops the current one.
     */
    private TheoneServer server;

    /** Records the outcome, and that it came on the main thread. */
    private static class Result implements FactoryCallBack {
        /**
         * Captured when the Result is created. The callbacks compare threads, so a callback on a
         * worker thread records a different text and makes assertEquals fail.
         */
        private final Thread main = Looper.getMainLooper().getThread();
        String outcome;

        @Override
        public void onSuccess() {
            outcome = Thread.currentThread() == main ? "success" : "success off the main thread";
        }

        @Override
        public void onError() {
            outcome = Thread.currentThread() == main ? "error" : "error off the main thread";
        }

        /**
         * Polls for up to ten seconds and returns null on timeout, so the assertion fails with
         * null.
         */
        String await() throws InterruptedException {
            for (long end = System.currentTimeMillis() + 10000; outcome == null && System.currentTimeMillis() < end; ) {
                Thread.sleep(10);
                // Robolectric runs main-looper messages only when the looper is idled, and the
                // test itself runs on that thread, so without this the factories' callbacks would
                // never run.
                shadowOf(Looper.getMainLooper()).idle();
            }
            return outcome;
        }
    }

    @Before
    public void startServer() throws Exception {
        // sameVersionIsNoUpdateAndClearsAnOldOne restarts the server with 1 instead of 2, which
        // turns the update check from success to error. The tests expect the final true back from
        // isForcedUpdate.
        server = new TheoneServer(8089, 2, UPDATE_URL, true);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Name, avatar and gender are fixed so the cached user can be compared with them. Only openId
     * varies, and login("") is refused.
     */
    private static String login(String openId) throws InterruptedException {
        Result result = new Result();
        LoginFactory.getInstance().requestData("张三", openId, "http://localhost/a.png", "男", result);
        return result.await();
    }

    private static String mobile(String number) throws InterruptedException {
        Result result = new Result();
        MobileAddressFactory.getInstance().requestData(number, result);
        return result.await();
    }

    private static String feedbackTypes() throws InterruptedException {
        Result result = new Result();
        FeedbackFactory.getInstance().requsetFeedbackList(result);
        return result.await();
    }

    private static String feedback(String content) throws InterruptedException {
        Result result = new Result();
        FeedbackFactory.getInstance().requestData(content, "qq 10001", result);
        return result.await();
    }

    private static String tracking(String eventName) throws InterruptedException {
        Result result = new Result();
        TrackingEventFactory.getInstance().tracking("click", eventName, "page", "home", result);
        return result.await();
    }

    private static String update() throws InterruptedException {
        Result result = new Result();
        UpdateApkFactory.getInstance().requestData(result);
        return result.await();
    }

    private static String virtualInfo() throws InterruptedException {
        Result result = new Result();
        VirtualInfoFactory.getInstance().requestData(result);
        return result.await();
    }

    private static String canNote() throws InterruptedException {
        Result result = new Result();
        MobileAddressFactory.getInstance().canNote(result);
        return result.await();
    }

    @Test
    public void feedbackReachesTheServer() throws Exception {
        assertEquals("success", feedback("很好玩"));
        assertEquals("意见反馈成功", ShadowToast.getTextOfLatestToast());
        // received keeps each request as text, in arrival order, so index 0 is this feedback.
        assertTrue(server.received.toString(), server.received.get(0).contains("content=很好玩"));
    }

    @Test
    public void feedbackTypesAreCached() throws Exception {
        // Nothing is cached before the first successful request.
        assertFalse(FeedbackFactory.hasBaseTypeListModel());
        assertEquals("success", feedbackTypes());
        assertTrue(FeedbackFactory.hasBaseTypeListModel());
        List<String> names = FeedbackFactory.getInstance().getFeedbackList().stream().map(FeedBackModel::getName).collect(Collectors.toList());
        assertEquals(Arrays.asList("功能建议", "问题反馈", "其他"), names);
    }

    @Test
    public void loginIsCachedUntilLogout() throws Exception {
        LoginFactory factory = LoginFactory.getInstance();
        assertFalse(factory.isLogin());
        assertEquals("success", login("openid-1"));
        String uid = factory.getUid();
        String token = factory.getAccessToken();
        assertFalse(uid.isEmpty());
        assertFalse(token.isEmpty());
        assertEquals("张三", factory.getUserName());
        assertEquals("男", factory.getUserGender());
        assertEquals("http://localhost/a.png", factory.getUserAvatar());
        assertTrue(factory.isLogin());
        // This user is not a VIP, so isVip returns false even with true passed in.
        assertFalse(factory.isVip(true));
        // Logging in again with the same openId keeps the uid but replaces the cached token with a
        // new one.
        assertEquals("success", login("openid-1"));
        assertEquals(uid, factory.getUid());
        assertNotEquals(token, factory.getAccessToken());
        // After logout, getUid gives an empty string rather than null, and isVip returns its
        // argument.
        assertTrue(factory.logout());
        assertFalse(factory.isLogin());
        assertEquals("", factory.getUid());
        assertTrue(factory.isVip(true));
    }

    @Test
    public void mobileAddressIsCached() throws Exception {
        assertEquals("success", mobile("13800138000"));
        MobileAddressFactory factory = MobileAddressFactory.getInstance();
        // desc is province, city and provider joined, for example 北京 + 北京 + 中国移动.
        assertEquals("北京北京中国移动", factory.getDesc());
        assertEquals("中国移动", factory.getProvider());
        assertEquals("北京", factory.getProvince());
        assertEquals("北京", factory.getCity());
    }

    @Test
    public void canNoteSucceeds() throws Exception {
        assertEquals("success", canNote());
    }

    @Test
    public void trackingSendsItsDataAsJson() throws Exception {
        assertEquals("success", tracking("start"));
        // The last two arguments to tracking become one JSON object, and the server receives
        // nothing else.
        assertEquals(Arrays.asList("tracking: type=click eventName=start data={\"page\":\"home\"}"), server.received);
    }

    @Test
    public void newerVersionIsCachedAsAnUpdate() throws Exception {
        assertEquals("success", update());
        UpdateApkFactory factory = UpdateApkFactory.getInstance();
        assertTrue(factory.hasVersionUpdate());
        assertEquals(UPDATE_URL, factory.getUpdateUrl());
        assertTrue(factory.isForcedUpdate());
    }

    @Test
    public void sameVersionIsNoUpdateAndClearsAnOldOne() throws Exception {
        assertEquals("success", update());
        server.stop();
        // Same port, with 1 instead of 2: the check now fails and also wipes the update cached by
        // the first call, which leaves empty strings.
        server = new TheoneServer(8089, 1, UPDATE_URL, true);
        assertEquals("error", update());
        assertFalse(UpdateApkFactory.getInstance().hasVersionUpdate());
        assertEquals("", UpdateApkFactory.getInstance().getUpdateUrl());
    }

    @Test
    public void virtualProfileIsCached() throws Exception {
        // Gives an empty string, not null, before anything is cached.
        assertEquals("", VirtualInfoFactory.getInstance().getNickName());
        assertEquals("success", virtualInfo());
        VirtualInfoFactory factory = VirtualInfoFactory.getInstance();
        assertEquals("玩家1", factory.getNickName());
        assertEquals("http://localhost:8089/avatar/1.png", factory.getAvatar());
        assertEquals("玩家1", factory.getVirtualInfoModel().getNickName());
    }

    @Test
    public void nonZeroCodeIsAnErrorAndLeavesTheCache() throws Exception {
        // A non-zero code calls onError and still shows a toast.
        assertEquals("error", feedback(""));
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals("success", login("openid-1"));
        String uid = LoginFactory.getInstance().getUid();
        // A failed login leaves the earlier user cached.
        assertEquals("error", login(""));
        assertEquals(uid, LoginFactory.getInstance().getUid());
        assertEquals("success", mobile("18602001234"));
        // Both invalid numbers fail, and the city stays 广州 from 18602001234, the last success.
        assertEquals("error", mobile("12345"));
        assertEquals("error", mobile("13312345678"));
        assertEquals("广州", MobileAddressFactory.getInstance().getCity());
        assertEquals("error", tracking(""));
    }

    @Test
    public void serverDownKeepsOnlyCachedLoginAndFeedbackTypes() throws Exception {
        // With nothing cached yet, login and feedback types fail like every other call.
        server.stop();
        assertEquals("error", login("openid-1"));
        assertEquals("error", feedbackTypes());
        server = new TheoneServer(8089, 2, UPDATE_URL, true);
        assertEquals("success", login("openid-1"));
        assertEquals("success", feedbackTypes());
        // Once cached, both succeed with the server down, while every other call still needs it.
        server.stop();
        assertEquals("success", login("openid-1"));
        assertEquals("success", feedbackTypes());
        assertEquals(3, FeedbackFactory.getInstance().getFeedbackList().size());
        assertEquals("error", feedback("很好玩"));
        assertEquals("error", mobile("13800138000"));
        assertEquals("error", canNote());
        assertEquals("error", tracking("start"));
        assertEquals("error", update());
        assertEquals("error", virtualInfo());
    }

    @Test
    public void feedbackInFlightDropsASecondCall() throws Exception {
        FeedbackFactory factory = FeedbackFactory.getInstance();
        Result first = new Result();
        Result second = new Result();
        // This call comes while the first is still waiting for the looper, so it is dropped
        // without any callback.
        factory.requestData("一", first);
        factory.requestData("二", second);
        assertEquals("success", first.await());
        // outcome stays null because the dropped call neither called back nor reached the server.
        assertNull(second.outcome);
        assertEquals(1, server.received.size());
        Result third = new Result();
        // Once the first call has finished, a new call goes through.
        factory.requestData("三", third);
        assertEquals("success", third.await());
        assertEquals(2, server.received.size());
    }
}
