/*
 * Photo record that is Parcelable, Serializable, JSON-mappable and usable by the photo browser
 * through IPhotoInfoListener. For the browser, the photo uri is pic and the real uri is bigPic.
 * Every other listener getter returns null, 0 or false, and every setter ignores its argument.
 * writeToParcel writes pid, pic, bigPic, picPath and status in that order.
 */
package com.torbevo.kalaok.entitys;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.browser.photobrowser.IPhotoInfoListener;
import com.iflytek.utils.json.Jsonable;

import java.io.Serializable;

import unnamed.PhotoInfoCreator;

public class PhotoInfo implements Parcelable, IPhotoInfoListener, Jsonable,
        Serializable {
    private static final long serialVersionUID = 1L;
    public int pid;
    public String source;
    public String pic;
    public String bigPic;
    public String picPath;
    public boolean status;

    public PhotoInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel arg0, int arg1) {
        arg0.writeInt(pid);
        arg0.writeString(pic);
        arg0.writeString(bigPic);
        arg0.writeString(picPath);
        // status goes through writeValue as the text "true" or "false", so the reader gets a
        // String back and must turn it into a boolean itself.
        arg0.writeValue(String.valueOf(status));
    }

    /**
     * PhotoInfoCreator rebuilds instances from a Parcel and has to read in the order writeToParcel
     * writes.
     */
    public static final Creator<PhotoInfo> CREATOR = new PhotoInfoCreator();

    @Override
    public String getPhotoUri() {
        return pic;
    }

    @Override
    public String getRealPhotoUri() {
        return bigPic;
    }

    @Override
    public String getPhotoId() {
        return null;
    }

    @Override
    public void setPhotoId(String photoId) {

    }

    @Override
    public void setPhotoUri(String photoUri) {

    }

    @Override
    public String getPhotoName() {
        return null;
    }

    @Override
    public void setPhotoName(String photoName) {

    }

    @Override
    public long getPhotoTime() {
        return 0;
    }

    @Override
    public void setPhotoTime(long photoTime) {

    }

    @Override
    public int getPhotoSize() {
        return 0;
    }

    @Override
    public void setPhotoSize(int photoSize) {

    }

    @Override
    public boolean isSelectStatus() {
        return false;
    }

    @Override
    public void setStatus(boolean selectStatus) {

    }

}
