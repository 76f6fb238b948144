/*
 * List counterpart of the grid adapter, with the same row keys, the same getView binding and the
 * same tag type. It differs in two ways: the fallback picture is rounded once at construction, and
 * the name color always comes from the layout. Rows come only from addItem or from direct edits of
 * the public list. Each bound row is tagged with a SingerGridViewAdapter.AdapterInfoBean, so click
 * handlers get the same type from both adapters.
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
import com.torbevo.kalaok.tools.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SingerListViewAdapter extends BaseAdapter {
    /**
     * A plain ArrayList, and addItem is not synchronized, unlike the grid adapter; adding rows
     * from the thread that drives the list view keeps them consistent.
     */
    public List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

    private Context                  context;

    private Bitmap                   defaultBitmap;

    private int                      layout;

    // 构造函数
    public SingerListViewAdapter(Context context, int layout) {
        this.context = context;
        this.layout = layout;

        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.person_def_icon);

        // The decoded resource is recycled right after it is passed to
        // Tools.getRoundedCornerBitmap; only the returned bitmap is kept as the fallback for rows
        // without a face.
        this.defaultBitmap = Tools.getRoundedCornerBitmap(bitmap);

        bitmap.recycle();

    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Map<String, Object> map = list.get(position);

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

        // The id is parsed back from the Integer that addItem stored. A row whose singerName or
        // picUrl is null throws on toString here.
        SingerGridViewAdapter.AdapterInfoBean spb = new SingerGridViewAdapter.AdapterInfoBean();
        spb.id = Integer.parseInt(map.get("singerId").toString());
        spb.name = map.get("singerName").toString();
        spb.url = map.get("picUrl").toString();
        convertView.setTag(spb);
        return convertView;

    }

    // 新增记录
    public void addItem(int id, String singerName, Bitmap face, String picUrl) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("singerId", id);
        map.put("singerName", singerName);
        map.put("face", face);
        map.put("picUrl", picUrl);
        list.add(map);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int arg0) {
        // The position itself is returned, not the row map.
        return arg0;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }
}
