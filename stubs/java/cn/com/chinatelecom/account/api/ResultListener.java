// Stand-in for China Telecom's account SDK ResultListener.
package cn.com.chinatelecom.account.api;

public interface ResultListener {
    void onResult(String result);
}
