/*
 * Supplies side-menu rows to a list view. Each row is a row view from item_sliding_menu showing
 * one ItemSlideMenu's icon resource and title. The backing list is held by reference, and a row's
 * id is simply its position.
 */
package com.dralalin.application.Stories_for_Queens.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralalin.application.Stories_for_Queens.R;
import com.dralalin.application.Stories_for_Queens.model.ItemSlideMenu;

import java.util.List;

public class SlidingMenuAdapter extends BaseAdapter {
    private Context context;
    private List<ItemSlideMenu> lstItem;

    public SlidingMenuAdapter(Context context, List<ItemSlideMenu> lstItem) {
        this.context = context;
        this.lstItem = lstItem;
    }

    @Override
    public int getCount() {
        return lstItem.size();
    }

    @Override
    public Object getItem(int position) {
        return lstItem.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when the list passes one, otherwise inflates a new one; both
        // icon and title are always reset, so a reused row never shows a previous item's values.
        View v = convertView != null ? convertView
                : View.inflate(context, R.layout.item_sliding_menu, null);
        ItemSlideMenu item = lstItem.get(position);
        ((ImageView) v.findViewById(R.id.img_icon)).setImageResource(item.getImgId());
        ((TextView) v.findViewById(R.id.tv_title)).setText(item.getTitle());
        return v;
    }
}
