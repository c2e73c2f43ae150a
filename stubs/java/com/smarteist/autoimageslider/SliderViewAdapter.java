// Stand-in for the autoimageslider library's SliderViewAdapter: creates and binds pages for a SliderView.
package com.smarteist.autoimageslider;

import android.view.View;
import android.view.ViewGroup;

/**
 * Unlike the library's adapter, this is not a PagerAdapter, so it has no notifyDataSetChanged.
 */
public abstract class SliderViewAdapter<VH extends SliderViewAdapter.ViewHolder> {

    public static abstract class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract VH onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(VH viewHolder, int position);

    public abstract int getCount();

    View createPage(ViewGroup parent, int position) {
        VH holder = onCreateViewHolder(parent);
        onBindViewHolder(holder, position);
        return holder.itemView;
    }
}
