/*
 * Wraps the WeChat open SDK behind a lazily created singleton. init binds it to an activity,
 * creates the IWXAPI client and registers the app id; each send method then builds a media
 * message, attaches a thumbnail and hands it to sendReq with the timeline scene. Each send method
 * posts its work to the activity's UI thread, so the caller returns at once and the request goes
 * out later. init must be called before any send or query method, because m_api and m_Activity are
 * null until then.
 */
package com.sdk.wechat;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Toast;

import com.tellenor.adventureisland.R;
import com.sdk.util;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class wechat {
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    static private wechat m_instance;

    /**
     * Creates the instance on the first call; every later call returns that same object.
     */
    static public wechat instance() {
        if (m_instance == null) {
            m_instance = new wechat();
        }
        return m_instance;
    }

    private IWXAPI m_api;

    public IWXAPI getAPI() {
        return m_api;
    }

    public Activity m_Activity;

    /**
     * Calling init again replaces the activity and creates and registers a new API client; the
     * registration result is only printed to standard output.
     */
    public void init(Activity activity) {
        m_Activity = activity;

        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        m_api = WXAPIFactory.createWXAPI(m_Activity, APP_ID);

        // 将应用的appId注册到微信
        boolean registered = m_api.registerApp(APP_ID);
        System.out.println("wxapi registapp:" + registered);

    }

    public void openWX() {
        // 跳转到微信
        Toast.makeText(m_Activity, "launch result = " + m_api.openWXApp(), Toast.LENGTH_LONG).show();
    }

    /**
     * Reads the API level the installed WeChat app supports and compares it with
     * TIMELINE_SUPPORTED_VERSION; the outcome is only shown in a toast, with the level in
     * hexadecimal, and is not returned.
     */
    public void supportSendToTimeline() {
        // 判断当前版本是否支持拉起微信的发送到朋友圈功能
        int wxSdkVersion = m_api.getWXAppSupportAPI();
        if (wxSdkVersion >= TIMELINE_SUPPORTED_VERSION) {
            Toast.makeText(m_Activity, "wxSdkVersion = " + Integer.toHexString(wxSdkVersion) + "\ntimeline supported", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(m_Activity, "wxSdkVersion = " + Integer.toHexString(wxSdkVersion) + "\ntimeline not supported", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Copies srcFile to dstFile in 4096-byte chunks, where read returning -1 at end of stream ends
     * the loop; failures are reported by toast rather than thrown.
     */
    private void copyfile(String srcFile, String dstFile) {
        try {
            File f1 = new File(srcFile);
            File f2 = new File(dstFile);
            InputStream in = new FileInputStream(f1);

            OutputStream out = new FileOutputStream(f2);

            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            in.close();
            out.close();
            Toast.makeText(m_Activity, "Export effectué", Toast.LENGTH_SHORT).show();
        } catch (FileNotFoundException ex) {
            Toast.makeText(m_Activity, "File Not found", Toast.LENGTH_SHORT).show();
            Log.d("Carburant", ex.getMessage());
        } catch (IOException e) {
            Toast.makeText(m_Activity, "Echec", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Despite the name, sends a webpage message: a fixed page URL is the target, content becomes
     * both title and description, and the app icon is the thumbnail.
     */
    public void wxsendTextContent(final String content) {

        m_Activity.runOnUiThread(new Runnable() {
            public void run() {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = "http://www.publisher.example/ds_intr.php";

                // 用WXWebpageObject对象初始化一个WXMediaMessage对象
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = content;
                msg.description = content;

                Bitmap bmp = BitmapFactory.decodeResource(m_Activity.getResources(), R.drawable.icon);
                msg.thumbData = util.bmpToByteArray(bmp, true);


                // 构造一个Req
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneTimeline;

                // 调用api接口发送数据到微信
                m_api.sendReq(req);
            }
        });
    }

    public void wxsendImageContent(final String image) {
        m_Activity.runOnUiThread(new Runnable() {
            public void run() {
                File file = new File(image);
                // A missing file produces a toast naming the path, and nothing is sent.
                if (!file.exists()) {
                    String tip = m_Activity.getString(R.string.send_img_file_not_exist);
                    Toast.makeText(m_Activity, tip + " path = " + image, Toast.LENGTH_LONG).show();
                    return;
                }
                Bitmap bmp = BitmapFactory.decodeFile(image);
                WXImageObject imgObj = new WXImageObject(bmp);

                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imgObj;

                msg.title = "我正在玩天天消星星，快来和我一起玩呀！ http://zhushou.360.cn/detail/index/soft_id/1743267";


                // The thumbnail is scaled to THUMB_SIZE by THUMB_SIZE from bmp before bmp is
                // recycled; swapping these two lines would scale a recycled bitmap.
                Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
                bmp.recycle();
                msg.thumbData = util.bmpToByteArray(thumbBmp, true);  // 设置缩略图

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("img");
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                m_api.sendReq(req);
            }
        });
    }

    /**
     * Sends a link card in which link is the page opened and title and desc are shown; the image
     * file is decoded whole for the thumbnail, without the scaling wxsendImageContent applies.
     */
    public void wxsendLinkContent(final String title, final String desc, final String image, final String link) {
        m_Activity.runOnUiThread(new Runnable() {
            public void run() {

                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = link;
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = title;
                msg.description = desc;
                Bitmap thumb = BitmapFactory.decodeFile(image);
                msg.thumbData = util.bmpToByteArray(thumb, true);  // 设置缩略图

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                m_api.sendReq(req);
            }
        });
    }

    private static final int THUMB_SIZE = 150;
    private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;

    /**
     * Appends the current time in milliseconds to the type, so "img" at 12345 ms gives "img12345",
     * and a null type yields the bare number.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
