// Stand-in for China Telecom's account SDK CtSetting (the request timeouts, in ms).
package cn.com.chinatelecom.account.api;

public class CtSetting {
    public CtSetting(int connTimeout, int readTimeout, int totalTimeout) {
    }
}
