/*
 * Keeps a static list of DragMessage items, shared across the process, whose last element is an
 * ImgPhotoBean seed. Each adder first seeds an empty list with that photo entry. addMlist then
 * inserts before the last element, and appendMlist inserts at the front, so the seed stays last
 * under both. A null item is ignored, but the seed is still added.
 */
package com.torbevo.kalaok.entitys;

import com.iflytek.utils.json.Jsonable;
import com.torbevo.kalaok.R;
import com.torbevo.kalaok.adapter.DragMessage;

import java.util.ArrayList;
import java.util.List;

public class ImgSwap implements Jsonable {

    public static List<DragMessage> mlist=new ArrayList<DragMessage>();

    public static List<DragMessage> getMlist() {
        return mlist;
    }

    public static void addMlist(DragMessage mlist) {
        if (ImgSwap.mlist.size()==0){
            ImgPhotoBean imgPhotoBean =new ImgPhotoBean();
            imgPhotoBean.setPhoto(R.drawable.res_7f02003c);
            ImgSwap.mlist.add(imgPhotoBean);
        }

        if (mlist!=null){
            // For example, [seed] becomes [a, seed], then [a, b, seed].
            ImgSwap.mlist.add(ImgSwap.mlist.size()-1,mlist);
        }
    }

    public static void appendMlist(DragMessage mlist) {
        if (ImgSwap.mlist.size()==0){
            ImgPhotoBean imgPhotoBean =new ImgPhotoBean();
            imgPhotoBean.setPhoto(R.drawable.res_7f02003c);
            ImgSwap.mlist.add(imgPhotoBean);
        }

        if (mlist!=null){
            // For example, [a, seed] becomes [c, a, seed].
            ImgSwap.mlist.add(0,mlist);
        }
    }
}
