/*
 * Configures Glide's component registry so that images addressed by a GlideUrl are streamed
 * through an OkHttp client.
 */
package com.dratavio.yj;

import com.bumptech.glide.Glide;

import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;

import com.bumptech.glide.load.model.GlideUrl;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Registry;

import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

public class MyAppGlideModule extends AppGlideModule {

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        super.registerComponents(context, glide, registry);

        // replace drops the existing GlideUrl-to-InputStream loaders before adding this one, so
        // URL images go through the provider's client instead of Glide's default HTTP stack.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(network.OkHttpClientProvider.getClient()));

    }
}
