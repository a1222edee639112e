package com.bumptech.glide;

import android.content.Context;

import unnamed.ImageRequestManager;

/**
 * Glide as ModelItemViewBinder reaches it: a(context) is Glide.get(context), f its request-manager retriever
 * (this same object) and b(context) the retriever's get(context).
 */
public final class a {
    public final Glide glide;
    public final a f = this;

    a(Glide glide) {
        this.glide = glide;
    }

    public static a a(Context context) {
        return new a(Glide.get(context));
    }

    public ImageRequestManager b(Context context) {
        return new ImageRequestManager(glide.getRequestManagerRetriever().get(context), glide, context);
    }
}
