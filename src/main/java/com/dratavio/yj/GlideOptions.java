package com.dratavio.yj;

import com.bumptech.glide.request.RequestOptions;

/**
 * Request options of the generated API (Glide's annotation processor output for GlideRequests).
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
