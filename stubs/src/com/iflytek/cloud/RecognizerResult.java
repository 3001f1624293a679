/*
 * Stand-in for the iFlytek speech SDK: one piece of a dictation result, as the service's JSON text.
 */
package com.iflytek.cloud;

public class RecognizerResult {
    private final String mResultString;

    public RecognizerResult(String resultString) {
        mResultString = resultString;
    }

    public String getResultString() {
        return mResultString;
    }
}
