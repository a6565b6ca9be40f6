/*
 * Holds fixed URL prefixes for a bundled HTML page, an H5 host chosen by Constant.LOG_PRINT, and a
 * media host.
 */
package com.valtaza.yj_anser.config;

import com.telvanex.util.Constant;

/**
 * Description：<项目固定资源URL工具 如：带参数的H5><br>
 */

public class AssetsH5Url {

    public static final String TEXT_URL =         "file:///android_asset/html/text.html?";
    public static final String JEEMOO_TEST_URL = Constant.LOG_PRINT?"http://h5-test.example/":"http://h5.example/";
    public static final String MEDIA_RESCOURSE_HEAD_URL = "http://media.example/";
}
