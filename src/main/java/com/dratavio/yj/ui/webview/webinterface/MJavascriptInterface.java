/*
 * Declares a class with no members, so its instances carry no state or behaviour.
 */
package com.dratavio.yj.ui.webview.webinterface;

public class MJavascriptInterface {
}
