/*
 * Checks that the upgrade presenter does not install a download whose MD5 does not match the
 * bean's checkCode. The view is a dynamic proxy that records each call as its method name plus its
 * first argument, so the test waits on and searches that list instead of a screen. The steps run
 * in order: attach, initApi, checkVersion, wait for the offer, change checkCode by reflection,
 * then upgrade.
 */
package com.melbedor.monitor.config.presenter;

import com.melbedor.monitor.TestSession;
import com.melbedor.monitor.config.contract.UpgradeView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class UpgradePresenterImplTest {

    @Rule
    public final TestSession session = new TestSession();

    @Test
    public void aDownloadThatDoesNotMatchTheCheckCodeIsNotInstalled() throws Exception {
        session.server.setUpgrade("发现新版本", "修复了已知问题", false, new byte[]{1, 2, 3});
        List<String> calls = new ArrayList<>();
        UpgradePresenterImpl<UpgradeView> presenter = new UpgradePresenterImpl<>();
        presenter.attach(RuntimeEnvironment.getApplication(), (UpgradeView) Proxy.newProxyInstance(
                UpgradeView.class.getClassLoader(), new Class[]{UpgradeView.class},
                (proxy, method, args) -> calls.add(method.getName() + (args == null ? "" : ":" + args[0]))));
        presenter.initApi();
        presenter.checkVersion();
        TestSession.until(() -> calls.contains("showUpdateMessage:发现新版本\n修复了已知问题"));

        // The file arrives damaged: its MD5 is not the one the server gave.
        Field checkCode = presenter.getUpgradeBean().getClass().getDeclaredField("checkCode");
        checkCode.setAccessible(true);
        // The checkCode field is reached through reflection on the bean's runtime class, so it can
        // be overwritten with 32 zeros that cannot match the MD5 of the three downloaded bytes.
        checkCode.set(presenter.getUpgradeBean(), "00000000000000000000000000000000");
        presenter.upgrade();
        TestSession.until(() -> calls.contains("showError:安装包校验失败，请重新下载"));
        // The error alone is not enough: installApk must appear nowhere in the logged calls.
        assertFalse(calls.toString(), calls.toString().contains("installApk"));
    }
}
