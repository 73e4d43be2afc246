package com.umeng.update;

/** Stand-in for the Umeng update service's listener, which is not served. */
public interface UmengUpdateListener {
    void onUpdateReturned(int status, UpdateResponse response);
}
