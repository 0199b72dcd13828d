/*
 * Feeds canned bodies straight into ResponseHandler.onSuccess, using a BaseApi and a RequestConfig
 * whose callback records each call as one string. The tests then compare the recorded calls
 * against the code and message that should come out. The first test never touches the network. The
 * second sends a real GET to an endpoint the server does not know and waits for the finish
 * callback.
 */
package com.almeZa.fruitbeauty.api;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;

import com.almeZa.fruitbeauty.ShopTestCase;
import com.almeZa.fruitbeauty.model.ApiResult;
import com.almeZa.fruitbeauty.model.RequestConfig;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** BaseApi's result codes and ResponseHandler's failure path, as a callback sees them. */
public class ApiRulesTest extends ShopTestCase {

    /**
     * Holds the record of callback calls. JUnit makes a new test instance per test method, so the
     * HTTP test starts with this list empty, and answer clears it itself between bodies.
     */
    private final List<String> seen = new ArrayList<>();

    private final ResponseCallback callback = new ResponseCallback() {
        @Override
        public void onSuccess(ApiResult r) {
            seen.add("success " + r.getCode() + " " + r.getMessage() + " " + r.getData());
        }

        @Override
        public void onFailure(ApiResult r) {
            seen.add("failure " + r.getCode() + " " + r.getMessage());
        }

        @Override
        public void onResponse(String response) {
            seen.add("response " + response);
        }

        @Override
        public void onFinish() {
            seen.add("finish");
        }
    };

    private List<String> answer(String body) {
        seen.clear();
        new ResponseHandler(new BaseApi(), new RequestConfig(RuntimeEnvironment.getApplication(), "x.do", callback))
                .onSuccess(200, null, body.getBytes(UTF_8));
        // Returns a copy, so the next answer call's clear cannot change a list already returned
        // for comparison.
        return new ArrayList<>(seen);
    }

    @Test
    public void resultCodesPickSuccessOrFailure() {
        String ok = "{\"result\":\"00\",\"msg\":\"获取成功\",\"Data\":\"[1,2]\"}";
        // In each case onResponse fires first with the raw body. Result "00" then gives code 0,
        // and Data passes through as the text "[1,2]". "01" gives code 1, any other result such as
        // "02" gives -1, and a body that is not JSON ("<html>") gives -5 with 数据异常.
        assertEquals(List.of("response " + ok, "success 0 获取成功 [1,2]"), answer(ok));
        String refused = "{\"result\":\"01\",\"msg\":\"手机号或密码错误\"}";
        assertEquals(List.of("response " + refused, "failure 1 手机号或密码错误"), answer(refused));
        String other = "{\"result\":\"02\",\"msg\":\"x\"}";
        assertEquals(List.of("response " + other, "failure -1 x"), answer(other));
        assertEquals(List.of("response <html>", "failure -5 数据异常"), answer("<html>"));
    }

    @Test
    public void httpErrorIsServerFailureThenFinish() {
        new BaseApi().doGet(new RequestConfig(RuntimeEnvironment.getApplication(), "nothing.do", callback));
        waitFor(() -> seen.contains("finish"));
        // The 404 text reaches onResponse, then a -4 failure follows, and onFinish comes last;
        // waiting for "finish" ensures all three are recorded.
        assertEquals(List.of("response no such endpoint: nothing.do", "failure -4 服务器异常", "finish"), seen);
    }
}
