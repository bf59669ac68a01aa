/*
 * Opens the Umeng social share panel for a web link and reports the outcome through a toast and an
 * optional ShareListener. share builds a UMWeb with title, description and, when an image URL is
 * given, a thumbnail. It then opens the panel with five listed platforms and a listener adapter
 * that receives the result asynchronously and forwards success or error to the caller.
 */
package com.beltetec.reader.util;

import android.app.Activity;

import com.selvobex.reader.core.utils.Tip;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareUtil {

    /**
     * @param title       分享标题
     * @param content     分享内容
     * @param imageUrl    图标地址
     * @param shareListener   分享结果回调
     */
    public static void share(Activity mContext, String url, String title, String content, String imageUrl,final ShareListener shareListener) {

        // Start and cancel events are ignored. Only result and error show a toast and reach the
        // caller's listener.
        UMShareListener umShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                Tip.show("分享成功");
                // shareListener may be null, and the toast is still shown in that case.
                if (shareListener != null) {
                    shareListener.onSuccess(platform);
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable throwable) {
                Tip.show("分享失败");
                if (shareListener != null) {
                    shareListener.onError(platform);
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {

            }
        };

        UMWeb umWeb = new UMWeb(url);
        umWeb.setTitle(title);
        umWeb.setDescription(content);
        // Without an image URL the link is shared with no thumbnail.
        if (!StringUtils.isNullOrEmpty(imageUrl)) {
            UMImage image = new UMImage(mContext, imageUrl);
            umWeb.setThumb(image);
        }

        new ShareAction(mContext).withMedia(umWeb).setDisplayList(
                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setCallback(umShareListener).open();

    }

    /**
     * 回调函数
     */
    public interface ShareListener {
        /**
         * 成功
         * @param platform
         */
        void onSuccess(SHARE_MEDIA platform );
        /**
         * 失败
         * @param platform
         */
        void onError(SHARE_MEDIA platform);
    }

}
