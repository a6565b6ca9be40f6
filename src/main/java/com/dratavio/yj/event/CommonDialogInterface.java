/*
 * Two-button dialog callback whose handlers receive no dialog reference.
 */
package com.dratavio.yj.event;

public interface CommonDialogInterface {
    void onBottonNoClick();
    
    void onBottonYesClick();
}
