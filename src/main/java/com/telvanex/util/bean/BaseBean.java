package com.telvanex.util.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Base of every list item; may carry a child list.
 */
public class BaseBean implements Serializable {
    private List<BaseBean> baseBeans;

    public List<BaseBean> getBaseBeans() {
        return baseBeans;
    }

    public void setBaseBeans(List<BaseBean> baseBeans) {
        this.baseBeans = baseBeans;
    }
}
