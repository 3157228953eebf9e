/*
 * Carries two ints between fragments over the EventBus; ContactUsFragment's subscriber reads only
 * the second, the result value.
 */
package io.jallelin.seller.contact;

public class IntentServiceResult {
    int mResult;
    int mResultValue;

    public IntentServiceResult(int result, int resultValue) {
        mResult = result;
        mResultValue = resultValue;
    }
    public int getResult() {
        return mResult;
    }

    public int getResultValue() {
        return mResultValue;
    }
}
