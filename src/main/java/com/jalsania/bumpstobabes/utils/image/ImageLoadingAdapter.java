package com.jalsania.bumpstobabes.utils.image;

import android.graphics.Bitmap;
import android.view.View;

public abstract class ImageLoadingAdapter implements com.b.a.b.f.a_2 {
    @Override
    public void a(String finalUrl, View view) {}
    @Override
    public void b(String imageUri, View view) {}
    @Override
    public void a(String imageUri, View view, com.b.a.b.a.b_2 failReason) {}
    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {}
}
