/*
 * Lets a host be told which BaseFragement is currently selected.
 */
package com.dratavio.yj.event;

import com.dratavio.yj.ui.fragment.BaseFragement;

public interface BackHandledInterface {

    public abstract void setSelectedFragment(BaseFragement selectedFragment);
    
}
