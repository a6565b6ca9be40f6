package com.dratavio.yj.base;

import java.util.List;

/**
 * A reply whose data is a list; the same as BaseResponse<List<T>>.
 */
public class BaseListResponse<T> extends BaseResponse<List<T>> {
}
