/*
 * Fetches knowledge categories, paged knowledge lists and section details with POST requests, and
 * publishes each result into its own MutableLiveData for the getters to expose. getKnowList loads
 * page 1 and resets the shared counter knowPage. getMoreKnowList advances that counter for each
 * later page, so it continues from wherever the last reset left it. Failures are reported by
 * toast, and only the category request also publishes a failure marker to its observers.
 */
package com.dratavio.yj.ui.main;

import com.telvanex.util.LogUtils;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.base.RequestMethod;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.config.ConstantUrl;
import com.dratavio.yj.data.KnowDetailData;
import com.dratavio.yj.data.KnowListData;
import com.dratavio.yj.data.KnowSortListData;
import com.dratavio.yj.util.ToastUtils;
import com.dratavio.yj.util.request.MyRequest;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Holds the knowledge screens' data. Each request publishes its result into one of the MutableLiveData
 * fields below, and observers read from there.
 */
public class MainKnowViewModel extends ViewModel {

    /**
     * Category list. Gets the server bean even when the server reports failure, and a locally
     * built bean with errcode 1 when the call itself fails, so observers must check its status.
     */
    public MutableLiveData<KnowSortListData> mKnowSortLiveData = new MutableLiveData<>();
    /**
     * First page of a list, replaced on each successful getKnowList.
     */
    public MutableLiveData<KnowListData> mKnowListLiveData = new MutableLiveData<>();
    /**
     * Results of later pages from getMoreKnowList, kept apart from the first page so observers can
     * tell a reload from a further page.
     */
    public MutableLiveData<KnowListData> mKnowMoreListLiveData = new MutableLiveData<>();
    /**
     * Holds only the inner Data of a section detail response, not the whole bean.
     */
    public MutableLiveData<KnowDetailData.Data> mKnowDetailLiveData = new MutableLiveData<>();

    /**
     * Last page requested. It starts at 1, getKnowList sets it back to 1 and getMoreKnowList
     * increments it.
     */
    public int knowPage = 1;

    public MutableLiveData<KnowDetailData.Data> getKnowDetailLiveData() {
        return mKnowDetailLiveData;
    }

    public void getKnowList(String main_category, String category_id) {
        // Reset before the params are built, so this request and any later getMoreKnowList count
        // from page 1.
        knowPage = 1;
        MyRequest request = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("main_category", main_category);
        params.put("category_id", category_id);
        params.put("size", "10");
        params.put("page", String.valueOf(knowPage));
        // The params are attached to the instance from getInstance before request is invoked on
        // that same instance, so this order has to be kept.
        request.putFormBody(params);
        request.request(RequestMethod.POST,
                ConstantUrl.POST_KNOW_LIST_URL,
                KnowListData.class, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                LogUtils.D("MainFeedFragment", "getKnowList , e=" + e.getMessage());
                ToastUtils.showToastPass("网络连接失败，请稍后重试");
            }

            @Override
            public void onResponse(Call call, BaseRespBean respBean, String rawResponse) {
                // A null bean publishes nothing, so observers keep the previous list.
                if (respBean == null) {
                    ToastUtils.showToastPass("网络连接失败，请稍后重试");
                    return;
                }

                // Only a successful response reaches the LiveData. The cast relies on
                // KnowListData.class having been passed as the response type.
                if (!respBean.isRequestSuccess())
                    ToastUtils.showToastPass("网络连接失败，请稍后重试");
                else
                    mKnowListLiveData.setValue((KnowListData) respBean);
            }
        });
    }

    public MutableLiveData<KnowListData> getKnowListLiveData() {
        return mKnowListLiveData;
    }

    public MutableLiveData<KnowListData> getKnowMoreListLiveData() {
        return mKnowMoreListLiveData;
    }

    public void getKnowSectionDetail(String section_id) {
        MyRequest request = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("section_id", section_id);
        request.putFormBody(params);
        request.request(RequestMethod.POST, ConstantUrl.POST_KNOW_SECTION_DETAIL_URL, KnowDetailData.class,
                new OkHttpRequestListener() {
                    @Override
                    public void onFail(Call call, Exception e) {
                        // Every branch shows the same message, so what the user sees does not
                        // depend on the exception text.
                        if ("access_token is A00002".equals(e.getMessage()))
                            ToastUtils.showToast("网络连接失败，请稍后重试");
                        else if ("restoretoken is null".equals(e.getMessage()))
                            ToastUtils.showToast("网络连接失败，请稍后重试");
                        else
                            ToastUtils.showToast("网络连接失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(Call call, BaseRespBean respBean, String rawResponse) {

                        // Unlike the list calls, the failure toast here shows the server's own
                        // error message.
                        if (!respBean.isRequestSuccess()) {
                            ToastUtils.showToastPass(respBean.getToastErrmsg());
                        } else {
                            // The instanceof check guards the cast. A successful bean of another
                            // type is ignored and nothing is published.
                            if (respBean instanceof KnowDetailData) {
                                KnowDetailData.Data data = ((KnowDetailData) respBean).getData();

                                mKnowDetailLiveData.setValue(data);
                            }
                        }
                    }
                });
    }

    public void getKnowSortList() {
        MyRequest request = MyRequest.getInstance();
        // No form body is attached, since the category request takes no parameters.
        request.request(RequestMethod.POST, ConstantUrl.POST_KNOW_CATEGORY_URL, KnowSortListData.class, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                // A fresh bean with errcode 1 is published so that observers hear about the
                // failure too, not only the user.
                KnowSortListData knowSortListData = new KnowSortListData();
                knowSortListData.setErrcode(1);
                mKnowSortLiveData.setValue(knowSortListData);
                LogUtils.D("MainFeedFragment", "getKnowSortList , e=" + e.getMessage());
                ToastUtils.showToastPass("网络连接失败，请稍后重试");
            }

            @Override
            public void onResponse(Call call, BaseRespBean respBean, String rawResponse) {
                if (respBean == null) {
                    ToastUtils.showToastPass("网络连接失败，请稍后重试");
                    return;
                }

                // There is no else here: after the toast, the failed bean is still published,
                // unlike in the list requests.
                if (!respBean.isRequestSuccess())
                    ToastUtils.showToastPass("网络连接失败，请稍后重试");

                mKnowSortLiveData.setValue((KnowSortListData) respBean);
            }
        });
    }

    public MutableLiveData<KnowSortListData> getKnowSortLiveData() {
        return mKnowSortLiveData;
    }

    public void getMoreKnowList(String main_category, String category_id) {
        // The counter advances before the request is sent and is rolled back in onFail, unless a
        // fresh load has reset it meanwhile.
        knowPage++;
        // Captures the page this request asks for, for the rollback check in onFail.
        final int requestedPage = knowPage;
        MyRequest request = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("main_category", main_category);
        params.put("category_id", category_id);
        params.put("size", "10");
        params.put("page", String.valueOf(knowPage));
        request.putFormBody(params);
        request.request(RequestMethod.POST,
                ConstantUrl.POST_KNOW_LIST_URL,
                KnowListData.class, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                // Example: knowPage goes from 1 to 2 and the request fails, so knowPage returns to
                // 1 and the next attempt asks for page 2 again. If getKnowList reset it to 1 in
                // between, 1 differs from the captured 2 and there is no decrement.
                if (knowPage == requestedPage) knowPage--;
                LogUtils.D("MainFeedFragment", "getKnowList , e=" + e.getMessage());
                ToastUtils.showToastPass("网络连接失败，请稍后重试");
            }

            @Override
            public void onResponse(Call call, BaseRespBean respBean, String rawResponse) {
                if (respBean == null) {
                    ToastUtils.showToastPass("网络连接失败，请稍后重试");
                    return;
                }

                if (!respBean.isRequestSuccess())
                    ToastUtils.showToastPass("网络连接失败，请稍后重试");
                else
                    mKnowMoreListLiveData.setValue((KnowListData) respBean);
            }
        });
    }

}
