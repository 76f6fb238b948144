/*
 * Grid adapter that shows one singer per cell. Callers append rows with addItem or change one
 * field of a row with put, and getView binds each row's picture and name into a recycled or newly
 * inflated cell. Each row is a map with the keys singerId, singerName, face and picUrl. getView
 * also tags the cell with an AdapterInfoBean copy of those values, so click handlers can read the
 * singer without going back to the list. The list and both mutators are synchronized, so rows can
 * be added or patched off the UI thread.
 */
package com.torbevo.kalaok.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbevo.kalaok.activitys.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SingerGridViewAdapter extends BaseAdapter {
    /**
     * Public, so callers may read or clear rows directly; getCount reads this list, so the grid
     * shows changes only after notifyDataSetChanged.
     */
    public List<Map<String, Object>> list = Collections.synchronizedList(new ArrayList<Map<String, Object>>());

    private Context context;

    private Bitmap defaultBitmap;

    private int layout;

    /**
     * -1 means the name keeps the text color from the layout; only the three-argument constructor
     * replaces it.
     */
    private int nameColor = -1;

    // 构造函数
    public SingerGridViewAdapter(Context context, int layout) {
        this.context = context;
        this.layout = layout;
    }

    public SingerGridViewAdapter(Context context, int layout, int ntc) {
        this.context = context;
        this.layout = layout;
        this.nameColor = ntc;

        // Decoded once here and shared by every row whose face is null.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.person_def_icon);

        this.defaultBitmap = bitmap;
    }

    public static class AdapterInfoBean {
        public int    id;
        public String name;
        public String url;

        @Override
        public String toString() {
            return "AdapterInfoBean [id=" + id + ", name=" + name + ", url=" + url + "]";
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Map<String, Object> map = list.get(position);

        // A recycled cell still holds the previous row's picture, text and tag, so every field
        // below is set again on each bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layout, null);
        }

        Bitmap bitmap = (Bitmap) map.get("face");
        if (bitmap == null) {// 如果上一个页面没有下载到歌手图片，则用默认图片
            bitmap = defaultBitmap;
        }

        ImageView iv = (ImageView) convertView.findViewById(R.id.ItemImage);

        iv.setImageBitmap(bitmap);

        ((TextView) convertView.findViewById(R.id.ItemText)).setText(map.get("singerName").toString());

        if (nameColor != -1) {
            ((TextView) convertView.findViewById(R.id.ItemText)).setTextColor(nameColor);
        }

        // A new bean is made on each bind. The id goes through toString and back, which works
        // because addItem stores an Integer, e.g. 42 becomes "42" and then 42 again. singerName
        // and picUrl must be non-null or toString throws here.
        AdapterInfoBean spb = new AdapterInfoBean();
        spb.id = Integer.parseInt(map.get("singerId").toString());
        spb.name = map.get("singerName").toString();
        spb.url = map.get("picUrl").toString();
        convertView.setTag(spb);
        return convertView;

    }

    // 新增记录
    public synchronized void addItem(int id, String singerName, Bitmap face, String picUrl) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("singerId", id);
        map.put("singerName", singerName);
        map.put("face", face);
        map.put("picUrl", picUrl);
        list.add(map);
    }

    /**
     * Replaces one key of an existing row, e.g. put(2, "face", bitmap) once a picture arrives. An
     * index equal to or beyond the size is ignored, so a call before the rows exist does nothing.
     */
    public synchronized void put(int index, String prop, Object value) {
        if (list.size() == 0)
            return;
        if (list.size() <= index)
            return;
        list.get(index).put(prop, value);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int arg0) {
        // Returns the position itself, not the row map.
        return arg0;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

}
