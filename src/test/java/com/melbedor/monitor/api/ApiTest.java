/*
 * Drives UserApi and OrderApi calls and checks what reaches each anonymous DataCallback. Each
 * callback writes into a Result, and Result.await spins idle until a callback has fired or ten
 * seconds of wall time pass. The calls in a test share one login state, so their order matters:
 * login must come first for autoLogin and the order list to answer. Logging out empties the "net"
 * shared preferences, and the test then checks that a later call reaches neither callback.
 */
package com.melbedor.monitor.api;

import android.content.Context;
import android.os.Looper;

import com.cynetor.core.net.BaseNetApi;
import com.melbedor.monitor.TestSession;
import com.melbedor.monitor.domain.BaseDataBean;
import com.melbedor.monitor.domain.ExtDataBean;
import com.melbedor.monitor.domain.OrderListBean;
import com.melbedor.monitor.domain.UserBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The api classes against the stand-in server: each answer reaches the callback the way
 * ResponseCallback sets for its code.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiTest {

    @Rule
    public final TestSession session = new TestSession();

    @Test
    public void loginKeepsTheSessionForLaterCalls() {
        final Result<UserBean> login = new Result<>();
        new UserApi().login("zhangwei", "zw123456", -1, new BaseNetApi.DataCallback<UserBean>() {
            @Override
            public void onSuccess(UserBean data, ExtDataBean extData) {
                login.success(data);
            }

            @Override
            public void onFailure(int code, String msg, ExtDataBean extData) {
                login.failure(code, msg);
            }
        });
        // await fails the test with its own message if no callback fires, so the lines after it
        // can read login.data directly.
        login.await();
        assertNotNull(login.data);
        assertFalse(login.data.getUserId().isEmpty());

        // autoLogin is given no credentials, so a matching user id shows that the first login's
        // state was kept for this call.
        final Result<UserBean> again = new Result<>();
        new UserApi().autoLogin(new BaseNetApi.DataCallback<UserBean>() {
            @Override
            public void onSuccess(UserBean data, ExtDataBean extData) {
                again.success(data);
            }

            @Override
            public void onFailure(int code, String msg, ExtDataBean extData) {
                again.failure(code, msg);
            }
        });
        again.await();
        assertEquals(login.data.getUserId(), again.data.getUserId());

        final Result<OrderListBean> orders = new Result<>();
        // A different api class works from the same login; the server answers eight orders for
        // this account.
        new OrderApi().getOrderList(1, 0, new BaseNetApi.DataCallback<OrderListBean>() {
            @Override
            public void onSuccess(OrderListBean data, ExtDataBean extData) {
                orders.success(data);
            }

            @Override
            public void onFailure(int code, String msg, ExtDataBean extData) {
                orders.failure(code, msg);
            }
        });
        orders.await();
        assertEquals(8, orders.data.getOrderlist().size());
    }

    @Test
    public void refusedLoginShowsTheServersMessage() {
        final Result<UserBean> login = new Result<>();
        new UserApi().login("zhangwei", "wrong-password", -1, new BaseNetApi.DataCallback<UserBean>() {
            @Override
            public void onSuccess(UserBean data, ExtDataBean extData) {
                login.success(data);
            }

            @Override
            public void onFailure(int code, String msg, ExtDataBean extData) {
                login.failure(code, msg);
            }
        });
        login.await();
        // Only onFailure ran, so data keeps its null default while code and msg carry the server's
        // values unchanged.
        assertNull(login.data);
        assertEquals(1001, login.code);
        assertEquals("账号或密码错误", login.msg);
    }

    @Test
    public void callAfterLogoutEndsTheSessionWithoutAnswer() throws Exception {
        final Result<UserBean> login = new Result<>();
        new UserApi().login("zhangwei", "zw123456", -1, new BaseNetApi.DataCallback<UserBean>() {
            @Override
            public void onSuccess(UserBean data, ExtDataBean extData) {
                login.success(data);
            }

            @Override
            public void onFailure(int code, String msg, ExtDataBean extData) {
                login.failure(code, msg);
            }
        });
        login.await();
        Context context = RuntimeEnvironment.getApplication();
        // The preferences are non-empty here, so their emptiness at the end can only come from the
        // logout.
        assertFalse(context.getSharedPreferences("net", Context.MODE_PRIVATE).getAll().isEmpty());

        final Result<BaseDataBean> logout = new Result<>();
        new UserApi().logout(new BaseNetApi.DataCallback<BaseDataBean>() {
            @Override
            public void onSuccess(BaseDataBean data, ExtDataBean extData) {
                logout.success(data);
            }

            @Override
            public void onFailure(int code, String msg, ExtDataBean extData) {
                logout.failure(code, msg);
            }
        });
        logout.await();
        final Result<UserBean> after = new Result<>();
        new UserApi().autoLogin(new BaseNetApi.DataCallback<UserBean>() {
            @Override
            public void onSuccess(UserBean data, ExtDataBean extData) {
                after.success(data);
            }

            @Override
            public void onFailure(int code, String msg, ExtDataBean extData) {
                after.failure(code, msg);
            }
        });
        // No await here, because no callback is expected; a fixed three seconds pass instead, and
        // then done must still be false.
        idle(3000);

        assertFalse("a logged-out answer calls no callback", after.done);
        assertTrue(context.getSharedPreferences("net", Context.MODE_PRIVATE).getAll().isEmpty());
    }

    /**
     * Alternates running the main looper for 10 ms of its clock with 10 ms of real sleep until
     * millis of wall time pass. This gives both posted tasks and other threads time to run; 3000
     * allows at most about 300 rounds.
     */
    private static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // The interruption is rethrown unchecked so that callers such as await need no
                // throws clause.
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * What a callback got. The callbacks themselves are anonymous classes, as in the app, because
     * ResponseCallback reads the bean type from the callback's own type argument.
     */
    static class Result<T> {
        T data;
        int code;
        String msg;
        /**
         * Set by both success and failure, so it marks that an answer came whichever path it took;
         * on success code stays 0 and msg stays null.
         */
        boolean done;

        void success(T data) {
            this.data = data;
            done = true;
        }

        void failure(int code, String msg) {
            this.code = code;
            this.msg = msg;
            done = true;
        }

        /**
         * Polls in 20 ms idle slices until done or until ten seconds of wall time have passed,
         * then asserts done, so a silent server fails here and not later on a null field.
         */
        void await() {
            long end = System.currentTimeMillis() + 10000;
            while (!done && System.currentTimeMillis() < end) {
                idle(20);
            }
            assertTrue("no answer from the server", done);
        }
    }
}
