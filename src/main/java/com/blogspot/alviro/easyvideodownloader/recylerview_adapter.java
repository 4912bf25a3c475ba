/*
 * Binds a list of saved media files to cards in a RecyclerView. Each card shows a thumbnail chosen
 * by file type, a shortened title, a formatted modification time and the file size. Each card's
 * holder routes taps: tapping the card opens the file, while the menu button and a long press both
 * open the same play, share and delete popup. Playing sends GIFs to gifanimate and other files to
 * allinone.mPlayer. Deleting removes the file from disk and asks the media scanner to rescan its
 * path. It then drops the entry from mData and notifies the RecyclerView so the rows below shift
 * up.
 */
package com.blogspot.alviro.easyvideodownloader;

import Utils.allinone;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

class recylerview_adapter extends RecyclerView.Adapter<recylerview_adapter.ViewHolder> {
    /**
     * Holds the list the caller passed in, not a copy of it, so rows deleted here are also removed
     * from the caller's list.
     */
    private ArrayList<recylerview_map_adapter> mData;
    /**
     * Used only when trimming titles. A 31-character title is cut to its first 20 characters, and
     * its extension stays only if it falls within them. "clip.mp4" is under the limit and becomes
     * "clip", and "archive.tar.gz" becomes "archive.tar" because only the last dot is cut.
     */
    int maxTitleLength = 20;
    private Activity activity;
    /**
     * Shared by binding and deleting, and reassigned by each of them, so it holds whichever file
     * was touched last rather than the file of any particular row.
     */
    private File file;
    /**
     * Index 0 is the menu button and index 1 is the card. onClick and onLongClick pick their
     * branch by comparing the tapped view's id with these slots.
     */
    private int[] clickableIds = {R.id.menu, R.id.card_view};

    recylerview_adapter(Activity activity, ArrayList<recylerview_map_adapter> mData) {
        this.mData = mData;
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView adds the row view to itself later.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.my_videos_view, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {


        final recylerview_map_adapter item = mData.get(position);
        file = new File(item.getFilePath());

            // Directories skip all of the binding below.
            if (!file.isDirectory()) {
                // Holders are recycled, so the play overlay and the gif badge start hidden.
                holder.imagePlayer.setVisibility(View.GONE);
                holder.imagePlayerGif.setVisibility(View.GONE);

                // Checks go in the order video, audio, image, PDF, and the first match decides the
                // thumbnail.
                if (allinone.isVideo(item.getFilePath())) {
                    holder.imagePlayer.setVisibility(View.VISIBLE);

                    try {
                        RequestOptions requestOptions = new RequestOptions();
                        requestOptions.placeholder(R.drawable.thunbails);
                        // Glide loads the thumbnail from the file asynchronously and shows the
                        // thunbails placeholder until it arrives.
                        Glide.with(activity).load(file).apply(requestOptions).into(holder.thumbnail);


                    } catch (Exception e) {
                        e.getStackTrace();
                    }


                } else if (allinone.isAudio(item.getFilePath())) {
                    holder.thumbnail.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.music));
                } else if (allinone.isImage(item.getFilePath())) {

                    // Lower-casing the path lets ".GIF" and ".gif" both get the badge.
                    if (item.getFilePath().toLowerCase().endsWith(".gif")) {
                        holder.imagePlayerGif.setVisibility(View.VISIBLE);
                    }
                    // Picasso loads the image file itself as the thumbnail.
                    Picasso.get()
                            .load(file)
                            .into(holder.thumbnail);
                }      else if (allinone.isPDF(item.getFilePath())) {
                    holder.thumbnail.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.pdf));
                }

                // Long titles are cut to maxTitleLength characters, short ones lose their extension
                holder.title.setText(item.getTitle().length() > maxTitleLength ? item.getTitle().substring(0, maxTitleLength) : item.getTitle().lastIndexOf(".") < 0 ? item.getTitle() : item.getTitle().substring(0, item.getTitle().lastIndexOf(".")));
                // For example, a 13-digit millisecond value such as 1473451856123 keeps only its
                // first ten digits, 1473451856, which getDate multiplies back by 1000. A value of
                // ten digits or fewer is passed on unchanged and treated as seconds. Any exception
                // leaves the date text as it was.
                try {
                    // Timestamps longer than ten digits are cut down to seconds
                    holder.lastmodifed.setText(getDate((item.getLastModifed().toString().length() > "1473451856".length() ? Integer.parseInt(item.getLastModifed().toString().substring(0, "1473451856".length())) : item.getLastModifed())));
                } catch (Exception e) {
                    e.getStackTrace();
                }

                try {
                    // formatShortFileSize turns the byte count from file.length() into short text,
                    // using the units of the activity's locale.
                    holder.size.setText(Formatter.formatShortFileSize(activity, file.length()));
                } catch (Exception e) {
                    e.getStackTrace();
                }

            }

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Each holder acts as its own click and long-click listener, so the handlers can read the
     * holder's current adapter position and its views.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            View.OnLongClickListener {
        private ImageView thumbnail;
        private ImageView imagePlayer;
        private TextView title;
        private TextView lastmodifed;
        private TextView size;
        private ImageButton menu;
        private CardView cardView;
        private ImageView imagePlayerGif;

        ViewHolder(View view) {
            super(view);
            // Child views are looked up once here, when the holder is created, and reused for
            // every bind.
            thumbnail = view.findViewById(R.id.imageView);
            imagePlayer = view.findViewById(R.id.iconplayer);
            imagePlayerGif=view.findViewById(R.id.iconplayergif);
            title = view.findViewById(R.id.title);
            size = view.findViewById(R.id.size);
            lastmodifed = view.findViewById(R.id.lastmodifed);
            menu = view.findViewById(R.id.menu);
            cardView = view.findViewById(R.id.card_view);
            // The menu button and the card share one listener, and onClick tells them apart by
            // comparing view ids with clickableIds.
            menu.setOnClickListener(this);
            cardView.setOnClickListener(this);
            cardView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {

            // getAdapterPosition() returns NO_POSITION (-1) while the item is being removed or
            // before layout, and then the tap is ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // The position is read when the tap happens rather than when the row was bound, so it
            // follows earlier moves and deletions.
            final recylerview_map_adapter mapItem = mData.get(getAdapterPosition());

            if (clickableIds[0] == view.getId()) {
                // The popup is anchored to the menu button. The long-press version of this popup
                // is anchored to the card instead.
                PopupMenu mPopup = new PopupMenu(activity, menu);
                MenuInflater menuInflater = mPopup.getMenuInflater();
                menuInflater.inflate(R.menu.popup_menu, mPopup.getMenu());
                mPopup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        if (menuItem.getItemId() == R.id.menu_play) {

                            // GIFs open in gifanimate with the path in the "gif" extra, and
                            // everything else goes to allinone.mPlayer. The suffix is
                            // matched in lower case, as for the gif badge.
                            if(mapItem.getFilePath().toLowerCase().endsWith(".gif")) {
                                Intent intent = new Intent(activity, gifanimate.class);
                                intent.putExtra("gif", mapItem.getFilePath());
                                activity.startActivity(intent);
                            }
                            else {
                                allinone.mPlayer(mapItem.getFilePath(), activity);
                            }


                        } else if (menuItem.getItemId() == R.id.menu_share) {
                            allinone.mediaShare(mapItem.getFilePath(), activity);
                        } else if (menuItem.getItemId() == R.id.menu_delete) {
                            // Reuses the adapter's shared file field for the file being deleted.
                            file = new File(mapItem.getFilePath());
                            if (file.exists()) {
                                // The list only changes when the delete succeeds. A missing file
                                // or a failed delete leaves the row in place.
                                if (file.delete()) {
                                    Uri fileUri;


                                    try {


                                        // The media scanner reads only file URIs.
                                        fileUri = Uri.fromFile(file);


                                        // The rescan lets the media store update its record for a
                                        // path that no longer exists.
                                        activity.sendBroadcast(new Intent (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE , fileUri));

                                    } catch (Exception e) {
                                        e.getStackTrace();
                                    }



                                    // The position is read again here, when the menu item is
                                    // chosen, rather than when the popup opened.
                                    int position = getAdapterPosition();
                                    mData.remove(position);
                                    notifyItemRemoved(position);
                                    // Rebinds the rows from the removed index onward so each one
                                    // picks up its new position.
                                    notifyItemRangeChanged(position, mData.size());


                                }
                            }


                        }
                        // Returning true marks the menu click as handled for every item, including
                        // items that match none of the branches.
                        return true;
                    }
                });
                mPopup.show();
            } else if (clickableIds[1] == view.getId()) {
                // Tapping the card opens the file straight away, with the same split as the menu's
                // play item: GIFs go to gifanimate and everything else goes to allinone.mPlayer.
                if(mapItem.getFilePath().toLowerCase().endsWith(".gif")) {
                    Intent intent = new Intent(activity, gifanimate.class);
                    intent.putExtra("gif", mapItem.getFilePath());
                    activity.startActivity(intent);
                }
                else {
                    allinone.mPlayer(mapItem.getFilePath(), activity);
                }

            }
        }

        @Override
        public boolean onLongClick(View view) {
            // Returning false leaves the press unconsumed when the row has no position.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return false;
            }
            final recylerview_map_adapter mapItem = mData.get(getAdapterPosition());
            // Only the card registers for long clicks, so this check is the branch that builds the
            // popup.
            if (clickableIds[1] == view.getId()) {
                PopupMenu mPopup = new PopupMenu(activity, cardView);
                MenuInflater menuInflater = mPopup.getMenuInflater();
                menuInflater.inflate(R.menu.popup_menu, mPopup.getMenu());
                mPopup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        if (menuItem.getItemId() == R.id.menu_play) {
                            if(mapItem.getFilePath().toLowerCase().endsWith(".gif")) {
                                Intent intent = new Intent(activity, gifanimate.class);
                                intent.putExtra("gif", mapItem.getFilePath());
                                activity.startActivity(intent);
                            }
                            else {
                                allinone.mPlayer(mapItem.getFilePath(), activity);
                            }                        } else if (menuItem.getItemId() == R.id.menu_share) {
                            allinone.mediaShare(mapItem.getFilePath(), activity);
                        } else if (menuItem.getItemId() == R.id.menu_delete) {
                            // Follows the same delete steps as the menu-button popup: delete the
                            // file, request a rescan, then remove the row at the position read
                            // when the item is chosen.
                            file = new File(mapItem.getFilePath());
                            if (file.exists()) {
                                if (file.delete()) {
                                    Uri fileUri;

                                    try {


                                        // The media scanner reads only file URIs.
                                        fileUri = Uri.fromFile(file);


                                        activity.sendBroadcast(new Intent (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE , fileUri));

                                    } catch (Exception e) {
                                        e.getStackTrace();
                                    }



                                    int position = getAdapterPosition();
                                    mData.remove(position);
                                    notifyItemRemoved(position);
                                    notifyItemRangeChanged(position, mData.size());


                                }
                            }


                        }
                        return true;
                    }
                });
                mPopup.show();

            }
            // Returns true, so the long press is consumed and no click follows on release.
            return true;
        }


    }

    @SuppressLint("SimpleDateFormat")
    private String getDate(long timeStamp) {

        // Formats in the device's default locale, so the text shows local wall-clock time for the
        // given seconds.
        SimpleDateFormat oSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = new Date(timeStamp * 1000L); // *1000 is to convert seconds to milliseconds
        return oSimpleDateFormat.format(date);
    }
}
