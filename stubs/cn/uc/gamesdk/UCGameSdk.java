/*
 * Stand-in for the channel SDK, a sign-in and billing service that no registry serves. It does
 * no sign-in and no billing: initSdk and login answer with the SDK's events (1 init ok, 4 login ok
 * with a new session id, 5 login failed when a test asked for it), pay keeps and prints the order
 * and answers unpaid, exit answers with event 15. Events reach each registered receiver's
 * @Subscribe methods on the main thread.
 */
package cn.uc.gamesdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.param.SDKParams;

import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class UCGameSdk {
    private static final UCGameSdk SDK = new UCGameSdk();

    private final List<SDKEventReceiver> receivers = new CopyOnWriteArrayList<>();
    /** The activity of the last initSdk; null before it. */
    public Activity initActivity;
    /** The parameters of the last pay call. */
    public SDKParams lastOrder;
    /** Set by a test: the next login fails with this message. */
    public String nextLoginFailure;

    public static UCGameSdk defaultSdk() {
        return SDK;
    }

    public void registerSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.add(receiver);
    }

    public void unregisterSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.remove(receiver);
    }

    public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
        if (activity == null) {
            throw new AliLackActivityException();
        }
        initActivity = activity;
        send(1, null);
    }

    public void login(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        if (initActivity == null) {
            throw new AliNotInitException();
        }
        if (nextLoginFailure != null) {
            send(5, nextLoginFailure);
            nextLoginFailure = null;
        } else {
            send(4, UUID.randomUUID().toString());
        }
    }

    public void pay(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        lastOrder = params;
        System.out.println("UCGameSdk stand-in, order kept unpaid: " + params);
    }

    public void exit(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        send(15, "exit");
    }

    private void send(final int event, final String text) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (SDKEventReceiver receiver : receivers) {
                    for (Method method : receiver.getClass().getDeclaredMethods()) {
                        Subscribe subscribe = method.getAnnotation(Subscribe.class);
                        if (subscribe == null || subscribe.event() != event) {
                            continue;
                        }
                        try {
                            method.setAccessible(true);
                            if (method.getParameterCount() == 1) {
                                method.invoke(receiver, text);
                            } else {
                                method.invoke(receiver);
                            }
                        } catch (ReflectiveOperationException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                }
            }
        });
    }
}
