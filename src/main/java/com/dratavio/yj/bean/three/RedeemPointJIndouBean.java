/*
 * Pairs a count, numbers, with a selection flag isSelect, each read and written through plain
 * accessors.
 */
package com.dratavio.yj.bean.three;

import com.telvanex.util.bean.BaseBean;

public class RedeemPointJIndouBean extends BaseBean {

    /**
     * isSelect 是否选中
     */

    public int numbers;
    public boolean isSelect;

    /**
     * Leaves isSelect at false, its default.
     */
    public RedeemPointJIndouBean(int numbers) {
        this.numbers = numbers;
    }

    /**
     * The flag comes first and the count second, the reverse of the field order.
     */
    public RedeemPointJIndouBean(boolean isSelect,int numbers) {
        this.isSelect = isSelect;
        this.numbers = numbers;
    }

    public RedeemPointJIndouBean() {
    }

    public int getNumbers() {
        return numbers;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setNumbers(int numbers) {
        this.numbers = numbers;
    }
}
