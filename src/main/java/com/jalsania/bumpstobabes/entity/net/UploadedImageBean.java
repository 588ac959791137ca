/*
 * Network response holding only the URL string for an uploaded image.
 */
package com.jalsania.bumpstobabes.entity.net;

import com.jalsania.android.networking.NetBean;

public class UploadedImageBean extends NetBean {
    public String url;
}
