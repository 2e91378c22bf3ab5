package com.eldanor.home.common.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * 系统分享
 */
public class ShareUtils {

    private final Builder builder;

    private ShareUtils(Builder builder) {
        this.builder = builder;
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String text;
        private String image;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder image(String image) {
            this.image = image;
            return this;
        }

        public ShareUtils build() {
            return new ShareUtils(this);
        }
    }

    /**
     * 打开系统分享选择器；有图片时分享图片和文字。
     */
    public void share() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, builder.text);
        if (TextUtils.isEmpty(builder.image)) {
            intent.setType("text/plain");
        } else {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(builder.image));
        }
        Intent chooser = Intent.createChooser(intent, builder.title);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        builder.context.startActivity(chooser);
    }
}
