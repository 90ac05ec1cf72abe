/*
 * Fills a RecyclerView with one row per Item, each row showing the item's image and title.
 * onCreateViewHolder inflates a row and looks up its views once, and onBindViewHolder writes the
 * item at a position into those views. A tap on a row opens ModDetailActivity, passing the item's
 * fields as string extras under fixed keys.
 */
package com.landatia.lifeshadermod;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.landatia.lifeshadermod.models.Item;

import java.util.ArrayList;

public class MainAdapter extends RecyclerView.Adapter<MainAdapter.ViewHold> {

    /**
     * Held by reference and indexed directly by position, so the row count and bound data follow
     * whatever this list contains.
     */
    private ArrayList<Item> mLists;
    private Context mContext;

    public MainAdapter(Context context, ArrayList<Item> lists)
    {
        mContext = context;
        mLists = lists;
    }

    @Override
    public ViewHold onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout parameters resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_row,parent,false);

        return new ViewHold(view);
    }

    @Override
    public void onBindViewHolder(ViewHold holder, int position) {
        final Item item = mLists.get(position);
        String author = item.getAuthor();
        String desc = item.getDesc();
        String url = item.getImg();
        String js = item.getJs();
        String title = item.getTitle();
        String version = item.getVersion();

        // Glide loads the image URL off the main thread; loading into a recycled view replaces any
        // earlier request for it, so a stale image does not land on a reused row.
        Glide.with(mContext).asBitmap()
                .load(url)
                .into(holder.mImageView);
        holder.mTvModName.setText(title);

        // The listener captures this row's strings at bind time, so a tap always sends the item
        // last bound to this row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ModDetailActivity.class);
                // The detail screen receives these values only under these exact key names.
                intent.putExtra("author", author);
                intent.putExtra("description", desc);
                intent.putExtra("img", url);
                intent.putExtra("js", js);
                intent.putExtra("title", title);
                intent.putExtra("version", version);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mLists.size();
    }

    public class ViewHold extends RecyclerView.ViewHolder{

        public TextView mVersionName, mTvModName, mJsName, mZipUrl, mTagName, mDescName;
        public ImageView mImageView;


        public ViewHold(View itemView) {
            super(itemView);

            mImageView = itemView.findViewById(R.id.image_view);
            mTvModName = itemView.findViewById(R.id.text_view_creator);
            mVersionName = itemView.findViewById(R.id.text_view_creator);
            mJsName = itemView.findViewById(R.id.text_view_creator);
            mZipUrl = itemView.findViewById(R.id.text_view_creator);
            mTagName = itemView.findViewById(R.id.text_view_creator);
            mDescName = itemView.findViewById(R.id.description_expansion_description);


        }
    }
}
