package com.adapter;

import com.meltafen.myApp;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltafen.R;
import com.utils.GlideUtils;

/**
 * Provide views to RecyclerView with data from mDataSet.
 **/
public class PhotoListAdapter extends RecyclerView.Adapter<PhotoListAdapter.ViewHolder> {
  private static final String TAG = "PhotoListAdapter";

  /**
   * The array's length is the item count, and each entry is appended to the image URL, so the
   * array must not be null.
   */
  private String[] mDataSet;
  /**
   * These fields are static, so every instance shares them. Clicks in any list use the context and
   * target image of the most recently built adapter.
   */
  private static Context mContext;
  private static ImageView mImageView;

  /**
   * Provide a reference to the type of views that you are using (custom ViewHolder).
   **/
  public static class ViewHolder extends RecyclerView.ViewHolder {
    private final ImageView imageView;

    public ViewHolder(View view) {
      super(view);
      imageView = (ImageView) view.findViewById(R.id.ivPhoto);
    }

    public ImageView getImageView() {
      return imageView;
    }
  }

  /**
   * Initialize the dataset of the Adapter.
   *
   * @param imgDataSet String[] containing the data to populate views to be used by RecyclerView.
   */
  public PhotoListAdapter(Context context, String[] imgDataSet,ImageView imageView) {
    mDataSet = imgDataSet;
    mContext = context;
    mImageView = imageView;
  }

  // Create new views (invoked by the layout manager)
  @Override
  public ViewHolder onCreateViewHolder (ViewGroup viewGroup, int viewType) {
    // Create a new view, which defines the UI of the list item
    View view = LayoutInflater.from(viewGroup.getContext())
      .inflate(R.layout.activity_user_photo_item, viewGroup, false);
    ViewHolder viewHolder = new ViewHolder(view);
    return viewHolder;
  }

  // Replace the contents of a view (invoked by the layout manager)
  @Override
  public void onBindViewHolder(ViewHolder viewHolder, final int position) {

    // Get element from your dataset at this position and replace the
    // contents of the view with that element
    String uuid = mDataSet[position];
    Log.d(TAG, "onBindViewHolder: getTag="
      + viewHolder.itemView.getTag()
      + " uuid="
      +uuid);
    // The uuid is appended right after "image" with no separator.
    String mURL= myApp.server + "/app/chat/query/image"+uuid;

    viewHolder.getImageView().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // A click loads the thumbnail's URL into the shared image view passed to the constructor,
        // not into the row itself.
        GlideUtils.display(
          mContext,mURL,mImageView
        );
      }
    });
    if (viewHolder.getImageView().getTag() == null) {
      GlideUtils.display(mContext, mURL, viewHolder.getImageView());
      viewHolder.itemView.setTag(uuid);
    } else {
      if (viewHolder.itemView.getTag() != null) {
        if (!viewHolder.itemView.getTag().equals(uuid)) {
          Log.d(TAG, "onBindViewHolder: getTag="
            + viewHolder.itemView.getTag()
            + " uuid="
            +uuid);
          GlideUtils.display(mContext, mURL, viewHolder.getImageView());
          viewHolder.itemView.setTag(uuid);
        }
      }
    }
    // After every bind, the row's itemView tag holds the uuid it now shows, whatever branch ran
    // above.
    viewHolder.itemView.setTag(uuid);
  }

  // Return the size of your dataset (invoked by the layout manager)
  @Override
  public int getItemCount() {
    return mDataSet.length;
  }
}
