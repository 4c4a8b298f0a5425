/*
 * RecyclerView adapter that lists every ShareChannel constant in declaration order, one
 * icon-and-name cell each. A tap passes that cell's channel to the registered listener and then
 * closes the popup it was given. Both the listener and the popup are optional and are read when
 * the tap happens, so they can be set at any time before it.
 */
package com.galdenia.library.share.view.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galdenia.library.R;
import com.galdenia.library.share.entity.ShareChannel;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public class ShareChangeChannelAdapter extends RecyclerView.Adapter {
    private PopupWindow popupWindow;

    public void setOnShareChannelIconClick(OnShareChannelIconClick onShareChannelIconClick) {
        this.onShareChannelIconClick = onShareChannelIconClick;
    }

    private OnShareChannelIconClick onShareChannelIconClick;

    public void setPopupWindow(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    public ShareChannel getItemValue(int position) {
        // EnumSet.allOf iterates in declaration order, so position 0 is WeChat_Fiend and position
        // 4 is WeiBo. A position outside 0 to 4 throws IndexOutOfBoundsException.
        List<ShareChannel> datas = new ArrayList<ShareChannel>(EnumSet.allOf(ShareChannel.class));
        return datas.get(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_share_chanel, parent, false);
        return new ShareChannelHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ShareChannel data = getItemValue(position);
        ShareChannelHolder viewHolder = (ShareChannelHolder)holder;
        // The icon is loaded from the resource id stored on the constant, using the cell's own
        // context.
        viewHolder.imageViewChannelIcon.setImageDrawable(ActivityCompat.getDrawable(holder.itemView.getContext(), data.channelIcon));
        viewHolder.textViewChannelName.setText(data.channelName);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onShareChannelIconClick)
                    onShareChannelIconClick.onShareChannelIconClick(getItemValue(position));
                // The listener runs first, so the popup's dismiss handling comes after the channel
                // has been handled.
                if(null != popupWindow) popupWindow.dismiss();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Five with the current constants, one cell per channel.
        List<ShareChannel> datas = new ArrayList<ShareChannel>(EnumSet.allOf(ShareChannel.class));
        return datas.size();
    }

    class ShareChannelHolder extends RecyclerView.ViewHolder {

        ImageView imageViewChannelIcon;

        TextView textViewChannelName;

        public ShareChannelHolder(View itemView) {
            super(itemView);
            imageViewChannelIcon = itemView.findViewById(R.id.imageView_channel_icon);
            textViewChannelName = itemView.findViewById(R.id.textView_channel_name);
        }
    }

    public interface OnShareChannelIconClick{
        void onShareChannelIconClick(ShareChannel shareChannel);
    }
}
