/*
 * Calls the Retrofit ApiService directly against a Backend started for each test, with no screen
 * involved. setUp starts the backend before the service is created from RetrofitInstance, and
 * tearDown stops it. The tests cover three cases: an asynchronous paged account list read as raw
 * JSON, a synchronous call parsed into CheckStatusModel, and the 401 answer to an unknown token.
 */
package com.fenratec.salestrendz.network;

import android.app.Application;

import com.fenratec.salestrendz.model.CheckStatusModel;
import com.fenratec.salestrendz.testutil.Backend;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiServiceTest {

    private Backend backend;
    private ApiService api;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        api = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void pagedAccountListOnTheMainThread() throws Exception {
        String token = "Bearer " + backend.login("9000000002");
        // The callback runs on another thread; the AtomicReference carries its text back, and a
        // non-null value ends the wait.
        AtomicReference<String> body = new AtomicReference<>();
        api.getAccountList(token, "1", "2", 2, "customer", 2, "").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    body.set(response.body().string());
                } catch (java.io.IOException e) {
                    // Errors are stored as text too, so the wait ends either way and the JSON
                    // parse below fails with the error instead of timing out.
                    body.set(e.toString());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                body.set(t.toString());
            }
        });
        Backend.waitFor(() -> body.get() != null, 10000);

        JSONObject answer = new JSONObject(body.get());
        assertTrue(answer.getBoolean("status"));
        JSONObject result = answer.getJSONObject("result");
        // The request is expected to land on page 2 of 2, which holds a single account.
        assertEquals(2, result.getInt("current_page"));
        assertEquals(2, result.getInt("last_page"));
        assertEquals(1, result.getJSONArray("data").length());
        assertEquals("City Wholesale Mart", result.getJSONArray("data").getJSONObject(0).getString("name"));
    }

    @Test
    public void checkInCardParsesIntoItsModel() throws Exception {
        String token = "Bearer " + backend.login("9000000004");
        // execute runs synchronously and Retrofit converts the body into CheckStatusModel, so its
        // status field can be read straight away.
        Response<CheckStatusModel> response = api.getSalesManCheck(token, "4", "json").execute();
        assertEquals(200, response.code());
        assertEquals("inactive", response.body().status);
    }

    @Test
    public void badTokenGets401() throws Exception {
        // No login is made here; a token the backend never issued is expected to be refused with
        // 401.
        Response<ResponseBody> response = api.getCompanyLabelSetting("Bearer nope", "1", "4").execute();
        assertEquals(401, response.code());
    }
}
