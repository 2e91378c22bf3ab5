/*
 * Opens the system share chooser for plain text. The Builder collects the context, the chooser
 * title and the text. share builds an ACTION_SEND intent with the text and wraps it in a chooser
 * under that title.
 */
package com.eldanor.home.common.util;

import android.content.Context;
import android.content.Intent;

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

        /** Only text is shared: the one caller gives no image. */
        public Builder image(String image) {
            return this;
        }

        public ShareUtils build() {
            return new ShareUtils(this);
        }
    }

    /**
     * 打开系统分享选择器，分享文字。
     */
    public void share() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, builder.text);
        intent.setType("text/plain");
        Intent chooser = Intent.createChooser(intent, builder.title);
        // NEW_TASK lets a context that is not an activity start the chooser.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        builder.context.startActivity(chooser);
    }
}
