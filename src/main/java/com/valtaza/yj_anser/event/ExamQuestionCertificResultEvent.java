/*
 * Pairs a loaded result with the type and load-more flag of the request it answers; all three are
 * fixed at construction.
 */
package com.valtaza.yj_anser.event;

import com.telvanex.event.InfoChangeEvent;

/**
 * MainActivity's answer to an ExamEQuesitionsCertificChangeEvent; data is the loaded list bean.
 */
public class ExamQuestionCertificResultEvent extends InfoChangeEvent {
    private final int type;
    private final boolean isLoadMore;
    /**
     * Typed as Object, so the receiver must cast it to the bean matching getType().
     */
    private final Object data;

    public ExamQuestionCertificResultEvent(int type, boolean isLoadMore, Object data) {
        this.type = type;
        this.isLoadMore = isLoadMore;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public boolean isLoadMore() {
        return isLoadMore;
    }

    public Object getData() {
        return data;
    }
}
