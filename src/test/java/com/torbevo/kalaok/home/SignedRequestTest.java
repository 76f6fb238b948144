/*
 * Checks a signed request end to end for user 1001: ApiClient.requestSync sends a "redPackList"
 * request with type 0 and gets back code 100 and a two-pack JSON body. A second, equal request is
 * built, its last form pair is replaced by a "signature" pair with a fixed wrong value, and the
 * server must answer Signed.BAD_SIGNATURE. Channel.ensure runs first so the requests carry the
 * channel meta-data.
 */
package com.torbevo.kalaok.home;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.torbevo.kalaok.AppStart;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.stub.Signed;
import com.torbevo.kalaok.stub.Stubs;

import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ApiClient;
import unnamed.ApiRequest;

/** The other version's signed request: encoded and signed by the native "secret" stand-in, undone and checked by the server. */
@RunWith(RobolectricTestRunner.class)
public class SignedRequestTest {

    private static Stubs stubs;

    @BeforeClass
    public static void servers() throws Exception {
        stubs = Stubs.start();
    }

    @AfterClass
    public static void stopServers() {
        stubs.stop();
    }

    @After
    public void logout() {
        // Ends the session after each test so later test classes start logged out.
        AppStart.logout();
    }

    @Test
    public void theServerOpensTheSignedFormAndRefusesAForgedSignature() throws Exception {
        Channel.ensure();
        AppStart.login(stubs, 1001);

        ApiRequest request = new ApiRequest("redPackList");
        request.putInt("type", 0);
        BaseResultJson reply = ApiClient.requestSync(request);
        // The body is parsed as a JSON array only once the code shows success.
        assertEquals(100, reply.code);
        JSONArray packs = JSON.parseArray(reply.body);
        assertEquals(2, packs.size());
        assertEquals("新人红包", packs.getJSONObject(0).getString("title"));

        ApiRequest forged = new ApiRequest("redPackList");
        forged.putInt("type", 0);
        // build fills params, which are then edited in place; requestSync sends the edited list.
        forged.build();
        // Replaces the final pair, which the test treats as the signature, with a fixed value that
        // does not match the form.
        forged.params.set(forged.params.size() - 1, new BasicNameValuePair("signature", "0123456789abcdef0123456789abcdef"));
        assertEquals(Signed.BAD_SIGNATURE, ApiClient.requestSync(forged).code);
    }
}
