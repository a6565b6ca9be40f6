/*
 * Holds fixed URL strings: a web base address, two local asset page addresses and a media host.
 * The web base is picked only once, when the class is first loaded, from the Constant.LOG_PRINT
 * flag as it stands at that moment.
 */
package com.dratavio.yj.config;

import com.telvanex.util.Constant;
import com.telvanex.util.StringUtils;

public class AssetsH5Url {

    //测试URL
    public static final String JEEMOO_TEST_URL = Constant.LOG_PRINT ?
            (StringUtils.isEquals("dev", "release") ? "http://h5-test.example/" : "http://h5-dev.example/")
            : "http://h5.example/";

    /**
     * Ends in '?' so callers can append query parameters directly.
     */
    public static final String TEXT_URL = "file:///android_asset/html/text.html?";
    /**
     * Points into a different asset folder than TEXT_URL and also ends in '?'.
     */
    public static final String XJ_TEXT_URL = "file:///android_asset/xjdemo/infomation.html?";

    //media source
    public static final String MEDIA_RESCOURSE_HEAD_URL = "http://media.example/";
}
