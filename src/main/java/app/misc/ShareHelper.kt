/*
 * Builds share payloads and passes them to the Umeng ShareAction or, for notes, to XhsShareSdk.
 * Each method wraps its arguments in one media object (image, WeChat mini program, QQ mini
 * program, web page or note) and shares it in a single call. The result goes to the caller's
 * UMShareListener where one is taken. No state is kept between calls.
 */
package app.misc

import android.app.Activity
import android.content.Context
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin
import com.umeng.socialize.media.UMQQMini
import com.umeng.socialize.media.UMWeb
import com.xingin.xhssharesdk.core.XhsShareSdk
import com.xingin.xhssharesdk.model.sharedata.XhsImageInfo
import com.xingin.xhssharesdk.model.sharedata.XhsImageResourceBean
import com.xingin.xhssharesdk.model.sharedata.XhsNote

object ShareHelper {

    /**
     * Shares one image built from imagePath; context is cast to Activity?, so null passes through
     * but a non-Activity context throws ClassCastException.
     */
    fun shareImage(context: Context?, imagePath: String?, platform: SHARE_MEDIA?, listener: UMShareListener?) {
        val umImge   = UMImage(context, imagePath)
        ShareAction(context as Activity?).withMedia(umImge).setPlatform(platform).setCallback(listener).share()

    }
    /**
     * The thumbnail comes from the resource id in thumb, while the mini program path and user name
     * are fixed below, so only title, description and thumbnail change per call.
     */
    fun shareMiniProgram(context: Context?, title: String?, description: String?, thumb: Int, platform: SHARE_MEDIA?, listener: UMShareListener?) {

        //微信小程序
        val umMin = UMMin("url")
        umMin.setThumb(UMImage(context,thumb))
        //小程序消息封面图片
        umMin.setTitle(title)
        //小程序消息title
        umMin.setDescription(description)
        //小程序消息描述
        umMin.setPath("pages/page10007/xxxxxx")
        //小程序路径
        umMin.setUserName("gh_xxxxxxxxxxxx")

        //小程序原始id
        ShareAction(context as Activity?).withMedia(umMin).setPlatform(platform).setCallback(listener).share()

    }
    /**
     * Same flow as shareMiniProgram for a QQ mini program, but the cast here is to non-null
     * Activity, so a null context throws before anything is shared.
     */
    fun shareQQMini(context: Context?, title: String?, description: String?, thumb: Int, platform: SHARE_MEDIA?, listener: UMShareListener?) {

        val qqMin = UMQQMini("url")
        qqMin.setThumb(UMImage(context,thumb))
        //小程序消息封面图片
        qqMin.setTitle(title)
        //小程序消息title
        qqMin.setDescription(description)
        //小程序消息描述
        qqMin.setMiniAppId("YOUR_QQ_MINI_APP_ID")
        //小程序appid
        qqMin.setPath("pages/index/index")
        //小程序页面路径
        (context as Activity).let {
            ShareAction(it).withMedia(qqMin).setPlatform(platform).setCallback(listener).share()
        }

    }
    /**
     * Shares through XhsShareSdk instead of ShareAction, so there is no platform or listener. Each
     * string in images is read as an image URL, and a null list gives a note with no images.
     */
    fun shareNote(context: Context?, title: String?, content: String?, images: MutableList<String>?) {

        val xhsNote = XhsNote()
        xhsNote.title = title
        xhsNote.content = content
        xhsNote.setImageInfo(XhsImageInfo(images?.map {
            XhsImageResourceBean.fromUrl(it) } ?: emptyList()))

        com.xingin.xhssharesdk.core.XhsShareSdk.shareNote(context, xhsNote)
    }
    /**
     * Shares a link card whose URL, unlike the mini program targets, comes from the caller; let
     * runs even when context is null and hands that null to ShareAction.
     */
    fun shareWeb(context: Context?, url: String?, title: String?, description: String?, thumb: Int, platform: SHARE_MEDIA?, listener: UMShareListener?) {
        val umWeb = UMWeb(url)
        umWeb.title = title
        //标题
        umWeb.setDescription(description)
        //描述
        umWeb.setThumb(UMImage(context,thumb))
        (context as Activity?).let{
            ShareAction(it).withMedia(umWeb).setPlatform(platform).setCallback(listener).share()
        }

    }
}
