/*
 * A base activity that forwards its lifecycle calls and back presses to the IXLEREX singleton and
 * registers itself as that singleton's ISDKListener. The login, pay and exit-cancel callbacks are
 * empty, so subclasses override the ones they need.
 */
package com.ixlerex.tzchannellibrary.main;

import android.app.Activity;
import android.os.Bundle;

import com.ixlerex.tzchannellibrary.ixlerex.listener.ISDKListener;

public class SDKBaseActivity extends Activity implements ISDKListener{
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before setListener, so the handler and the SDK event receiver exist by the
        // time this activity becomes the listener.
        IXLEREX.getInstance().onCreate(this);
        IXLEREX.getInstance().setListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        IXLEREX.getInstance().onStart(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        IXLEREX.getInstance().onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        IXLEREX.getInstance().onPause(this);
    }
    @Override
    protected void onStop() {
        super.onStop();
        IXLEREX.getInstance().onStop(this);
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        IXLEREX.getInstance().onRestart(this);
    }
    @Override
    public void onBackPressed() {
        // super is not called, so back does not finish the activity; it starts the SDK exit flow
        // instead.
        IXLEREX.getInstance().onBackPressed(this);
    }
    @Override
    protected void onDestroy() {
        // The SDK receiver is unregistered before the activity's own teardown runs.
        IXLEREX.getInstance().onDestroy(this);
        super.onDestroy();
    }


    @Override
    public void exit() {
        finish();
        // System.exit ends the process straight after finish is requested.
        System.exit(0);
    }

    @Override
    public void exitCancel() {

    }

    @Override
    public void LoginSuccess(String UserId, String UserName, String Token) {

    }

    @Override
    public void LoginFail(String info ,int code) {

    }

    @Override
    public void ReLoginSuccess(String UserId, String UserName) {

    }

    @Override
    public void PaySuccess(String CpBillno) {

    }

    @Override
    public void PayFail(String CpBillno ,int code) {

    }

    @Override
    public void PayCancel() {

    }

    @Override
    public void goodsIssue(String order_id, String goods_id, String pay_channel_content_code) {

    }

    @Override
    public void CallCarrierPay() {

    }
}
