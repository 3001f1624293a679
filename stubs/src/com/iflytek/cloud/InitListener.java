/*
 * Stand-in for the iFlytek speech SDK: hears whether the speech engine started. The stand-in has no
 * engine and never calls it.
 */
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
