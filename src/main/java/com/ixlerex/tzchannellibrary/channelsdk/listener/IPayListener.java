/*
 * Callbacks that report the outcome of a payment, each keyed by the game's own bill number.
 */
package com.ixlerex.tzchannellibrary.channelsdk.listener;

/**
 * 支付回调
 */
public interface IPayListener {
    void PaySuccess(String CpBillno);

    void PayFail(String CpBillno);

    void PayCancel(String CpBillno);

    void CallCarrierPay(String CpBillno);
}
