/*
 * Shows a QR code that invites someone to the current room, built from a fixed URL plus the room's
 * qrcode value in BaseData. initViews sizes the image view, then calls createImage, which uses
 * ZXing to encode the text and paints the module matrix into a bitmap.
 */
package com.torbevo.kalaok.activitys;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.torbevo.kalaok.utils.AppEngine;
import com.torbevo.kalaok.utils.BaseData;

import java.util.Hashtable;

public class InviteUserActivity extends BaseActivity{

    private ImageView mImageView;
    @Override
    protected void onCreate() {
        setContentView(R.layout.inviate_user);
    }

    @Override
    protected void restoreState(Bundle restoreSave) {

    }

    @Override
    protected void saveState(Bundle outState) {

    }

    @Override
    protected void initParams() {
    }

    /**
     * Holds the QR bitmap from the last initViews call; it stays null when there is no room info
     * or encoding fails.
     */
    private Bitmap bitmap;
    @Override
    protected void initViews() {
        mImageView = (ImageView) findViewById(R.id.two_code);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Only a display exactly 1080 pixels wide gets this override: the view is forced to 600 by
        // 600 pixels. Other widths keep the layout's size.
        if (dm.widthPixels == 1080) {
            ViewGroup.LayoutParams lp = mImageView.getLayoutParams();
            lp.width=600;
            lp.height=600;
            mImageView.setLayoutParams(lp);
        }

        if (BaseData.roomInfo != null)
        {
            // The room's qrcode is appended as-is after the query mark, so the QR content is the
            // whole URL.
            bitmap = createImage("http://api.invite-host.example/qr_code?"+BaseData.roomInfo.qrcode);
            if (bitmap != null && !bitmap.isRecycled())
            {
                mImageView.setImageBitmap(bitmap);
            }

        }
        else
        {
            // Without room info no code is drawn and a toast is shown instead.
            AppEngine.toastShow(context, "暂无邀请码!");
        }
    }

    @Override
    protected void initListeners() {
    }

    private Bitmap createImage(String writeText) {
        Bitmap bitmap = null;
        try {
            // getDimension returns pixels for the device density, truncated to int.
            int QR_WIDTH = (int) getResources().getDimension(R.dimen.dip_300);
            int QR_HEIGHT = (int) getResources().getDimension(R.dimen.dip_300);
            String text = writeText;
            // Null or empty text skips encoding and returns null.
            if (text != null && !"".equals(text) && text.length() >= 1) {
                Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
                hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
                BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hints);
                // Row-major layout: pixel (x, y) is at y * width + x, so with width 300, (5, 2) is
                // index 605.
                int pixels[] = new int[QR_WIDTH * QR_HEIGHT];
                for (int y = 0; y < QR_HEIGHT; y++) {
                    for (int x = 0; x < QR_WIDTH; x++) {
                        if (matrix.get(x, y)) {
                            // Set modules become opaque black and the rest opaque white.
                            pixels[y * QR_WIDTH + x] = 0xff000000;
                        } else {
                            pixels[y * QR_WIDTH + x] = 0xffffffff;
                        }
                    }
                }
                bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT, Bitmap.Config.ARGB_8888);
                bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);
            }

            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }

        return null;
    }
}
