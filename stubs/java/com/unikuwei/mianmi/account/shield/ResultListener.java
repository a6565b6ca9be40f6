// Stand-in for China Unicom's account SDK ResultListener.
package com.unikuwei.mianmi.account.shield;

public interface ResultListener {
    void onResult(String result);
}
