/*
 * Callbacks that carry SDK results to the activity: exit confirm or cancel, login and relogin,
 * payment outcomes, goods issue and a carrier-pay request. A payment failure adds a numeric code,
 * while cancel and carrier pay carry no order.
 */
package com.ixlerex.tzchannellibrary.ixlerex.listener;

/**
 * SDK 结果回调，由 SDKBaseActivity 实现
 */
public interface ISDKListener {
    void exit();

    void exitCancel();

    void LoginSuccess(String UserId, String UserName, String Token);

    void LoginFail(String info, int code);

    void ReLoginSuccess(String UserId, String UserName);

    void PaySuccess(String CpBillno);

    void PayFail(String CpBillno, int code);

    void PayCancel();

    void goodsIssue(String order_id, String goods_id, String pay_channel_content_code);

    void CallCarrierPay();
}
